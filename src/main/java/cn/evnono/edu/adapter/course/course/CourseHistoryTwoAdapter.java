/*
 * Lists watch-history records and, on a tap, runs a two-step server check before opening the
 * player. A tap stores the row position, live type, headers and params in fields and asks
 * IndexPresenter to check the course. onDataLoaded then takes either a ForbiddenBean, which on
 * approval triggers ReplayPresenter with the same headers and params, or a CourseTabBean, whose
 * list becomes videoInfos before startPlayback opens the record at the stored position. These
 * fields are shared across taps, so the callbacks act on whichever row was tapped last.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.IndexPresenter;
import app.presenter.ReplayPresenter;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseHistoryBean;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.bean.course.ForbiddenBean;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;

import app.util.CourseVideoConverter;
import app.util.UserSessionHelper;
import app.util.PercentUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseHistoryTwoAdapter extends RecyclerView.Adapter {
    public List<CourseHistoryBean.DataBean.ListBean> records;
    public Activity activity;
    /**
     * Scratch copies overwritten on every bind; after binding they hold the last bound row's
     * values.
     */
    public String courseName;
    public String subjectName;
    public Callback2 callback;
    /**
     * Set on tap and read later by startPlayback; it is not the bind position of any current row.
     */
    public int position;
    public int liveType;
    public String token;
    /**
     * Kept from the tap so the replay request reuses the same authorization and course parameters.
     */
    public HashMap<String, Object> headers;
    public HashMap<String, Object> params;

    public CourseHistoryTwoAdapter(List<CourseHistoryBean.DataBean.ListBean> records, Activity activity) {
        this.records = records;
        this.activity = activity;
    }

    public CourseHistoryTwoAdapter setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        courseName = records.get(position).getCourse_name();
        subjectName = records.get(position).getSubject_name();
        int recordLectureAt = records.get(position).getRecord_lecture_at();
        int totalTime = records.get(position).getTotal_time();
        String recordName = records.get(position).getRecord_name();
        int year = records.get(position).getYears();
        int watchedPercent = records.get(position).getWatched_percent();
        // Every bind resets the image and tags, since a recycled view keeps the previous row's
        // state.
        viewHolder.icon.setImageResource(R.drawable.ic_live_tag);
        viewHolder.liveIcon.setVisibility(View.GONE);
        viewHolder.liveTag.setVisibility(View.GONE);
        viewHolder.replayTag.setVisibility(View.GONE);
        viewHolder.playTag.setVisibility(View.VISIBLE);
        // is_live picks the badge: 1 shows none, 2 the replay badge, 3 the live badge, any other
        // value none; the title is always the record name.
        if (records.get(position).getIs_live() == 1) {
            viewHolder.titleText.setText(recordName);
            viewHolder.liveIcon.setVisibility(View.GONE);
        } else if (records.get(position).getIs_live() == 2) {
            viewHolder.titleText.setText(recordName);
            viewHolder.liveIcon.setVisibility(View.VISIBLE);
            viewHolder.liveIcon.setImageResource(R.drawable.ic_replay_ki);
        } else if (records.get(position).getIs_live() == 3) {
            viewHolder.titleText.setText(recordName);
            viewHolder.liveIcon.setVisibility(View.VISIBLE);
            viewHolder.liveIcon.setImageResource(R.drawable.ic_live_ki);
        } else {
            viewHolder.liveIcon.setVisibility(View.GONE);
            viewHolder.titleText.setText(recordName);
        }
        // The year is followed directly by the course name with no separator.
        viewHolder.yearText.setText(year + courseName);
        viewHolder.subjectText.setText(subjectName);
        // A nonzero percent also makes the label visible; zero only sets the text, leaving
        // visibility as the layout or an earlier bind left it.
        if (watchedPercent != 0) {
            viewHolder.watchedText.setText("已看" + watchedPercent + "%");
            viewHolder.watchedText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.watchedText.setText("已看" + 0 + "%");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown and no request is made.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // Qualified because the bind parameter position shadows this field.
                    CourseHistoryTwoAdapter.this.position = position;
                    liveType = records.get(position).getIs_live();
                    int courseId = records.get(position).getCourse_id();
                    // The stored token is sent as-is in the Authorization header.
                    token = SharedPrefs.getInstance(activity).getString(Constants.token);
                    headers = new HashMap<String, Object>();
                    headers.put("Authorization", token);
                    params = new HashMap<String, Object>();
                    params.put("course_id", courseId);
                    params.put("type", liveType);
                    // A new presenter is built for each tap and handed this adapter.
                    IndexPresenter presenter = new IndexPresenter(CourseHistoryTwoAdapter.this);
                    presenter.checkCourseDisables(headers, params);
                } else {
                    ToastUtil.showToast(activity, "网络不可用，请检查网络");
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_history_item2, parent, false);
        holder = new ItemViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    /**
     * A CourseTabBean plays only when err is 0 and its list is non-empty, converted with the
     * data's type; anything else does nothing. A ForbiddenBean with code 0 and data true starts
     * the replay request, and every other ForbiddenBean shows its msg.
     */
    public void onDataLoaded(Object object) {
        if (object instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) object;
            if (courseTabBean.getErr() == 0) {
                CourseTabBean.DataBean videoData = courseTabBean.getData();
                if (videoData != null) {
                    List<CourseTabBean.DataBean.ListBean> videoList = videoData.getList();
                    if (videoList != null && videoList.size() > 0) {
                        int courseTid = videoData.getType();
                        videoInfos = CourseVideoConverter.convertToVideoInfos(videoList, courseTid);
                        startPlayback();
                    }
                }
            }
        }else if (object instanceof ForbiddenBean){
            ForbiddenBean forbiddenBean= (ForbiddenBean) object;
           int code= forbiddenBean.getCode();
           String msg=forbiddenBean.getMsg();
           if (code==0){
               boolean data=forbiddenBean.isData();
               if (data){
                   // Reuses headers and params from the tap, whose course_id and type select the
                   // replay list.
                   ReplayPresenter presenter=new ReplayPresenter(CourseHistoryTwoAdapter.this);
                   presenter.loadReplayList(headers,params);
               }else{
                   ToastUtil.showToast(activity,msg);
               }
           }else{
               ToastUtil.showToast(activity,msg);
           }
        }
    }

    public void onTokenReceived(String token) {

    }

    /**
     * Filled by onDataLoaded right before startPlayback and passed to the player as its video
     * list.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;

    /**
     * Reads the record at the stored position, so a tap must have set it first.
     */
    public void startPlayback() {
        CourseHistoryBean.DataBean.ListBean recordsBean = records.get(position);
        String convertedVideoId = recordsBean.getRecord_url();
        String recordName = recordsBean.getRecord_name();
        int watchedTime = recordsBean.getRecord_lecture_at();
        int totalTime = recordsBean.getTotal_time();
        int moduleId = recordsBean.getId();
        int year = recordsBean.getYears();
        int courseId = recordsBean.getCourse_id();
        String courseName = recordsBean.getCourse_name();
        int projectId = recordsBean.getProject_id();
        // The project name is looked up from the record's project id rather than taken from the
        // record.
        String projectName = UserSessionHelper.getProjectName(activity, projectId);
        String percent = PercentUtil.percentOf(watchedTime, totalTime);
        // A finished video starts again from the beginning.
        int watchedSec;
        // The match is on the exact string "100"; any other string resumes at record_lecture_at.
        if (percent.equals("100")) {
            watchedSec = 0;
        } else {
            watchedSec = watchedTime;
        }
        // Arguments are positional and must follow startOnlinePlay's parameter order; the literals
        // 0, "1" and "" are the same for every launch from this list.
        SpeedPlayLauncher.startOnlinePlay(
                activity,
                convertedVideoId,
                moduleId,
                recordName,
                recordsBean.getSubject_id(),
                recordsBean.getSubject_name(),
                courseId,
                courseName,
                projectId,
                projectName,
                0,
                "1",
                watchedSec,
                "",
                liveType,
                year,
                recordsBean.isIs_coll(),
                videoInfos,
                recordsBean.getTeach_name());
    }

    /**
     * Holds the row views, looked up once when the row is created.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText, yearText;
        public ImageView liveIcon;
        public TextView subjectText;
        public TextView watchedText;
        public TextView liveTag;
        public TextView replayTag;
        public TextView playTag;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_play_background);
            titleText = itemView.findViewById(R.id.tv_title);
            yearText = itemView.findViewById(R.id.tv_curse_year);
            liveIcon = itemView.findViewById(R.id.iv_logo);
            subjectText = itemView.findViewById(R.id.tv_subject);
            watchedText = itemView.findViewById(R.id.tv_watched);
            liveTag = itemView.findViewById(R.id.tv_play_live_bar);
            replayTag = itemView.findViewById(R.id.tv_play_replay_bar);
            playTag = itemView.findViewById(R.id.tv_play_watch);


        }
    }

    public interface Callback2 {
    }

    public interface ItemClickListener {

    }


}
