/*
 * Binds live course entries to rows, showing teacher, time range, courseware and a state label
 * chosen from live_states and from how far the start time is from now. For a course in progress,
 * tapping the state label checks four runtime permissions. It then parses the entry's view URL
 * into query parameters, copies room, user and token values into fields and logs into the live
 * SDK, which on success opens the play activity. For an upcoming course inside the booking window,
 * tapping the label sends a booking request through LiveBookApi. Many per-row values live in
 * instance fields shared by binding, click handlers and the login callback, so they hold whatever
 * the latest bind or click wrote.
 */
package cn.evnono.edu.adapter.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.api.live.LiveBookApi;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;
import cn.evnono.edu.util.TimeUtil;
import app.util.LogUtil;
import cn.evnono.edu.view.PermissionDialog;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//直播adapter，用于显示直播课程列表
public class LiveTwoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by position in getItemCount, in every bind and later inside click
     * handlers.
     */
    private List<LiveStreamBean.DataBean.ListBean> beans;
    private OnItemClickListener itemClickListener;
    public Context context;
    private Activity activity;
    private ItemCallback callback;
    /**
     * Separator used when applyLiveParams splits the userid value into user id and token parts.
     */
    String passwordLabel = "密码";
    /**
     * Query parameter names looked up in urlParams by applyLiveParams.
     */
    String useridKey = "userid";
    String roomidKey = "roomid";
    String viewernameKey = "viewername";
    /**
     * Result of parseQueryParams for the last tapped live row; a null result ends the tap before
     * applyLiveParams runs.
     */
    private Map<String, String> urlParams;
    /**
     * userId, roomId, viewerName and viewerToken are filled by applyLiveParams and read by
     * loginToLive and saveLiveInfo; keys missing from the URL leave the previous values in place.
     */
    private String userId;
    private String roomId;
    private String viewerName;
    private String viewerToken;
    /**
     * Scratch values overwritten on every bind; title is also read again by the booking click
     * handler at the moment it runs.
     */
    private int liveState;
    private String courseName;
    private int startTime;
    private int endTime;
    private String title;
    /**
     * Assigned only in loginToLive.
     */
    private View contentView;
    /**
     * Persists between logins, so a login that sets no new name reuses the previous one.
     */
    private String displayName;
    private String instructor;
    private String classType;
    /**
     * classType and classUrl are set when a live row is tapped and passed as intent extras after
     * login.
     */
    private String classUrl;
    private String courseware;

    //直播列表的页面适配器适配器初始化
    public LiveTwoAdapter(List<LiveStreamBean.DataBean.ListBean> beans, Context context, Activity activity) {
        // Stores the given list reference as is; changes made to that list through other
        // references show up here.
        this.beans = beans;
        this.context = context;
        this.activity = activity;
    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LiveTwoAdapter setCallback(ItemCallback callback) {
        this.callback = callback;
        return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//每个item要显示的效果
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_two, parent, false);
        // Every view type gets the same holder type, which onBindViewHolder casts to without
        // checking.
        return new CourseViewHolder(view);
    }

    //根据数据把课程名称、课程老师、课程上课时间等显示到对应的控件上
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every view touched in one branch below must be reset or set
        // again in the other branches.
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        //获取课程名称
        courseName = beans.get(position).getS_name();
        //获取科目名称
        String  ss_name = beans.get(position).getSs_name();
        //获取直播状态
        liveState = beans.get(position).getLive_states();
        //获取课程学年信息
        int  years = beans.get(position).getYears();
        //获取老师名称
        instructor = beans.get(position).getLive_instructor();

        courseViewHolder.handNameView.setText(instructor);
        //获取课程开始时间
        startTime = beans.get(position).getLive_lat();
        //获取课程结束时间
        endTime = beans.get(position).getLive_eat();
        // Start and end are int second values; the two formatted clocks are joined with "-" for
        // the time label.
        String  startString = TimeUtil.formatClock(startTime);
        String  endString = TimeUtil.formatClock(endTime);
        int is_msg = beans.get(position).getIs_msg();
        // Resets state left by an earlier bind of this recycled holder: the schedule view is
        // hidden and any live or booking click listener is removed.
        courseViewHolder.scheduleView.setVisibility(View.INVISIBLE);
        courseViewHolder.stateView.setOnClickListener(null);
        courseViewHolder.historyTimeView.setVisibility(View.VISIBLE);
        courseViewHolder.historyTimeView.setText(startString+"-"+endString);
        //获取课件名称
        courseware = beans.get(position).getLive_courseware();
        courseViewHolder.historyTextView.setText(courseware);
        //当前时间的戳
        long time = System.currentTimeMillis() / 1000;
        Long time2 = new Long(time);
        int s = time2.intValue();
        // Now and the start time are both formatted to date strings so getTimeDiff can compare
        // them in the state 1 branch.
        String startTimeM =  TimeUtil.formatDate(s);
        String startTimeM2 =  TimeUtil.formatDate(startTime);
        int state = beans.get(position).getLive_states();
        //直播状态   0：上课中  1：预约
        if (state==0){
            courseViewHolder.stateView.setText("上课中");
            // The title is built when either name is non-empty; years is joined straight onto the
            // course name, e.g. "Math", 3 and "Unit" give "Math | 3Unit".
            if (!TextUtils.isEmpty(ss_name)||!TextUtils.isEmpty(courseName)) {
                if (years != 0) {
                    title = ss_name + " | " + years + courseName;
                } else {
                    title = ss_name + " | " + courseName;
                }
                courseViewHolder.courseNameView.setVisibility(View.VISIBLE);
                courseViewHolder.courseNameView.setText(title);
            } else {
                courseViewHolder.courseNameView.setVisibility(View.GONE);
            }
            // Runs during binding and stores the userId and roomId fields as they stand, which
            // come from the latest tap, not from this row.
            saveLiveInfo();
            courseViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用的时候再check一遍权限，如果有权限，执行操作
                    int checkReadStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int checkWriteStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                    int checkCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    if (checkReadStoragePermission == PackageManager.PERMISSION_GRANTED &&
                            checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED &&
                            checkAudioPermission == PackageManager.PERMISSION_GRANTED &&
                            checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                        // position is the one captured when this listener was created at bind
                        // time.
                        LiveStreamBean.DataBean.ListBean listBean = beans.get(position);
                        //讲次
                        classType = listBean.getLive_courseware();
                        classUrl = listBean.getCla_url();
                        instructor = listBean.getLive_instructor();
                        //参数
                        String url = listBean.getLive_viewurl();
                        //解析url参数
                        urlParams = parseQueryParams(url);
                        // parseQueryParams returns null when the query has fewer than two
                        // "&"-separated pieces.
                        if (urlParams == null) {
                            return;
                        }
                        // Must run before loginToLive, which reads roomId, userId and viewerToken
                        // from the fields this sets.
                        applyLiveParams();
                        loginToLive();
                    } else {
                        // When any of the four permissions is missing, only the dialog is shown;
                        // the user has to tap again after granting.
                        PermissionDialog dialog = new PermissionDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                        dialog.show();
                    }
                }
            });
        }else if (state==1){

            try {
                // i is the difference between now and the start time as computed by getTimeDiff; l
                // and k are the day values of now and of the start, and day is the number of days
                // between them.
                long i = TimeUtil.getTimeDiff(startTimeM, startTimeM2);
                long l = TimeUtil.toDay(s);
                long k = TimeUtil.toDay(startTime);
                int day = TimeUtil.daysBetween(l,k);
                // Checked in order. i+1 in 1..30 gives 即将开播; otherwise day >= 3 gives 敬请期待;
                // otherwise i+1 > 30 opens booking. When none match, stateView keeps the text left
                // by an earlier bind of this holder.
                if ((i+1)<=30&&(i+1)>0){
                    courseViewHolder.stateView.setText("即将开播");
                    if (years != 0) {
                        title = ss_name + " | " + years + courseName;
                    } else {
                        title = ss_name + " | " + courseName;
                    }
                    courseViewHolder.courseNameView.setText(title);
                } else if (day>=3){
                    courseViewHolder.stateView.setText("敬请期待");
                    if (years != 0) {
                        title = ss_name + " | " + years + courseName;
                    } else {
                        title = ss_name + " | " + courseName;
                    }
                    courseViewHolder.courseNameView.setText(title);
                } else if ((i+1)>30&&day<3){
                    //在预约时间内
                    if (years != 0) {
                        title = ss_name + " | " + years + courseName;
                    } else {
                        title = ss_name + " | " + courseName;
                    }
                    // is_msg 1 shows the booked label and attaches no listener, so tapping does
                    // nothing.
                    if (is_msg == 1) {
                        courseViewHolder.stateView.setText("已预约");
                    } else {
                        courseViewHolder.stateView.setText("预约");
                        courseViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    int live_id = beans.get(position).getLive_id();
                                    // With is_msg 2 the label and title change at once; with any
                                    // other value only the request is sent and the label keeps
                                    // "预约" until the row is bound again.
                                    if (is_msg==2){
                                        bookLive(live_id);
                                        courseViewHolder.stateView.setText("已预约");
                                        courseViewHolder.courseNameView.setText(title);
                                    }else{
                                        bookLive(live_id);
                                    }
                                } else {
                                    ToastUtil.show(context,"网络不可用，请检查网络");
                                }
                            }
                        });
                    }
                    courseViewHolder.courseNameView.setText(title);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        courseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * Logs into the live SDK with values that applyLiveParams and the preferences provide; called
     * only from the live row's tap handler.
     */
    private void loginToLive() {
        // Looks up the window's content view and keeps it in the contentView field.
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);

        // 输入口令后登录
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        Context context = this.context;
        // Phone, nickname and avatar path come from shared preferences saved elsewhere in the app.
        String phone = SharedPrefs.getInstance(context).getString(Constants.userphone);
        String nickname = SharedPrefs.getInstance(context).getString(Constants.nickname);
        //头像
        String headurl = SharedPrefs.getInstance(context).getString(Constants.stu_file);
        // Copied into a final local so the login callback uses the instructor of the tapped row,
        // even if a later bind overwrites the field first.
        final String liveInstructor = instructor;

        if (!TextUtils.isEmpty(nickname)) {
            // Only an 11-character value is masked, e.g. "13812345678" becomes "138****5678". The
            // phone is used only when nickname is empty. A nickname of any other length is used as
            // it is; a phone of any other length leaves displayName as the previous login set it.
            if (nickname.length()==11) {
                String phoneFrist = nickname.substring(0, 3);
                String phoneTwo = "****";
                String phoneThree = nickname.substring(7, 11);
                displayName = phoneFrist + phoneTwo + phoneThree;
            } else {
                displayName = nickname;
            }
        }else{
            if (phone.length()==11) {
                String phoneFrist = phone.substring(0, 3);
                String phoneTwo = "****";
                String phoneThree = phone.substring(7, 11);
                displayName = phoneFrist + phoneTwo + phoneThree;
            }
        }
        loginInfo.setViewerName(displayName);
        loginInfo.setViewerToken(viewerToken);
        // Registers the listener and login data; startLogin below must come after this call so the
        // SDK has them.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                                final PublishInfo publishInfo) {
                saveLiveInfo();
                Intent intent = new Intent(LiveTwoAdapter.this.context, LivePlayActivity.class);
                intent.putExtra("headurl","http://"+headurl);
                intent.putExtra("name", liveInstructor);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);
                LiveTwoAdapter.this.context.startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // Any SDK message containing "登录失败" is replaced with the network-unavailable text;
                // others are shown as given.
                if (e.getLocalizedMessage().contains("登录失败")){
                    showToastOnUiThread("网络不可用,请检查网络");
                }else{
                    showToastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        // Starts the login; the result arrives only through the listener registered above.
        DWLive.getInstance().startLogin();
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
//返回展示数据长度
        return beans.size();
    }
    /**
     * Looks up the six text views once per holder so binds reuse them.
     */
    final class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView courseNameView;
        TextView historyTextView;
        TextView historyTimeView;
        TextView scheduleView;
        TextView handNameView;
        TextView stateView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            courseNameView = itemView.findViewById(R.id.histoey_course_name);
            historyTextView = itemView.findViewById(R.id.history_text);
            historyTimeView = itemView.findViewById(R.id.history_time);
            scheduleView = itemView.findViewById(R.id.history_schedule);
            handNameView = itemView.findViewById(R.id.hand_name_text);
            stateView = itemView.findViewById(R.id.state_text);
        }
    }
    /**
     * Writes userId and roomId plus two fixed strings under the live login keys of shared
     * preferences.
     */
    private void saveLiveInfo() {
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");
    }
    public interface OnItemClickListener {
    }
    public interface ItemCallback {

    }
    //预约直播
    public void bookLive(int id) {
        // The API object is given this adapter.
        LiveBookApi liveBookApi = new LiveBookApi(this);
        String token = SharedPrefs.getInstance(context).getString(Constants.token);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", id);
        liveBookApi.request(header, map);
    }
    //预约直播的回调
    public void onBookResult(Object object) {
        if (object instanceof GlobalBean) {
            GlobalBean b = (GlobalBean) object;
            int code = b.getCode();
            String msg = b.getMsg();
            if (code == 0) {
                ToastUtil.show(context,"预约成功,请注意开播提醒");
            } else {
                ToastUtil.show(context,msg);
            }
        }
    }
    /**
     * Passes straight to showErrorToast.
     */
    public void showMessage(String message) {
        showErrorToast(message);
    }
    public void showErrorToast(String message) {
        // Messages containing Constants.hostError are replaced by the network-unavailable text.
        if (message.contains(Constants.hostError)) {
            ToastUtil.show(context,"网络不可用,请检查网络");
        } else {
            ToastUtil.show(context,message);
        }
    }
    protected boolean isMainThread() {
        // False on threads without a looper, since myLooper then returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }
    //在主线程显示提示
    public void showToastOnUiThread(final String message) {
        boolean mainThread = isMainThread();
        if (!mainThread) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.show(context,message);
                    Log.d("TAG", "onScuess: 2222222"+message);
                }
            });
        } else {
            ToastUtil.show(context,message);
            Log.d("TAG", "onScuess: 3333333"+message);
        }
    }
    //从url参数中取出直播登录参数
    private void applyLiveParams() {
        if (urlParams.containsKey(roomidKey)) {
            roomId = urlParams.get(roomidKey);
        }
        if (urlParams.containsKey(useridKey)) {
            String[] split = urlParams.get(useridKey).split(" " + passwordLabel);
            // Each pass assigns split[0], so userId ends up as the first piece.
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        if (urlParams.containsKey(viewernameKey)) {
            viewerName = urlParams.get(viewernameKey);
        }
        if (urlParams.containsKey(useridKey)) {
            String[] split = urlParams.get(useridKey).split(passwordLabel + ":");
            // Each pass overwrites viewerToken, so the last piece remains.
            for (int i = 0; i < split.length; i++) {
                viewerToken = split[i];
            }
        }
    }
    //url解析
    private Map<String, String> parseQueryParams(String str) {
        Map<String, String> paramPair = new HashMap<>();
        // 获得链接中传递的参数
        int beginIndex = str.indexOf("?");
        int endIndex = str.length();
        String paramsStr = str.substring(beginIndex + 1, endIndex);
        String array[] = paramsStr.split("&");
        // A single parameter, or an empty query, returns null and the caller stops.
        if (array.length < 2) {
            return null;
        }
        for (String value : array) {
            // Only the text between the first and second "=" is kept; a piece with no "=" maps its
            // name to "".
            String[] param = value.split("=");
            if (param.length < 2) {
                paramPair.put(param[0], "");
                LogUtil.debug(param[0]);
            } else {
                // 参数值可能带有口令，只记录参数名
                LogUtil.debug(param[0]);
                paramPair.put(param[0], param[1]);
            }
            // Each piece is also split on "密码" and every fragment stored as a key with an empty
            // value, e.g. "roomid=5" adds the key "roomid=5" mapped to "".
            String[] longs = value.split("密码");
            for (int i = 0; i < longs.length; i++) {
                paramPair.put(longs[i], "");
            }
        }
        return paramPair;
    }
}
