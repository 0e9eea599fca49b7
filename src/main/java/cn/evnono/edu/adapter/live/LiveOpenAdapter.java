/*
 * Shows one row per day group for open classes: a single heading and a nested vertical list of
 * that day's courses drawn by LiveOpenTwoAdapter. The heading is built from the group's time text.
 * Within the current year it shows a today label or the month-day part, and otherwise the full
 * text. setStreamLists swaps in a new list and redraws every row.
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

public class LiveOpenAdapter extends RecyclerView.Adapter {
    public Context context;
    private List<LiveStreamListBean> streamLists;
    private final Activity activity;

    public LiveOpenAdapter(List<LiveStreamListBean> streamLists, Context context, Activity activity) {
        this.streamLists = streamLists;
        this.context = context;
        this.activity = activity;

    }

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged.
     */
    public void setStreamLists(List<LiveStreamListBean> streamLists) {
        this.streamLists = streamLists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_line, parent, false);
        return new OpenDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OpenDayViewHolder dayViewHolder = (OpenDayViewHolder) holder;

        String time = streamLists.get(position).getTime();
        // The time text must contain the year marker with text after it. The part before it is
        // parsed as the year and the part after it is the month-day. A year part that is not an
        // integer throws NumberFormatException, which is not caught here. With nothing after the
        // marker, reading split[1] throws ArrayIndexOutOfBoundsException.
        String[] split = time.split("年");
        boolean year = TimeUtil.isCurrentYear(Integer.valueOf(split[0]));
        String monthDay = split[1];
        boolean today = TimeUtil.isToday(time);
        if(year){
            if (today) {
                dayViewHolder.dayText.setText("今日课堂");
            } else {
                // One leading zero is dropped from the month-day part, so "05-12" shows as "5-12".
                // A zero later in the text is kept.
                if(monthDay.startsWith("0")){
                    String substring = monthDay.substring(1);
                    dayViewHolder.dayText.setText(substring);
                }else{
                    dayViewHolder.dayText.setText(monthDay);
                }
            }
        }else {
            // Outside the current year, the whole time text, year included, is shown.
            dayViewHolder.dayText.setText(time);
        }

        List<LiveStreamBean.DataBean.ListBean> list = streamLists.get(position).getList();
        if (list != null) {
            // Courses are ordered by live_lat before nesting. A new nested adapter and layout
            // manager are built on every bind. A null list removes the recycled nested list's
            // adapter.
            List sort = ListUtil.sortByField(list, "live_lat");
            LiveOpenTwoAdapter adapter = new LiveOpenTwoAdapter(sort, context, activity);
            dayViewHolder.courseRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            dayViewHolder.courseRecyclerView.setAdapter(adapter);
            // The nested listener is empty, so course taps inside the nested list report nothing
            // here.
            adapter.setListener(new LiveOpenTwoAdapter.OpenTwoListener() {
            });
        } else {
            dayViewHolder.courseRecyclerView.setAdapter(null);
        }
    }

    public void setOnItemClickListener(LiveOpenClickListener listener) {
        this.listener = listener;
    }

    private LiveOpenClickListener listener;


    public interface LiveOpenClickListener {

    }

    @Override
    public int getItemCount() {
        return streamLists.size();
    }

    /**
     * Only the day view and the nested list are looked up. The shared layout's time view is left
     * untouched by this adapter.
     */
    final class OpenDayViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        RecyclerView courseRecyclerView;

        public OpenDayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_item_new_list_line_day);
            courseRecyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

}
