/*
 * Binds each DrameNexChildBean.Data into a row of whatever layout the caller passes in, showing
 * the item's name and count, and registers two child views whose clicks go to the adapter's
 * item-child click listener, so the screen using it can tell the two apart by view id.
 */
package cn.evnono.edu.adapter.subject.wrong;

import android.util.Log;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.DrameNexChildBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Wrong1ItemAdapter extends BaseQuickAdapter<DrameNexChildBean.Data , BaseViewHolder> {


    public Wrong1ItemAdapter(int layoutResId, List<DrameNexChildBean.Data> datas) {
        super(layoutResId, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, DrameNexChildBean.Data item) {
        helper.setText(R.id.tv_wrong_child_title,item.getName());
        // A count of 5 shows as 5道题.
        helper.setText(R.id.tv_wrong_child_name,item.getCount()+"道题");
        Log.e("tag", "convert: "+item );
        helper.addOnClickListener(R.id.ll_wrong_child_destroy);
        helper.addOnClickListener(R.id.ll_wrong_child_look);

    }
}
