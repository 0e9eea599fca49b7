/*
 * Shows one row per day, with a date header and a nested vertical list of that day's live
 * sessions. Each session list is drawn by a LiveStreamTwoAdapter built on every bind. Taps on a
 * session pass up through the inner adapter's listener to the SuperItemClickListener set on this
 * adapter.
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
import cn.evnono.edu.adapter.course.course.LiveStreamTwoAdapter;
import cn.evnono.edu.bean.course.CourseLiveBean;
import cn.evnono.edu.bean.live.LiveStreamListSuperBean;
import cn.evnono.edu.util.ListUtil;
import cn.evnono.edu.util.TimeUtil;

import java.util.List;

public class LiveSuperAdapter extends RecyclerView.Adapter {
    /****
     * 数据
     */
    private List<LiveStreamListSuperBean> dataList;

    public Context context;
    private final Activity activity;


    public LiveSuperAdapter(List<LiveStreamListSuperBean> dataList, Context context, Activity activity) {
        this.dataList = dataList;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_line,
                parent, false);
        return new LineViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        LineViewHolder lineViewHolder = (LineViewHolder) holder;
        String time = dataList.get(position).getTime();
        //判断是否今天
        boolean today = TimeUtil.isToday(time);
        List<CourseLiveBean.DataBean.ListBean> list_data = dataList.get(position).getList();

        try {
            if (today) {
                lineViewHolder.timeText.setText("今日课堂");
                lineViewHolder.dayText.setText("");

            } else {
                String[] m = TimeUtil.splitDate(time);
                lineViewHolder.dayText.setText(m[1]);
                lineViewHolder.timeText.setText("/" + m[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new inner adapter is created on every bind, with the day's sessions sorted by
        // "live_lat". When the list is null, the inner RecyclerView's adapter is removed.
        if (list_data != null) {
            List list = ListUtil.sortByKey(list_data, "live_lat");
            LiveStreamTwoAdapter doubleStarAdapter = new LiveStreamTwoAdapter(list, context, activity);

            lineViewHolder.courseRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            lineViewHolder.courseRecycler.setAdapter(doubleStarAdapter);
            // itemClickListener is read at tap time, so a listener set after binding still
            // receives the inner row's bean and number.
            doubleStarAdapter.setOnItemClickListener(new LiveStreamTwoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CourseLiveBean.DataBean.ListBean listBean, int number) {

                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(listBean, number);
                    }
                }
            });
        } else {
            lineViewHolder.courseRecycler.setAdapter(null);
        }
    }


    /**
     * Implement this to receive the session bean and number from any nested list's item tap.
     */
    @SuppressLint("ResourceAsColor")
    public interface SuperItemClickListener {
        void OnItemClick(CourseLiveBean.DataBean.ListBean listBean, int number);
    }

    private SuperItemClickListener itemClickListener;

    public void setOnItemClickListener(SuperItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A holder binds the header texts and the nested RecyclerView. The nested list's layout
     * manager and adapter are replaced on each bind.
     */
    final class LineViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, dayText;
        RecyclerView courseRecycler;

        public LineViewHolder(View itemView) {
            super(itemView);

            dayText = itemView.findViewById(R.id.tv_item_new_list_line_day);
            timeText = itemView.findViewById(R.id.tv_item_new_list_line_time);
            courseRecycler = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
