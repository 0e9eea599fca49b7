/*
 * Shows one row per day group, each with a date heading and a nested vertical list of that day's
 * live courses drawn by LiveTwoAdapter. onBindViewHolder picks a today label or the split date for
 * the heading. It then sorts the group's courses by start time and builds the nested adapter.
 * setStreamLists swaps in a new list and redraws every row.
 */
package cn.evnono.edu.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.live.LiveStreamListBean;
import cn.evnono.edu.util.ListUtil;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference. getItemCount calls size on it, so it must not be null.
     */
    private List<LiveStreamListBean> streamLists;
    private final Activity activity;

    public LiveAdapter(List<LiveStreamListBean> streamLists, Context context, Activity activity) {
        this.streamLists = streamLists;
        this.context = context;
        this.activity = activity;

    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound and gets a
     * fresh nested adapter.
     */
    public void setStreamLists(List<LiveStreamListBean> streamLists) {
        this.streamLists = streamLists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_line, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DayViewHolder dayViewHolder = (DayViewHolder) holder;
        String time = streamLists.get(position).getTime();
        // A today date shows the today label in the time view and clears the day view, so a
        // recycled row keeps no old day text.
        boolean today = TimeUtil.isToday(time);
        List<LiveStreamBean.DataBean.ListBean> list = streamLists.get(position).getList();
        try {
            if (today) {
                dayViewHolder.timeText.setText("今日课堂");
                dayViewHolder.dayText.setText("");
            } else {
                // Otherwise the second element from splitDate goes to the day view and the first
                // to the time view. A parse error is only printed, leaving both views as they
                // were, which may still hold a recycled row's text.
                String[] split = TimeUtil.splitDate(time);
                dayViewHolder.dayText.setText(split[1]);
                dayViewHolder.timeText.setText(split[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null) {
            // Courses are ordered by live_lat, their start time. A new nested adapter and layout
            // manager are built on every bind. A null list removes the recycled nested list's
            // adapter.
            List sort = ListUtil.sortByField(list, "live_lat");
            LiveTwoAdapter adapter = new LiveTwoAdapter(sort, context, activity);
            dayViewHolder.courseRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            dayViewHolder.courseRecyclerView.setAdapter(adapter);
            // The callback is registered empty, so nested course rows report nothing back to this
            // adapter.
            adapter.setCallback(new LiveTwoAdapter.ItemCallback() {
            });
        } else {
            dayViewHolder.courseRecyclerView.setAdapter(null);
        }

    }

    public void setOnItemClickListener(LiveListClickListener listener) {
        this.listener = listener;
    }

    private LiveListClickListener listener;


    public interface LiveListClickListener {

    }

    @Override
    public int getItemCount() {
        // One row per day group, however many courses each group holds.
        return streamLists.size();
    }

    final class DayViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        TextView timeText;
        RecyclerView courseRecyclerView;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_item_new_list_line_day);
            timeText = itemView.findViewById(R.id.tv_item_new_list_line_time);
            courseRecyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
