/*
 * Shows a list of date groups, one row per LiveListSortBean: a header with the group's day and
 * month, or "今日课堂" when its time string is judged to be today, above a nested vertical list of
 * that group's lessons. Each bind builds a new LiveListTwoAdapter over the group's LiveItemBean
 * list and passes it the same context and activity, so booking and live-room login for a lesson
 * run inside that inner adapter. setData swaps in a new group list and redraws every row.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.LiveItemBean;
import cn.evnono.edu.bean.live.LiveListSortBean;

import app.util.DateUtil;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public Context context;
    /**
     * Must be non-null while the adapter is attached, because getItemCount calls size() on it.
     */
    public List<LiveListSortBean> items;

    public LiveListAdapter(List<LiveListSortBean> list, Context context,Activity activity){
        this.items = list;
        this.context = context;
        this.activity = activity;
    }

    /**
     * The new list is kept by reference, and notifyDataSetChanged makes every visible row bind
     * again, which rebuilds each row's inner adapter.
     */
    public void setData(List<LiveListSortBean> list){
        this.items = list;    //这里也别忘了把数据给适配器，否则还是空的。
        notifyDataSetChanged();
    }

    // 定义点击回调接口
    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(LiveListAdapter.OnItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_open, parent, false);
        return new LiveListAdapter.DateViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns a DateViewHolder.
        DateViewHolder dateViewHolder = (DateViewHolder) holder;

        String str_time = items.get(position).getTime();

        //如果时间为今天的话，展示今日课堂
        boolean isToday = DateUtil.isTodayChinese(str_time );

        final List<LiveItemBean> item_list = items.get(position).getList();

        // If date handling throws, the trace is printed and binding goes on to the lesson list, so
        // the header keeps whatever text the recycled holder last had.
        try {
            if (isToday) {
                dateViewHolder.dayText.setText("今日课堂");
                dateViewHolder.monthText.setText("");
            } else {
                // Index 0 is shown as the month and index 1 as the day; for a result of {"3","15"}
                // the row reads "15" and "/3月".
                String[] chineseDate = DateUtil.splitChineseDate(str_time);
                dateViewHolder.dayText.setText(chineseDate[1]);
                dateViewHolder.monthText.setText("/" + chineseDate[0] + "月");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the group has no lesson list, lessonList's adapter from this holder's previous
        // bind is removed.
        if (item_list != null) {
            // A fresh inner adapter and layout manager are set on every bind, so a recycled holder
            // never keeps another group's lessons.
            LiveListTwoAdapter adapter2 = new LiveListTwoAdapter(item_list,context,activity);
            dateViewHolder.lessonList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            dateViewHolder.lessonList.setAdapter(adapter2);

             adapter2.setOnItemClickListener(new LiveListTwoAdapter.OnLiveItemClickListener() {
                @Override
                public void onItemClick(LiveItemBean item, int position) {
                }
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
