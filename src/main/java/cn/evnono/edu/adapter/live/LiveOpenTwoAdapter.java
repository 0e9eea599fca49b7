/*
 * Shows one row per live session and, for a session in state 0, turns a tap into a login to the
 * DWLive room followed by opening LivePlayActivity. On a tap, the four runtime permissions are
 * checked first. The row's view URL is then parsed into params, and parseFields copies room id,
 * user id and viewer token into fields that login() reads. That order matters because each step
 * reads state left by the one before it. State 1 rows get a countdown label instead of a click
 * action, and saveLoginInfo mirrors the room and user fields into SharedPrefs.
 */
package cn.evnono.edu.adapter.live;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.login.GlobalBean;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.PercentUtil;
import cn.evnono.edu.util.TimeUtil;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for a list of live sessions. Fields such as startTime, endTime, instructor and
 * courseware are shared by all rows and are overwritten on every bind. The login callback reads
 * them later, so it sees whatever row was bound last; instructor is set again on click.
 */
public class LiveOpenTwoAdapter extends RecyclerView.Adapter {

    /**
     * These are filled only by parseFields from the tapped row's URL and read by login() and
     * saveLoginInfo(). They stay null until the first tap and afterwards keep the last tapped
     * row's values.
     */
    private String roomId;
    private String userId;
    private String viewerToken;
    private String viewerName;

    private int liveStates;
    private int startTime;
    private int endTime;
    private String instructor;

    private String courseware;
    // 参数键名
    String userIdKey = "userid";
    String roomIdKey = "roomid";
    String viewerNameKey = "viewername";


    private List<LiveStreamBean.DataBean.ListBean> dataList;

    public Context context;
    private Activity activity;
    private String maskedName;
    private View contentView;
    private String classUrl;
    private String classType;
    /**
     * This is replaced on every permitted tap by parseParams, and parseFields dereferences it
     * without a null check, so it must be set before parseFields runs.
     */
    private Map<String, String> params;

