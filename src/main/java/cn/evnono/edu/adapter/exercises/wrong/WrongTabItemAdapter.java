/*
 * Lists wrong-question note groups. Each row shows a name and a "N道题" count and registers two
 * child buttons, whose taps go to the adapter's child-click listener rather than the row click.
 */
package cn.evnono.edu.adapter.exercises.wrong;

import androidx.annotation.Nullable;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.DrameNexChildBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 查看错题笔记 列表
 */
public class WrongTabItemAdapter extends BaseQuickAdapter<DrameNexChildBean.Data, BaseViewHolder> {

    public WrongTabItemAdapter(int layoutResId, @Nullable List<DrameNexChildBean.Data> data) {
        // The caller's layout is used as given, so it must contain item_name, item_count,
        // item_nums and item_continue.
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DrameNexChildBean.Data item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_count, item.getCount() + "道题");

        helper.addOnClickListener(R.id.item_nums);
        helper.addOnClickListener(R.id.item_continue);
    }
}
