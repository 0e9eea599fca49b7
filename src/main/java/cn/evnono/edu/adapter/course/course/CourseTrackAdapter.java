/*
 * Shows a learning track grouped by date. Each outer row shows a date label and fills a nested
 * vertical list with a CourseTrackTwoAdapter built from that group's entries. The date string is
 * split at "年": if the part before it is not the current year (checked through
 * DateUtil.isSameYear), the full string is shown; otherwise only the remainder is shown, minus one
 * leading zero. setData replaces the list and refreshes every row.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.CourseTrackBean;
import cn.evnono.edu.bean.exercises.TackBean;

import app.util.DateUtil;

import java.util.List;

/**
 * 学习轨迹， 外层列表
 */
public class CourseTrackAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TackBean> data;
    /**
     * Rewritten on each bind, so it reflects only the row bound most recently.
     */
    public boolean sameYear;// 是否当年

    public CourseTrackAdapter(List<TackBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public interface TrackItemClickListener {

    }

    /**
     * Returns the list currently held, not a copy.
     */
    public List<TackBean> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TrackViewHolder) {
            TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
            // Hidden on every bind, whatever the position.
            trackViewHolder.spacer.setVisibility(View.GONE);

            final TackBean trackBean = data.get(position);
            String displayDate = trackBean.getTime();
            // The time must contain "年" with an integer before it; without "年", split[1] throws
            // ArrayIndexOutOfBoundsException, and a non-numeric year makes Integer.valueOf throw
            // NumberFormatException.
            String[] split = displayDate.split("年");

            sameYear = DateUtil.isSameYear(Integer.valueOf(split[0]));
            String dateAndSpace = split[1];
            if (!sameYear) {//不是当年，完整显示年月日
                trackViewHolder.dateText.setText(displayDate);
            } else {
                // Only the first character is removed, so a remainder starting with "0" loses that
                // zero while later zeros, such as in the day, stay.
                if (dateAndSpace.startsWith("0")) {
                    String substring = dateAndSpace.substring(1);
                    trackViewHolder.dateText.setText(substring);
                } else {
                    trackViewHolder.dateText.setText(dateAndSpace);
                }
            }
            List<CourseTrackBean.DataBean.ListBean> listBeans = trackBean.getListBeans();
            // A new inner adapter and layout manager are made on every bind, so a recycled row
            // always shows only the current group's entries.
            CourseTrackTwoAdapter trackTwoAdapter = new CourseTrackTwoAdapter(listBeans, context);
            trackViewHolder.trackList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            trackViewHolder.trackList.setAdapter(trackTwoAdapter);
            trackTwoAdapter.setItemClickListener(new CourseTrackTwoAdapter.OnItemClickListener() {

            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_track, parent, false);
        TrackViewHolder viewHolder = new TrackViewHolder(inflate);
        return viewHolder;
    }

    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public TextView spacer, dateText;
        public RecyclerView trackList;

        public TrackViewHolder(View itemView) {
            super(itemView);
            spacer = itemView.findViewById(R.id.item_track_spacer);
            dateText = itemView.findViewById(R.id.item_track_date_text);
            trackList = itemView.findViewById(R.id.item_track_recycle);
        }
    }

    public void setOnItemClickListener(TrackItemClickListener listener) {

    }


    /**
     * Swaps in the new list reference and rebinds everything; the list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setData(List<TackBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
