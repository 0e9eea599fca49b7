/*
 * Binds the public-class replay rows and starts playback of a tapped replay. Each row shows title,
 * "subject|course", a start–end time, the teacher and an action label chosen by is_live. Tapping a
 * row in state 3 records its position in selectedPosition and asks a new ReplayPresenter, built
 * with this adapter, for that course's replay list. onResult takes a CourseTabBean, builds a
 * playlist from it and launches the player with the metadata of the row at selectedPosition.
 * showError sends failure text through showToast.
 */
package cn.evnono.edu.adapter.live;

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
import app.util.DateUtil;
import app.util.PercentUtil;
import app.util.SharedPrefs;
import app.util.SpeedPlayLauncher;
import util.ToastUtil;
import app.util.UserSessionHelper;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.bean.live.LiveOpenBean;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveOpenBackTwoAdapter extends RecyclerView.Adapter {
    /**
     * Set through setCallback. BackTwoCallback declares no methods.
     */
    public BackTwoCallback callback;
    /**
     * Written by a tap and read later in onResult, so it is the only link between the click and
     * the response. If a second row is tapped before the first response arrives, both responses
     * launch with the later row's metadata.
     */
    public int selectedPosition; // 当前选中的位置
    public Activity activity;
    public List<LiveOpenBean.ListBean> liveList;
    /**
     * Stored from the constructor only; onCreateViewHolder inflates the same layout whatever view
     * type it is given.
     */
    public final int viewType;

    public interface BackTwoCallback {
    }


    public LiveOpenBackTwoAdapter(List<LiveOpenBean.ListBean> list, Activity context, int viewType){
        this.viewType = viewType;
        this.liveList = list;
        this.activity = context;
    }


    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so it must be non-null, and a caller that
        // changes it must notify the adapter itself.
        return liveList.size();
    }


    public void showToast(String str){
        // str must be non-null. Any message that contains Constants.hostError is replaced by a
        // generic "network unavailable" toast; other text is shown as it is.
        if (str.contains(Constants.hostError)){
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        }else{
            ToastUtil.showToast(activity, str);
        }
    }

    /**
     * Overwritten for every entry of a response, including entries that are filtered out, so it
     * ends up holding the last entry's year, which is passed to the player.
     */
    public int courseYear;
    /**
     * Replaced by a new list on each non-empty successful response and handed to the player as its
     * playlist.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder always returning a BackTwoViewHolder.
        BackTwoViewHolder backTwoViewHolder = (BackTwoViewHolder) holder;
        final LiveOpenBean.ListBean listBean = liveList.get(position);
        String courseName = listBean.getCourse_name();
        final String subjectName = listBean.getSubject_name();
        String videoName = listBean.getVideo_name();
        backTwoViewHolder.titleText.setText(videoName);

        // The subject line is shown only when both names are non-empty, e.g. "Math|Algebra"; when
        // either is missing, the view is hidden.
        if (!TextUtils.isEmpty(subjectName) && !TextUtils.isEmpty(courseName)){
            backTwoViewHolder.subjectText.setText(subjectName + "|" + courseName);
        }else{
            backTwoViewHolder.subjectText.setVisibility(View.GONE);
        }
        // Holders are recycled, so these views are made visible again on every bind before the
        // state-specific text is set.
        backTwoViewHolder.durationText.setVisibility(View.VISIBLE);
        backTwoViewHolder.timeText.setVisibility(View.VISIBLE);
        backTwoViewHolder.actionText.setText("点击观看");

        int startAt = listBean.getStart_at();
        int endAt = listBean.getEnd_at();
        String startMinute = DateUtil.formatDateMinute(startAt);
        String endMinute = DateUtil.formatHourMinute(endAt);
        backTwoViewHolder.timeText.setText(startMinute+"-"+endMinute);

        final String teacherName = listBean.getTeacher_name();
        int subjectId =listBean.getSubject_id();
        final int courseId = listBean.getCourse_id();
        //3：可观看回放，2：回放生成中
        int isLive = listBean.getIs_live();
        // is_live 3 means the replay can be watched: the row shows its formatted duration, and a
        // tap requests the course's replay list.
        if (isLive == 3){
            String duration = DateUtil.formatSecondsCn(listBean.getDuration());
            backTwoViewHolder.durationText.setText("时长:" + duration);
            backTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the final value captured at bind time, so the tap records the
                    // row as it was bound.
                    selectedPosition =position;
                    // The stored login token is sent as the Authorization header of the
                    // replay-list request.
                    String token =  SharedPrefs.getInstance(activity).getString(Constants.token); //检验身份登录
                    HashMap<String,Object> headerMap =new HashMap<String,Object>();
                    headerMap.put("Authorization",token);
                    // Request body: the row's course_id, plus the fixed values type 2 and
                    // is_public 1.
                    HashMap<String,Object> paramsMap =new HashMap<String,Object>();
                    paramsMap.put("course_id",courseId);
                    paramsMap.put("type",2);
                    paramsMap.put("is_public",1);

                    // A new presenter is made on each tap and given this adapter; playback starts
                    // only from onResult.
                    new ReplayPresenter(LiveOpenBackTwoAdapter.this).loadReplayList(headerMap,paramsMap);

                }
            });

        }else if(isLive ==2 ){
            // is_live 2 means the replay is still being generated: both labels say so, and a tap
            // only shows a "please wait" toast.
            backTwoViewHolder.durationText.setText("回放生成中");
            backTwoViewHolder.actionText.setText("回放生成中");
            backTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast(activity, "回放生成中，请耐心等待");

                }
            });
        }else{
            // For any other state, the duration is cleared and the listener removed, so a recycled
            // holder does not keep the previous row's click action.
            backTwoViewHolder.durationText.setText("");
            backTwoViewHolder.itemView.setOnClickListener(null);
        }

        // INVISIBLE hides the badge but keeps its space in the layout.
        backTwoViewHolder.badgeView.setVisibility(View.INVISIBLE);
        backTwoViewHolder.teacherText.setText(teacherName);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only for layout params.
        View  view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_open_back_two,viewGroup,false);
        return new BackTwoViewHolder(view);
    }

     public void setOnItemClickListener(BackTwoItemClickListener onItemClickListener) {
    }

    public interface BackTwoItemClickListener {
    }


    /**
     * Looks up the row's views once per holder, so onBindViewHolder only sets values.
     */
    public final class BackTwoViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText;
        public TextView titleText;
        public TextView timeText;
        public TextView badgeView;
        public TextView teacherText;
        public TextView actionText;
        public TextView durationText;
        public LinearLayout container;
        public BackTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_item_lop_two_video_title);
            subjectText = itemView.findViewById(R.id.tv_item_lop_two_coursename);
            teacherText = itemView.findViewById(R.id.tv_item_lop_While_two_teacher_name);
            badgeView = itemView.findViewById(R.id.tv_item_lop_two_mark);
            timeText = itemView.findViewById(R.id.tv_item_lop_While_two_time);
            actionText = itemView.findViewById(R.id.tv_item_lop_While_two_action);
            durationText = itemView.findViewById(R.id.tv_item_lop_While_two_duration);
            container = itemView.findViewById(R.id.ll_open_back_two_container);
        }
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LiveOpenBackTwoAdapter setCallback(BackTwoCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * Continues only for a CourseTabBean with err 0, non-null data and a non-empty list; any other
     * result returns silently, without a toast and without starting playback.
     */
    public void onResult(Object data) {
        if (data instanceof CourseTabBean) {

            CourseTabBean courseTabBean = (CourseTabBean) data;
            if (courseTabBean.getErr() == 0) { // 请求成功
                CourseTabBean.DataBean databean = courseTabBean.getData();
                if (null != databean) {

                    List<CourseTabBean.DataBean.ListBean> list = databean.getList();

                    if (list != null && list.size() > 0) {
                        videoInfos = new ArrayList<HuodeVideoInfo>();
                        for(int i = 0;i <list.size() ;i++){

                            CourseTabBean.DataBean.ListBean listBean =list.get(i);

                            String videoName = listBean.getTitle();
                            String presenterName ="" ;
                            int duration = listBean.getDuration();
                            String videoId = listBean.getVideoId();
                            String nickName = listBean.getTeacher();
                            boolean isCollect = listBean.getIs_coll();
                            int cId = listBean.getId();
                            int sId = listBean.getSubjectId();
                            courseYear = listBean.getYear();
                            int status = listBean.getStatus();
                            int platform = listBean.getPlatform();
                            // Only entries with status 3 and platform 1 are added to the playlist;
                            // other entries are skipped, though they still update courseYear.
                            if (status == 3 && platform ==1){
                                // The constructor gets the title, the video id, the duration as a
                                // string and two empty strings; the setters after it fill the
                                // fields the player reads.
                                HuodeVideoInfo infoAlias =new HuodeVideoInfo(videoName,videoId,""+duration,presenterName,"");
                                infoAlias.setNickname(nickName);
                                infoAlias.setVideoTitle(videoName);
                                infoAlias.setVideoId(videoId);
                                infoAlias.setIs_coll(isCollect);
                                infoAlias.setSid(sId);
                                infoAlias.setCid(cId);
                                infoAlias.setYear(""+listBean.getYear());
                                infoAlias.setType(2);

                                infoAlias.setWatched_percent(listBean.getWatched_percent());
                                infoAlias.setVideoTime(""+duration);


                                // The progress is worked out in doubles. For example, 30 s watched
                                // of 6000 s gives 0.5, which is stored as "1" so that a small
                                // amount of viewing shows as 1 rather than 0. Other values go
                                // through PercentUtil. A duration of 0 yields NaN or Infinity, and
                                // both fail the range test, so they fall to PercentUtil.
                                Double percent = Double.valueOf(listBean.getWatching_at())/Double.valueOf(listBean.getDuration())*100;
                                if(percent >0 && percent<1){
                                    infoAlias.setStrTimes("1");
                                }else{
                                    infoAlias.setStrTimes(PercentUtil.percentOf(listBean.getWatching_at(), listBean.getDuration()));
                                }

                                videoInfos.add(infoAlias);

                            }
                        }
                        // The launch metadata comes from the row recorded at tap time, while the
                        // playlist comes from the response; the playlist may be empty if no entry
                        // passed the filter.
                        LiveOpenBean.ListBean listBean = liveList.get(selectedPosition);
                        String video_id =listBean.getVideo_id();
                        int main_id = listBean.getId();
                        String name = listBean.getVideo_name();
                        int course_id = listBean.getCourse_id();
                        String course_name =listBean.getCourse_name();
                        int subjectId = listBean.getSubject_id();
                        String subjectName = listBean.getSubject_name();
                        int  projectId = listBean.getPid();
                        // The project's display name is looked up from the row's pid through the
                        // saved user session.
                        String projectName = UserSessionHelper.getProjectName(activity,projectId);
                        String teacherName = listBean.getTeacher_name();

                        // 启动点播播放
                        SpeedPlayLauncher.startOnlinePlay(activity, video_id, main_id, name
                                , course_id, course_name, subjectId, subjectName, projectId, projectName
                                , 1, "1", 0, "", 2, courseYear, false,
                                videoInfos,teacherName);

                    }

                }

            }

        }

    }


    /**
     * Failure text goes through showToast, so a host error becomes the generic network message.
     */
    public void showError(String errmsg) {
        showToast(errmsg);
    }

}
