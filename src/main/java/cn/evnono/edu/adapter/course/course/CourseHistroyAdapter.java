/*
 * Shows history groups, each a title above a nested vertical list of that group's records drawn by
 * CourseHistoryTwoAdapter, which handles taps on records itself. setData swaps in a new group list
 * and redraws every row.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.CourseHistoryBean;
import cn.evnono.edu.bean.exercises.RecodeHistory;

import com.bokecc.vod.R;

import java.util.List;

public class CourseHistroyAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Callback2 callback;
    public List<RecodeHistory> histories;

    public CourseHistroyAdapter(List<RecodeHistory> histories, Activity activity) {
        this.histories = histories;
        this.activity = activity;
    }

    /**
     * Returns the same list the adapter draws, not a copy.
     */
    public List<RecodeHistory> getHistories() {
        return histories;
    }

    public CourseHistroyAdapter setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder is ever created, so the check passes for holders from
        // onCreateViewHolder.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            String title = histories.get(position).getTitle();
            List<CourseHistoryBean.DataBean.ListBean> listBeans = histories.get(position).getNewCourseHistoryBeans();
            viewHolder.titleText.setText(title);
            // A group without a record list gets no nested adapter from this bind.
            if (listBeans != null) {
                // Each bind builds a fresh nested adapter and layout manager for this group's
                // records.
                CourseHistoryTwoAdapter historyTwoAdapter = new CourseHistoryTwoAdapter(listBeans, activity);
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                viewHolder.recyclerView.setAdapter(historyTwoAdapter);
                // The callback is an empty implementation; Callback2 declares no methods.
                historyTwoAdapter.setCallback(new CourseHistoryTwoAdapter.Callback2() {
                });
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_history_item, parent, false);
        holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * Stores the given list itself and redraws all rows; the old list is dropped.
     */
    public void setData(List<RecodeHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    /**
     * Holds the group title and the nested list view, looked up once per row.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView recyclerView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_course_history);
            recyclerView = itemView.findViewById(R.id.course_history_item_list2);


        }
    }

    public interface Callback2 {
    }

    public interface ItemClickListener {

    }


}
