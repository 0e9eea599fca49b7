/*
 * Binds each collected question set into a fixed row layout. The row shows the set's name and
 * question count, hides the item_exercises_nums view and registers item_exercises_jx as a
 * child-click target.
 */
package cn.evnono.edu.adapter.exercises.coll;

import android.view.View;

import androidx.annotation.Nullable;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.topic.CollSubjectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏题目列表
 */
public class ExercisesCollectionAdapter extends BaseQuickAdapter<CollSubjectBean.DataBean.SqListBean, BaseViewHolder> {

    public ExercisesCollectionAdapter(int layoutResId, @Nullable List<CollSubjectBean.DataBean.SqListBean> data) {
        super(R.layout.item_exercises_collection, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollSubjectBean.DataBean.SqListBean item) {
        // The count is built by string concatenation, so a total of 12 shows as "共12题".
        helper.setText(R.id.item_exercises_title, item.getName())
                .setText(R.id.item_exercises_count, "共" + item.getTotal() + "题");
        helper.getView(R.id.item_exercises_nums).setVisibility(View.GONE);
        // Taps on this child go to the child-click listener the owning screen registers on the
        // adapter, not to the row's item-click listener.
        helper.addOnClickListener(R.id.item_exercises_jx);
    }
}
