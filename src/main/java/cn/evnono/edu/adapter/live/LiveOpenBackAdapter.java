/*
 * Shows date groups of open lessons, one row per LiveOpenListSortBean, with a day/month header, or
 * "今日课堂" for today's group, above a nested vertical list of the group's LiveOpenBean.ListBean
 * entries. Each bind creates a new LiveOpenBackTwoAdapter and passes it the activity and this
 * row's position. setData replaces the group list and redraws all rows.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.bean.live.LiveOpenListSortBean;

import app.util.DateUtil;

import java.util.List;

public class LiveOpenBackAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Must be non-null while the adapter is attached, because getItemCount calls size() on it.
     */
    public List<LiveOpenListSortBean> items;

    public LiveOpenBackAdapter(List<LiveOpenListSortBean> list, Activity activity){
        this.items = list;
        this.activity = activity;
    }

    public void setData(List<LiveOpenListSortBean> list){
        this.items = list;    //这里也别忘了把数据给适配器，否则还是空的。
        notifyDataSetChanged();
    }

    // 定义点击回调接口
    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_open, parent, false);
        return new DateViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns a DateViewHolder.
        DateViewHolder dateViewHolder = (DateViewHolder) holder;

        String str_time = items.get(position).getTime();

        //如果时间为今天的话，展示今日课堂
        boolean isToday = DateUtil.isTodayChinese(str_time );

        final List<LiveOpenBean.ListBean> item_list = items.get(position).getList();

        try {
            if (isToday) {
                // Here today's label goes into monthText and dayText is cleared, the reverse of
                // the header in LiveListAdapter.
                dateViewHolder.monthText.setText("今日课堂");
                dateViewHolder.dayText.setText("");
            } else {
                String[] chineseDate = DateUtil.splitChineseDate(str_time);
                dateViewHolder.dayText.setText(chineseDate[1]);
                // Index 0 is shown after a slash with no month suffix, so {"3","15"} reads "15"
                // and "/3".
                dateViewHolder.monthText.setText("/" + chineseDate[0]);
            }
        } catch (Exception e) {
            // If date handling throws, binding goes on to the lesson list and the header keeps the
            // recycled holder's previous text.
            e.printStackTrace();
        }

        // When the group has no lesson list, lessonList's adapter from this holder's previous
        // bind is removed.
        if (item_list != null) {
            // The outer row position is passed to the inner adapter, and the activity also serves
            // as the layout manager's context because this adapter keeps no separate Context; a
            // new adapter on each bind means a recycled row never shows another group's lessons.
            LiveOpenBackTwoAdapter adapter2 = new LiveOpenBackTwoAdapter(item_list,activity,position);
            dateViewHolder.lessonList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            dateViewHolder.lessonList.setAdapter(adapter2);

            adapter2.setCallback(new LiveOpenBackTwoAdapter.BackTwoCallback() {
            });
        } else {
            dateViewHolder.lessonList.setAdapter(null);
        }
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText,monthText;
        public RecyclerView lessonList;
        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_item_day);
            monthText = itemView.findViewById(R.id.tv_item_month);
            lessonList = itemView.findViewById(R.id.rv_lesson_list);
        }
    }
}
