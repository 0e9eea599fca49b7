/*
 * Binds each CollSubjectBean.DataBean.SqListBean into an item_wrong_info row, showing its name and
 * total, and registers the re view so its clicks reach the adapter's item-child click listener.
 */
package cn.evnono.edu.adapter.subject.coll;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.CollSubjectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoCollItemAdapter extends BaseQuickAdapter<CollSubjectBean.DataBean.SqListBean , BaseViewHolder> {
    public DoCollItemAdapter(int layoutResId, List<CollSubjectBean.DataBean.SqListBean> data) {
        super(R.layout.item_wrong_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollSubjectBean.DataBean.SqListBean item) {
        // A total of 12 shows as 共12题; a null name leaves the name view blank.
        helper.setText(R.id.name,item.getName()).setText(R.id.num,"共"+item.getTotal()+"题");
        helper.addOnClickListener(R.id.re);
    }
}