    public LiveOpenTwoAdapter(List<LiveStreamBean.DataBean.ListBean> dataList, Context context, Activity activity) {
        this.dataList = dataList;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 做一个接口变量作为外面传进来的监听对象
     */
    private OpenTwoListener listener;


    public LiveOpenTwoAdapter setListener(OpenTwoListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two,
                parent, false);
        return new CourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;

        String s_name = dataList.get(position).getS_name();
        String ss_name = dataList.get(position).getSs_name();
        liveStates = dataList.get(position).getLive_states();
        instructor = dataList.get(position).getLive_instructor();
        courseViewHolder.instructorText.setText(instructor);
        this.startTime = dataList.get(position).getLive_lat();
        this.endTime = dataList.get(position).getLive_eat();

        PercentUtil.percentOf(startTime, endTime);

        // The locals shadow the int fields, so `this.` is needed to reach the raw values that
        // TimeUtil formats here and again at 142–143.
        String startTime = TimeUtil.formatTime(this.startTime);
        String endTime = TimeUtil.formatTime(this.endTime);

        courseViewHolder.timeText.setVisibility(View.VISIBLE);
        courseViewHolder.timeText.setText(startTime + "-" + endTime);
        courseViewHolder.scheduleText.setVisibility(View.INVISIBLE);
        courseware = dataList.get(position).getLive_courseware();
        courseViewHolder.coursewareText.setText(courseware);
        String light_position = dataList.get(position).getLive_viewurl();

        long currentTimeMillis = System.currentTimeMillis();//当前时间的毫秒数
        long sec = currentTimeMillis / 1000;
        // The current time is kept in whole seconds and narrowed to int so it can go through the
        // same TimeUtil.formatDate call as the int start and end fields.
        int yTime = new Long(sec).intValue();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date date = new Date();// 获取当前时间
        System.out.println("当前时间：" + sdf.format(date)); // 输出当前时间

        // Both strings come from the same formatter, so the state 1 branch compares like with like
        // when it passes them to getTimeDifference.
        String currDate = TimeUtil.formatDate(yTime);
        String start_lat = TimeUtil.formatDate(this.startTime);
        String end_lat = TimeUtil.formatDate(this.endTime);

        long s_c = TimeUtil.compareDate(start_lat, currDate);
        long c_e = TimeUtil.compareDate(currDate, end_lat);
        int live_states = dataList.get(position).getLive_states();

        long i = Math.abs(yTime - this.startTime);

        // Only state 0 installs a click listener. For any other state, the holder's previous
        // listener is removed and the state text is cleared.
        courseViewHolder.itemView.setOnClickListener(null);
        courseViewHolder.stateText.setText("");
        if (live_states == 0) {
            courseViewHolder.stateText.setText("上课中");

            // The name is hidden only when both names are empty. If only s_name has text, the row
            // is still shown but with ss_name, which may be empty.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                courseViewHolder.courseName.setVisibility(View.GONE);
            } else {
                courseViewHolder.courseName.setVisibility(View.VISIBLE);
                courseViewHolder.courseName.setText(ss_name);
            }
            // At bind time this writes the fields from the most recent tap, or null before any
            // tap, not values from this row.
            saveLoginInfo();

            courseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {

                    // All four permissions must already be granted. If any one is missing, nothing
                    // is parsed and a PermissionDialog asks for the same four.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        // The row is re-read at tap time, so instructor matches the tapped row
                        // rather than the row bound last, which the login callback would otherwise
                        // send.
                        LiveStreamBean.DataBean.ListBean listBean = dataList.get(position);
                        instructor = listBean.getLive_instructor();

                        classType = listBean.getLive_courseware();
                        classUrl = listBean.getCla_url();

                        String light_position = listBean.getLive_viewurl();

                        // parseParams returns null when the query has fewer than two '&'-separated
                        // pieces, and then the tap does nothing.
                        params = parseParams(light_position);
                        if (params == null) {
                            return;
                        }
                        // parseFields must run before login() because login() copies roomId,
                        // userId and viewerToken straight into the LoginInfo.
                        parseFields();
                        login();

                    } else {
                        new PermissionDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).show();
                    }
                }
            });
        } else if (live_states == 1) {
            try {
                String cTimeText = currDate;

                String AteXt = start_lat;

                // One is added to the raw difference before the checks. A difference of 29 gives
                // 30 and "即将开播", while 30 gives 31 and "敬请期待". A result of 0 or less matches
                // neither branch, so stateText stays empty from the reset above and courseName
                // keeps its previous text.
                long deviation = TimeUtil.getTimeDifference(cTimeText, AteXt) + 1;

                if (deviation <= 30 && deviation > 0) {
                    courseViewHolder.stateText.setText("即将开播");
                    courseViewHolder.courseName.setText(ss_name);
                } else if (deviation > 30) {
                    courseViewHolder.stateText.setText("敬请期待");
                    courseViewHolder.courseName.setText(ss_name);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Login needs the fields set by parseFields. The viewer name and head-image path come from
     * SharedPrefs instead of the row.
     */
    private void login() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        final LoginInfo info = new LoginInfo();

        info.setRoomId(roomId);

        info.setUserId(userId);
        String userphone = SharedPrefs.getInstance(context).getString(Constants.userphone);

        String nickname = SharedPrefs.getInstance(context).getString(Constants.nickname);

        String stu_file = SharedPrefs.getInstance(context).getString(Constants.stu_file);

        // The viewer name is masked as first 3 characters, "****", then last 4: for example,
        // "13812345678" becomes "138****5678". A non-empty nickname always takes priority and is
        // used as is when it is not exactly 11 characters. If the phone number is not exactly 11
        // characters, maskedName keeps its previous value, which is null before the first masking.
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() == 11) {
                maskedName = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            } else {
                maskedName = nickname;
            }
        } else {
            if (userphone.length() == 11) {
                maskedName = userphone.substring(0, 3) + "****" + userphone.substring(7, 11);
            }
        }

        info.setViewerName(maskedName);
        info.setViewerToken(viewerToken);

        // This registers the callbacks together with the login info, and startLogin() below must
        // follow for the callbacks to fire. Errors go through showToast, which posts to the main
        // thread when it is called from another thread.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 保存登录信息
                saveLoginInfo();

                Intent intent = new Intent(context, LivePlayActivity.class);

                intent.putExtra("headurl", ("http://" + stu_file));
                // instructor and the other fields are read when the callback runs, not when
                // login() was called.
                intent.putExtra("name", instructor);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);
                String currDate = TimeUtil.formatTimeString(TimeUtil.getCurrentTime() + "");
                String start_lat = TimeUtil.formatTimeString(startTime + "");
                String end_lat = TimeUtil.formatTimeString(endTime + "");
                long s_c = TimeUtil.compareTime(currDate, start_lat);
                long c_e = TimeUtil.compareTime(currDate, end_lat);
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing "登录失败" is shown as a network-unavailable hint, and any
                // other message is shown as the SDK gives it.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    Log.e("tag", "onException: " + e.getLocalizedMessage());
                    showToast("网络不可用，请检查网络");
                } else {
                    showToast(e.getLocalizedMessage());
                }
            }
        }, info);

        DWLive.getInstance().startLogin();
    }

    private OpenTwoItemClickListener itemClickListener;

    public void setOnItemClickListener(OpenTwoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OpenTwoItemClickListener {

    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The six TextViews are looked up once per inflated row and reused on every rebind.
     */
    final class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, coursewareText, scheduleText, instructorText, courseName, stateText;

        public CourseViewHolder(View itemView) {
            super(itemView);

            courseName = itemView.findViewById(R.id.histoey_course_name);
            coursewareText = itemView.findViewById(R.id.history_text);
            timeText = itemView.findViewById(R.id.history_time);
            scheduleText = itemView.findViewById(R.id.history_schedule);
            instructorText = itemView.findViewById(R.id.hand_name_text);
            stateText = itemView.findViewById(R.id.state_text);
        }
    }

    public interface OpenTwoListener {

    }


    /**
     * Stores the current userId and roomId along with fixed username and password values under the
     * live keys from Constants.
     */
    private void saveLoginInfo() {
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");
    }


    /**
     * Only a GlobalBean is acted on, and any other result is ignored. Code 0 shows the
     * reservation-success toast, and any other code shows the server's msg.
     */
    public void handleResult(Object result) {
        if (result instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) result;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.show(context, msg);
            }
        }
    }

    /**
     * A thread with no Looper gets null from myLooper(), so it counts as not main.
     */
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Off the main thread, the toast is posted to a Handler on the main looper. On the main
     * thread, it is shown right away.
     */
    public void showToast(final String message) {
        if (!isMainThread()) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, message);
                    Log.d("TAG", "onScuess: 2222222" + message);
                }
            });
        } else {
            ToastUtil.show(context, message);
            Log.d("TAG", "onScuess: 3333333" + message);
        }
    }

    // 解析参数
    private void parseFields() {
        // Each field is overwritten only when its key is present, so a missing key leaves the
        // value from an earlier tap.
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }

        if (params.containsKey(userIdKey)) {
            String split = params.get(userIdKey);
            // userId becomes the text before the first " 密码". For "abc 密码:xyz" that gives "abc",
            // and a value without the marker is used whole. Each loop pass assigns the same a[0].
            String[] a = split.split(" 密码");
            for (int i = 0; i < a.length; i++) {
                if (a.length > 0) {
                    userId = a[0];
                }
            }

        }
        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }
        if (params.containsKey(userIdKey)) {
            String split = params.get(userIdKey);
            // viewerToken becomes the last piece after splitting on "密码:". For "abc 密码:xyz" that
            // gives "xyz", and a value without the marker is used whole.
            String[] a = split.split("密码:");
            for (int i = 0; i < a.length; i++) {
                viewerToken = a[i];
            }
        }
    }

    /**
     * Takes the text after the first '?', or the whole string when there is none since indexOf
     * gives -1, and splits it on '&'. For "h?roomid=R&userid=U" this yields roomid→R and userid→U.
     * For "a=b=c" only "b" is kept. A piece with no '=' maps to "". Each piece split on "密码" is
     * also stored as a key with an empty value.
     */
    private Map<String, String> parseParams(String lighturl) {

        Map<String, String> paramsMap = new HashMap<>();
        //获取参数
        lighturl = lighturl.substring(lighturl.indexOf("?") + 1, lighturl.length());
        String[] paramsArr = lighturl.split("&");

        if (paramsArr.length < 2) {
            return null;
        } else {
            for (String param : paramsArr) {
                String[] urls = param.split("=");

                if (urls.length < 2) {
                    paramsMap.put(urls[0], "");
                } else {
                    paramsMap.put(urls[0], urls[1]);
                }
                String[] strArray = param.split("密码");
                for (int i = 0; i < strArray.length; i++) {
                    paramsMap.put(strArray[i], "");
                }
            }
            return paramsMap;
        }
    }

    public void handleError(String message) {
    }
}
