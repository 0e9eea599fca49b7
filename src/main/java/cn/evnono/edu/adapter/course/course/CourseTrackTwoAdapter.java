/*
 * Binds a list of learning-track records into rows of the item_course_track_two layout, one row
 * per record and no footer. onCreateViewHolder inflates a row and TrackViewHolder looks up its
 * views once. onBindViewHolder then fills those views from the record at that position: the
 * last-learn time, the study minutes, the subject and course text, the record name, and a status
 * icon chosen by getIs_live(). The items list is kept by reference, so getItemCount reports its
 * current size.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.bean.course.CourseTrackBean;

import com.bokecc.vod.R;

import app.util.DateUtil;

import java.util.List;

public class CourseTrackTwoAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from the constructor; every bind and getItemCount read it directly, so it
     * must not be null.
     */
    public List<CourseTrackBean.DataBean.ListBean> items;//数据源
    public Context context;//上下文
    public OnItemClickListener clickListener;//监听事件

    public interface OnItemLongClickListener{
    }

    public interface OnItemClickListener{
    }

    public void setOnItemClickListener(OnItemLongClickListener listener){
    }

    public CourseTrackTwoAdapter(List<CourseTrackBean.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CourseTrackTwoAdapter setItemClickListener(CourseTrackTwoAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
        // The icon is hidden first so a recycled row does not keep the icon of the record it
        // showed before; the is_live branches below turn it back on only for values 2 and 3.
        trackViewHolder.statusIcon.setVisibility(View.GONE);
        // mSubjectName takes getCourse_name() and mCourseName takes getSubject_name(); the text
        // set below follows these variables, so courseText ends with the course name and
        // subjectText shows the subject name.
        String mSubjectName = items.get(position).getCourse_name();
        String mCourseName = items.get(position).getSubject_name();

        CourseTrackBean.DataBean.ListBean itemsBean = items.get(position);
        String mLearn_at = DateUtil.formatHourMinute(itemsBean.getLast_learn_at());//时间
        String mRecord_name = itemsBean.getRecord_name();//课节名称 没有的话就是课程名称
        int mTotal_time = itemsBean.getTotal_time();//时长s
        // mIs_live holds getYears(), not getIs_live(); the status icon further down reads
        // getIs_live() from the record directly.
        int mIs_live = itemsBean.getYears();
        trackViewHolder.timeText.setText(mLearn_at);

        // Total time is in seconds and shown in whole minutes: 1 to 59 seconds is raised to 1 so a
        // short session does not read as 0, 0 shows 0, and longer values are truncated, e.g. 150 s
        // gives 150/60 = 2 minutes.
        if ((mTotal_time > 0) && (mTotal_time < 60)){
            trackViewHolder.durationText.setText("本次学习1分钟");
        }else{
            trackViewHolder.durationText.setText("本次学习"+(mTotal_time/60)+"分钟");
        }


        // The subject line is shown when either name is non-empty; both branches of the mIs_live
        // check set it to mCourseName, i.e. getSubject_name(), so when only the course name is
        // present the line is visible with empty text.
        if (!TextUtils.isEmpty(mSubjectName) || !TextUtils.isEmpty(mCourseName)) {//是否学科
            trackViewHolder.subjectText.setVisibility(View.VISIBLE);
            if (mIs_live == 0){
                trackViewHolder.subjectText.setText(mCourseName);
            }else{
                trackViewHolder.subjectText.setText(mCourseName);
            }
        } else {
            trackViewHolder.subjectText.setVisibility(View.GONE);
        }
        // Concatenates the years value with the course name, e.g. years 2 and name "Math" gives
        // "2Math"; extraText is hidden on every row.
        trackViewHolder.courseText.setText(mIs_live+mSubjectName);//课程
        trackViewHolder.extraText.setVisibility(View.GONE);


        // getIs_live() picks the icon: 1 hides it, 2 shows iv_record_live_back, 3 shows
        // iv_record_live, and any other value hides it; every branch sets the same record name.
        if (items.get(position).getIs_live() == 1){
            trackViewHolder.recordText.setText(mRecord_name);//课节名称
            trackViewHolder.statusIcon.setVisibility(View.GONE);
        }else if (items.get(position).getIs_live() == 2){
            trackViewHolder.recordText.setText(mRecord_name);//课节名称
            trackViewHolder.statusIcon.setVisibility(View.VISIBLE);
            trackViewHolder.statusIcon.setImageResource(R.mipmap.iv_record_live_back);
        }else if (items.get(position).getIs_live() == 3) {
            trackViewHolder.recordText.setText(mRecord_name);
            trackViewHolder.statusIcon.setVisibility(View.VISIBLE);
            trackViewHolder.statusIcon.setImageResource(R.mipmap.iv_record_live);
        } else {
            trackViewHolder.statusIcon.setVisibility(View.GONE);
            trackViewHolder.recordText.setText(mRecord_name);
        }

        trackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent to get its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_track_two, viewGroup, false);
        return new TrackViewHolder(itemView);
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public TextView recordText, courseText, subjectText, timeText, durationText, extraText;
        public ImageView statusIcon;

        public TrackViewHolder(View itemView) {
            super(itemView);
            recordText = itemView.findViewById(R.id.tv_record);//课节名称
            courseText = itemView.findViewById(R.id.tv_course_name);//课程
            statusIcon = itemView.findViewById(R.id.iv_icon);//课程标签
            subjectText = itemView.findViewById(R.id.tv_subject);//学科
            extraText = itemView.findViewById(R.id.tv_extra);
            timeText = itemView.findViewById(R.id.tv_time);//时间
            durationText = itemView.findViewById(R.id.tv_duration);//时长
        }
    }

}
