/*
 * Lists playback sessions as rows and, when a finished session is tapped, fetches its course's
 * replay list and starts online playback of the matching video. setItems fills the row list and
 * the display mode, and onBindViewHolder builds each row. For rows whose is_live is 3, the click
 * records the row in selectedPosition and then asks a ReplayPresenter, built with this adapter,
 * for the list. onDataLoaded, given a CourseTabBean, reads the row at selectedPosition, finds the
 * list entry whose id equals that row's live_id, and passes it with the converted list to
 * SpeedPlayLauncher. selectedPosition is the state the click and onDataLoaded share, so it must be
 * set before the request is sent.
 */
package cn.evnono.edu.adapter.live;

import cn.evnono.edu.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ReplayPresenter;
import app.util.CourseVideoConverter;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import app.util.SpeedPlayLauncher;
import util.ToastUtil;
import app.util.UserSessionHelper;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.bean.live.LiveTimeItemBean;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackTimeTwoAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public final List<LiveTimeItemBean> items = new ArrayList<>();
    /**
     * Index into items of the row whose watch button was tapped last; onDataLoaded reads it, so it
     * must be in range of items when a result arrives.
     */
    public int selectedPosition;
    public PlaybackCallback listener;
    /**
     * Rebuilt by onBindViewHolder for rows whose is_live is 2 or 3, then written into that row's
     * title view.
     */
    public String titleText;
    /**
     * displayMode comes from setItems; values below 3 show the start-end time line on every row,
     * and other values hide it.
     */
    public int pageType, displayMode;
    public ArrayList<HuodeVideoInfo> videoInfos;

    public PlaybackTimeTwoAdapter(Activity currentActivity, int pageType) {
        this.activity = currentActivity;
        this.pageType = pageType;
    }

    /**
     * Static setter used from the anonymous click listener; it returns the position it stored.
     */
    public static int setSelectedPosition(PlaybackTimeTwoAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    /**
     * Any message that contains Constants.hostError is replaced by a generic "network unavailable"
     * toast, and every other message is shown unchanged.
     */
    public void showToast(final String msg) {
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, msg);
        }
    }

    public void showError(String err) {
        showToast(err);
    }

    /**
     * Acts only on a CourseTabBean whose err is 0 and whose data holds a non-empty list; every
     * other input returns without any feedback.
     */
    public void onDataLoaded(Object data) {

        if (data instanceof CourseTabBean) {
            CourseTabBean courseBean = (CourseTabBean) data;
            if (courseBean.getErr() == 0) {
                CourseTabBean.DataBean dataBean = courseBean.getData();
                if (dataBean != null) {
                    List<CourseTabBean.DataBean.ListBean> listData = dataBean.getList();
                    if (listData != null && listData.size() > 0) {
                        // The whole list is converted and passed to the player, not only the
                        // selected entry.
                        videoInfos = CourseVideoConverter.convertToVideoInfos(listData, dataBean.getType());

                        // Uses the row recorded by the click handler, so it expects
                        // selectedPosition to still point at that row.
                        LiveTimeItemBean timeItemBean = items.get(selectedPosition);
                        int itemId = timeItemBean.getLive_id();
                        CourseTabBean.DataBean.ListBean selectListBean = null;
                        // The loop does not stop at the first match, so the last entry with the id
                        // wins: for ids [5, 9, 9] and live_id 9, the entry at index 2 is chosen.
                        for (int i = 0; i < listData.size(); i++) {
                            CourseTabBean.DataBean.ListBean tempBean = listData.get(i);
                            if (tempBean.getId() == itemId) {
                                selectListBean = tempBean;
                            }
                        }
                        // No entry matches the row's live_id, so a "video cannot be played" toast
                        // is shown and playback does not start.
                        if (selectListBean == null) {
                            ToastUtil.showToast(activity, "视频无法播放");
                            return;
                        }
                        int selectVideoId = selectListBean.getId();
                        String selectVideoTitle = selectListBean.getTitle();
                        String selectCcUrl = selectListBean.getVideoId();
                        int year = selectListBean.getYear();
                        String desUrl = selectListBean.getDescribeUrl();
                        String projectName = UserSessionHelper.getProjectName(activity, pageType);
                        boolean isColl = selectListBean.getIs_coll();
                        int watchingAt = selectListBean.getWatching_at();

                        // Subject and course details come from the tapped row, while the video
                        // details come from the matched list entry.
                        int subjectId = timeItemBean.getSubject_id();
                        String subjectName = timeItemBean.getSubject_name();
                        int courseId = timeItemBean.getCourse_id();
                        String courseName = timeItemBean.getCourse_name();
                        String playRate = "1";
                        int canWach = 0;
                        // Playback starts with rate "1", the fixed values 0 and 2, and the entry's
                        // saved watching_at, so the player can resume from that point.
                        SpeedPlayLauncher.startOnlinePlay(activity, selectCcUrl, selectVideoId, selectVideoTitle, subjectId, subjectName,
                                courseId, courseName, pageType, projectName, canWach, playRate, watchingAt, desUrl,
                                2, year, isColl, videoInfos, selectListBean.getTeacher());
                    }

                }
            }

        }
    }


    /**
     * Copies data into the final items list, so later changes to the caller's list are not
     * reflected here; a null list leaves the adapter empty.
     */
    public void setItems(List<LiveTimeItemBean> data, int type) {
        displayMode = type;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PlaybackTimeTwoAdapter setCallback(PlaybackCallback cb) {
        listener = cb;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_time_two, parent, false);
        return new PlaybackViewHolder(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PlaybackViewHolder vh = (PlaybackViewHolder) holder;
        LiveTimeItemBean timeItemBean = items.get(position);
        String subjectName = timeItemBean.getSubject_name();
        String courseName = timeItemBean.getCourse_name();
        final int course_id = timeItemBean.getCourse_id();
        int startTime = timeItemBean.getLive_at_start();
        int endTime = timeItemBean.getLive_at_end();
        String liveName = timeItemBean.getLive_name();
        int isLive = timeItemBean.getIs_live();
        int years = timeItemBean.getYears();
        String startTimeStr = DateUtil.formatDateMinute(startTime);
        String endTimeStr = DateUtil.formatHourMinute(endTime);

        // Holders are reused, so the label and the click listener are cleared first; otherwise a
        // row would keep the button of the row it last showed.
        vh.watchView.setText("");
        vh.watchView.setOnClickListener(null);
        // Only rows that have a subject or a course name get a title and a watch action, and only
        // when is_live is 2 (replay being generated) or 3 (replay ready).
        if (!TextUtils.isEmpty(subjectName) || !TextUtils.isEmpty(courseName)) {
            if (isLive == 2) {
                // years is placed directly before the course name with no space: subject "A",
                // years 12 and course "B" give "A | 12B".
                if (years != 0) {
                    titleText = new String(subjectName + " | " + years + courseName);
                } else {
                    titleText = new String(subjectName + " | " + courseName);
                }
                vh.watchView.setText("回放生成中");
                vh.watchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast(activity, "回放生成中,请耐心等待");
                    }
                });
            } else if (isLive == 3) {
                if (years != 0) {
                    titleText = new String(subjectName + " | " + years + courseName);
                } else {
                    titleText = new String(subjectName + " | " + courseName);
                }
                vh.watchView.setText("点击观看");
                vh.watchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NETWORK_NONE is treated as no network. NETWORK_WIFI and NETWORK_MOBILE
                        // start the request, and any other value does nothing.
                        int type = NetworkUtils.getNetworkType(activity);
                        if (type == NetworkUtils.NETWORK_NONE) {
                            ToastUtil.showToast(activity, "网络不可用，请检查网络");
                        } else if (type == NetworkUtils.NETWORK_WIFI || type == NetworkUtils.NETWORK_MOBILE) {

                            // position is the final value captured when the row was bound, and it
                            // is stored before the request so onDataLoaded reads this row.
                            PlaybackTimeTwoAdapter.setSelectedPosition(PlaybackTimeTwoAdapter.this, position);
                            String token = SharedPrefs.getInstance(activity).getString(Constants.token);
                            HashMap<String, Object> headers = new HashMap<>();
                            headers.put("Authorization", token);
                            HashMap<String, Object> params = new HashMap<>();
                            // The replay list is requested for this row's course_id with type 2,
                            // and the stored login token goes in the Authorization header.
                            params.put("course_id", course_id);
                            params.put("type", 2);
                            new ReplayPresenter(PlaybackTimeTwoAdapter.this).loadReplayList(headers, params);

                        }
                    }
                });
            }

        }

        if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
            vh.titleView.setVisibility(View.GONE);
        } else {
            vh.titleView.setVisibility(View.VISIBLE);
            vh.titleView.setText(titleText);
        }
        // INVISIBLE keeps the view's space in the layout, so the other views do not move.
        vh.viewCountView.setVisibility(View.INVISIBLE);

        // When the formatter returns an empty string, rows still generating a replay (is_live 2)
        // hide the duration, and other rows show "时长0分钟".
        String timeLong = DateUtil.formatSecondsCn(timeItemBean.getDuration());
        if (!TextUtils.isEmpty(timeLong)) {
            vh.durationView.setVisibility(View.VISIBLE);
            vh.durationView.setText("时长" + timeLong);

        } else {
            if (isLive != 2) {
                vh.durationView.setVisibility(View.VISIBLE);
                String finalStr = "时长0分钟";
                vh.durationView.setText(finalStr);
            } else {
                vh.durationView.setVisibility(View.GONE);
            }
        }

        vh.liveNameView.setText(liveName);

        String live_lecturer = timeItemBean.getLive_lecturer();
        // live_type 1 adds an objective-class label after the lecturer, 2 adds a subjective-class
        // label, and any other value shows the lecturer alone.
        if (timeItemBean.getLive_type() == 1) {
            String lecturer_objective = live_lecturer + "   客观课";
            vh.lecturerView.setText(lecturer_objective);
        } else if (timeItemBean.getLive_type() == 2) {
            String lecturer_subjective = live_lecturer + "   主观课";
            vh.lecturerView.setText(lecturer_subjective);
        } else {
            vh.lecturerView.setText(live_lecturer);
        }

        if (displayMode < 3) {
            vh.timeView.setVisibility(View.VISIBLE);
            String strBetWeen = "-";
            // The start is formatted with its date and the end with hour and minute only, so the
            // line reads as one date followed by a time span.
            String totalStr = startTimeStr + strBetWeen + endTimeStr;
            vh.timeView.setText(totalStr);
        } else {
            vh.timeView.setVisibility(View.GONE);
        }

    }


    public interface PlaybackCallback {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public interface OnItemClickListener {

    }

    /**
     * Looks up every row view once per holder; lin is looked up but not used by the binding code.
     */
    public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView liveNameView, viewCountView, lecturerView, watchView, timeView, durationView;
        public LinearLayout lin;

        public PlaybackViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_live_item_course_subject_name);
            liveNameView = itemView.findViewById(R.id.tv_live_item_name);
            viewCountView = itemView.findViewById(R.id.tv_live_item_schedule);
            lecturerView = itemView.findViewById(R.id.tv_live_item_teacher);
            lin = itemView.findViewById(R.id.ll_live_state_text);
            watchView = itemView.findViewById(R.id.tv_live_item_state);
            timeView = itemView.findViewById(R.id.tv_live_item_time);
            durationView = itemView.findViewById(R.id.tv_live_item_total_at);
        }
    }

}
