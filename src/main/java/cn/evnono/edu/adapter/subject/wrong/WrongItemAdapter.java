/*
 * Binds each WrongSubjectBean.DataBean.SqListBean into an item_wrong_info row with its name and
 * total, and registers the re view so its clicks reach the adapter's item-child click listener.
 */
package cn.evnono.edu.adapter.subject.wrong;

import android.util.Log;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.WrongSubjectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WrongItemAdapter extends BaseQuickAdapter<WrongSubjectBean.DataBean.SqListBean , BaseViewHolder> {
    public WrongItemAdapter(int layoutResId, List<WrongSubjectBean.DataBean.SqListBean> data) {
        super(R.layout.item_wrong_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongSubjectBean.DataBean.SqListBean item) {
        // A total of 8 shows as 共8道.
        helper.setText(R.id.name,item.getName()).setText(R.id.num,"共"+item.getTotal()+"道");
        Log.e("tag", "convert: "+item );
        helper.addOnClickListener(R.id.re);
    }
}
