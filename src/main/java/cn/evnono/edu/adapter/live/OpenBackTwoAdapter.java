/*
 * Lists live-stream rows and, when a ready row is tapped, requests its playback list and opens the
 * online player. Binding shows different content for state 3 and state 2. A state-3 row is
 * clickable once both storage permissions are granted: the click saves the row index in
 * clickedPosition and sends a PlaybackRequester call for that row's s_id. handleResponse turns the
 * returned items into a HuodeVideoInfo playlist and launches SpeedPlayLauncher for the row at
 * clickedPosition. onRequestFailed turns errors into a toast.
 */
package cn.evnono.edu.adapter.live;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.mvp.presenter.PlaybackRequester;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.live.OpenBackBean;
import app.util.SpeedPlayLauncher;
import app.util.UserSessionHelper;
import app.util.SharedPrefs;
import app.util.PercentUtil;
import cn.evnono.edu.util.TimeUtil;
import util.ToastUtil;
import cn.evnono.edu.view.PermissionDialog;

import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenBackTwoAdapter extends RecyclerView.Adapter{
    /**
     * Backs getItemCount and every bind; handleResponse also indexes it with clickedPosition, so
     * the list must still hold that index when the response arrives.
     */
    private List<LiveStreamBean.DataBean.ListBean> streamList;
    private final int mode;

    public OpenBackTwoAdapter(List<LiveStreamBean.DataBean.ListBean> streamList,Activity activity,int mode) {
        this.mode = mode;
        this.streamList = streamList;
        this.activity = activity;
    }
        /**
         * Context for the permission checks, the token lookup, toasts and the player launch.
         */
        public Activity activity;
        /**
         * Rebuilt by each handleResponse that has a non-empty list, and passed to the player as
         * its playlist.
         */
        private ArrayList<HuodeVideoInfo> videoInfos;
        /**
         * Overwritten for every returned item, including items filtered out later, so the player
         * gets the last list entry's years.
         */
        private int years;
        /**
         * Per-item scratch value shared across loop passes in handleResponse.
         */
        private int videoDuration;
        private OnItemClickListener itemClickListener;
        private OpenBackDataListener dataListener;
        /**
         * Set by the click handler just before the request and read in handleResponse to pick
         * which row to play; it starts at 0.
         */
        private int clickedPosition;

        final class OpenBackViewHolder extends RecyclerView.ViewHolder {

            TextView subtitleText;
            TextView courseNameText;
            TextView instructorText;
            TextView scheduleText;
            TextView timeText;
            TextView durationText; //总时长
            TextView stateText;
            LinearLayout playbackTimeLayout;//回放时间

            public OpenBackViewHolder(View view) {
                super(view);
                subtitleText = view.findViewById(R.id.history_text);
                courseNameText = view.findViewById(R.id.histoey_course_name);
                instructorText = view.findViewById(R.id.hand_name_text);
                scheduleText = view.findViewById(R.id.history_schedule);
                timeText = view.findViewById(R.id.history_time);
                stateText = view.findViewById(R.id.state_text);
                durationText = view.findViewById(R.id.total_at);
                playbackTimeLayout = view.findViewById(R.id.ll_playback_time_time);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_two, parent, false);
            return new OpenBackViewHolder(view);
        }


        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // Holders are recycled, so the duration view, state text and click listener are reset
            // first; a row that is neither state 2 nor 3 keeps "点击观看" and gets no click listener.
            OpenBackViewHolder mViewHolder = (OpenBackViewHolder) holder;
            mViewHolder.durationText.setVisibility(View.VISIBLE);
            mViewHolder.stateText.setText("点击观看");
            mViewHolder.itemView.setOnClickListener(null);

            String s_name = streamList.get(position).getS_name();
            String ss_name = streamList.get(position).getSs_name();
            String live_courseware = streamList.get(position).getLive_courseware();
            int live_states = streamList.get(position).getLive_states();
            String live_instructor = streamList.get(position).getLive_instructor();
            int sId = streamList.get(position).getLive_s_id();
            //回放详细数值
            List<LiveStreamBean.DataBean.RectBean> rect = streamList.get(position).getRect();

            //根据回放状态显示
                if (live_states==3) {
                    mViewHolder.playbackTimeLayout.setVisibility(View.VISIBLE);
                    //字幕
                    if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                        mViewHolder.subtitleText.setVisibility(View.GONE);
                    } else {
                        mViewHolder.subtitleText.setText(ss_name);//字幕
                    }
                    if (rect!=null){
                        // An empty rect list sets no duration text here.
                        if (rect.size()>0){
                            // Each rect entry overwrites durationText, so the last entry wins.
                            // Example: total_at "1830" gives 1830/60 = 30, shown as "时长:30分钟";
                            // integer division drops the extra 30 seconds.
                            for (int i=0;i<rect.size();i++){
                                String total_at = rect.get(i).getTotal_at();//总时长
                                if (!total_at.equals("0")) {
                                    // A non-numeric total_at makes Integer.valueOf throw
                                    // NumberFormatException during binding.
                                    int total=Integer.valueOf(total_at);
                                    int sumMin=total/60;
                                    mViewHolder.durationText.setText("时长:"+sumMin+"分钟");//总时长
                                }else {
                                    int live_duration = streamList.get(position).getLive_duration();
                                    int SumMin  =live_duration/60;
                                    mViewHolder.durationText.setText("时长:"+SumMin+"分钟");//固定的时长
                                }
                            }
                        }
                    }else {

                        // With no rect list, the row's live_duration in seconds is used instead.
                        int live_duration = streamList.get(position).getLive_duration();
                        int SumMin  =live_duration/60;
                        mViewHolder.durationText.setText("时长:"+SumMin+"分钟");//固定的时长
                    }
                    mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("tag", "onClick: " );
                            //判断手机读写权限是否已打开
                            boolean hasPermission1 = (ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                            boolean hasPermission2 = (ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                            if (hasPermission1&&hasPermission2){
                                // Captures the position from bind time; handleResponse relies on
                                // this being set before the request goes out.
                                clickedPosition = position;
                                // The stored token is sent as the Authorization header.
                                String token = SharedPrefs.getInstance(activity).getString(Constants.token);
                                HashMap<String, Object> headers= new HashMap<String, Object>();
                                headers.put("Authorization", token);
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("s_id",sId);
                                params.put("typ","2");
                                params.put("rule","1");
                                new PlaybackRequester(OpenBackTwoAdapter.this).request(headers, params);
                            }else{
                                PermissionDialog dialog = new PermissionDialog("视频学习", activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                dialog.show();
                            }


                        }
                    });
                } else if (live_states==2){

                    if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                        mViewHolder.subtitleText.setVisibility(View.GONE);
                    } else {
                        mViewHolder.subtitleText.setVisibility(View.VISIBLE);
                        mViewHolder.subtitleText.setText(ss_name);//字幕
                    }
                    mViewHolder.playbackTimeLayout.setVisibility(View.GONE);//回放时间
                    mViewHolder.stateText.setText("回放生成中");
                    // A state-2 row only shows a waiting toast when tapped.
                    mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(activity,"回放生成中，请耐心等待");
                        }
                    });
                }
                 // Applied to every state: INVISIBLE keeps the schedule view's space, while GONE
                 // removes the time view from the layout.
                 mViewHolder.scheduleText.setVisibility(View.INVISIBLE);
                 mViewHolder.instructorText.setText(live_instructor);
                 mViewHolder.timeText.setVisibility(View.GONE);
                 mViewHolder.courseNameText.setText(live_courseware);
        }
    //处理回放视频列表
    public void handleResponse(Object response) {
        // Anything other than an OpenBackBean with err 0, non-null data and a non-empty list is
        // ignored: no player opens and videoInfos is left unchanged.
        if (response instanceof OpenBackBean){
            OpenBackBean backBean = (OpenBackBean) response;
            if (backBean.getErr()==0){
                //回放信息
                OpenBackBean.DataBean data = backBean.getData();
                if (data!=null){
                    List<OpenBackBean.DataBean.ListBean> list = data.getList();
                    if (list!=null&&list.size()>0){
                        // A new list each time, so the playlist holds only this response's
                        // entries.
                        videoInfos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OpenBackBean.DataBean.ListBean listBean = list.get(i);
                            String live_courseware = listBean.getLive_courseware();
                            int live_duration = listBean.getLive_duration();
                            String live_revideo_id = listBean.getLive_revideo_id();
                            String live_instructor = listBean.getLive_instructor();
                            final boolean is_coll = listBean.getIs_coll();
                            int live_id = listBean.getLive_id();
                            int live_s_id = listBean.getLive_s_id();
                            listBean.getCla_url();
                            years = listBean.getYears();
                            final List<OpenBackBean.DataBean.RectBean> rect = listBean.getRect();
                            // Only items with state 3 and platform 1 become playlist entries.
                            if (listBean.getLive_states()==3&&listBean.getLive_platform()==1)
                            {
                                HuodeVideoInfo info = new HuodeVideoInfo(live_courseware, live_revideo_id,
                                        "" + live_duration, "", "");
                                info.setNickname(live_instructor);
                                info.setVideoTitle(live_courseware);
                                info.setVideoId(live_revideo_id);
                                info.setIs_coll(is_coll);
                                info.setSid(live_s_id);
                                info.setCid(live_id);
                                if (rect!=null){
                                    if (rect.size()>0){
                                        // Each rect entry overwrites strTimes and videoDuration,
                                        // so the last entry decides both.
                                        for (int j=0;j<rect.size();j++){
                                            int lecture_at = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();
                                            if (total_at.equals("0")) {
                                                // As in the bind code, a "0" total falls back to
                                                // live_duration and counts as unwatched.
                                                videoDuration = live_duration;
                                                info.setStrTimes("0");
                                                continue;
                                            }
                                            // Watched share as a percentage. Example: lecture_at
                                            // 30 of total_at "6000" gives 0.5, which falls in
                                            // (0,1) and is stored as "1". Example: 1500 of "6000"
                                            // gives 25, so PercentUtil.percentOf(1500, 6000) is
                                            // used.
                                            Double durationSum = Double.valueOf(lecture_at)/Double.valueOf(total_at)*100;

                                            if (durationSum>0&&durationSum<1){
                                                info.setStrTimes("1");
                                            }else {
                                                info.setStrTimes(PercentUtil.percentOf(lecture_at, Integer.valueOf(total_at)));
                                            }
                                            videoDuration = Integer.valueOf(total_at);
                                        }
                                    }
                                }else {

                                    // Without a rect list the item's live_duration is used and
                                    // progress counts as "0".
                                    videoDuration = live_duration;
                                    info.setStrTimes("0");
                                }
                                // videoDuration is a field, so if the rect list is empty this item
                                // gets the previous item's value.
                                info.setVideoTime(""+videoDuration);
                                videoInfos.add(info);
                            }
                        }
                        //调用回放播放器
                        LiveStreamBean.DataBean.ListBean bean = streamList.get(clickedPosition);
                        // Launch data comes from the tapped row in streamList, not from the
                        // response; only the playlist comes from the response.
                        String cur_video_id = bean.getLive_revideo_id();
                        int live_s_id = bean.getLive_s_id();
                        int ss_id = bean.getSs_id();
                        String title = bean.getLive_courseware();
                        int live_id = bean.getLive_id();
                        int live_pid = bean.getLive_pid();
                        String ssname = bean.getSs_name();
                        bean.getS_name();
                        String cla_url = bean.getCla_url();
                        String cls_img = UserSessionHelper.getProjectName(activity, live_pid);
                        // The player receives the tapped row's video id together with the whole
                        // videoInfos list.
                        SpeedPlayLauncher.startOnlinePlay(activity,cur_video_id,live_id,title,ss_id,ssname,live_s_id,"公开课",live_pid,cls_img, 1,"1",0,cla_url,2,years,bean.getIs_coll(),videoInfos,bean.getLive_instructor());

                    }
                }
            }

        }
    }

    /**
     * Failures share the same toast path as showErrorToast.
     */
    public void onRequestFailed(String msg) {
        showErrorToast(msg);
    }


    public void showErrorToast(String msg) {
        // A message containing Constants.hostError is replaced by a generic "network unavailable"
        // toast; any other message is shown as is.
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, msg);
        }
    }



    /**
     * Declares no methods.
     */
    public interface OnItemClickListener {


    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public OpenBackTwoAdapter setDataListener(OpenBackDataListener listener) {
        this.dataListener = listener;
        return this;
    }

    public interface OpenBackDataListener {

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // streamList must be non-null here.
        return streamList.size();
    }
}
