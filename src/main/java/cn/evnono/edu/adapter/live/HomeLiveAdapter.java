/*
 * Binds live-class rows and turns each row's state label into either an entry to a live room or a
 * booking button, depending on its live state. For a class in progress, a tap checks permissions,
 * then parseUrlParams and parseLiveParams pull room, user and token values from the row's view
 * URL. startLiveRoom then logs in to the live SDK and opens the player on success. For a class not
 * yet started, the time to start picks the label, and a tap may call bookLive, whose result
 * onBookResult shows as a toast. Many fields are shared across rows and calls, so each bind and
 * tap overwrites them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.api.live.LiveBookApi;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.login.GlobalBean;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.util.TimeUtil;
import util.ToastUtil;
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

public class HomeLiveAdapter extends RecyclerView.Adapter {
    public Context context;
    private List<LiveStreamBean.DataBean.ListBean> liveList;
    private Activity activity;
    /**
     * roomKey, userKey and teacherKey are the map keys that parseLiveParams looks up in the parsed
     * URL parameters.
     */
    String roomKey;
    String userKey;
    private String userId;
    /**
     * These per-row fields belong to the whole adapter. Each bind overwrites them, and the click
     * handlers and startLiveRoom read whatever values were stored last.
     */
    private int liveStates;
    private String roomId;
    private Map<String, String> urlParams;
    private String extraParam;
    private String viewerToken;
    String teacherKey;
    private String teacherName;
    private int liveStart;
    private int liveEnd;
    private String courseName;
    private String viewerName;
    private View contentView;
    private String title;
    private String courseware;
    private String classUrl;
    private String classType;

    public HomeLiveAdapter(List<LiveStreamBean.DataBean.ListBean> dataBeans, Activity activity, Context context) {
        this.liveList = dataBeans;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live, parent, false);
            return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every row is a LiveViewHolder, since onCreateViewHolder ignores the view type.
        final LiveViewHolder itemHolder = ((LiveViewHolder) holder);
        courseName = liveList.get(position).getS_name();
        String ssName = liveList.get(position).getSs_name();
        liveStates = liveList.get(position).getLive_states();
        liveList.get(position).getYears();
        teacherName = liveList.get(position).getLive_instructor();
        itemHolder.handNameText.setText("老师:"+teacherName);
        // Start and end are passed to TimeUtil as ints. The start is shown as a full date-time and
        // the end as a time only, joined as start-end.
        liveStart = liveList.get(position).getLive_lat();
        liveEnd = liveList.get(position).getLive_eat();
        final String startText = TimeUtil.formatDateTime(liveStart);
        String endText = TimeUtil.formatTime(liveEnd);
        final int is_msg = liveList.get(position).getIs_msg();
        liveList.get(position).getLive_id();
        itemHolder.scheduleText.setText("时间:"+startText+"-"+endText);
        courseware = liveList.get(position).getLive_courseware();
        // The courseware text is only a default. The state branches below replace it with the
        // combined subject and course title.
        itemHolder.courseNameText.setText(courseware);

        int live_states = liveList.get(position).getLive_states();
        if (live_states == 0) {
            itemHolder.stateText.setText("上课中");
            // With both names empty the title view is hidden. Otherwise the title joins them, so
            // subject Math and course Algebra give "Math | Algebra".
            if (TextUtils.isEmpty(ssName) && TextUtils.isEmpty(courseName)) {
                itemHolder.courseNameText.setVisibility(View.GONE);
            } else {
                title = ssName + " | " + courseName;
                itemHolder.courseNameText.setVisibility(View.VISIBLE);
                itemHolder.courseNameText.setText(title);
            }

            // Stores the current userId and roomId fields in shared preferences at bind time,
            // before any tap on this row has parsed its URL.
            saveLiveSession();
            itemHolder.stateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four permissions must be granted to enter the room. If any one is
                    // missing, PermissionDialog is shown instead and nothing else happens on this
                    // tap.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        liveList.get(position).getLive_platform();
                        LiveStreamBean.DataBean.ListBean listBean = liveList.get(position);
                        teacherName = listBean.getLive_instructor();
                        classType = listBean.getLive_courseware();
                        classUrl = listBean.getCla_url();

                        // A view URL with fewer than two &-separated parameters makes
                        // parseUrlParams return null, and the tap ends here without logging in.
                        String livePwd = listBean.getLive_viewurl();
                        urlParams = parseUrlParams(livePwd);
                        if (urlParams == null) {
                            return;
                        }
                        // parseLiveParams fills roomId, userId, extraParam and viewerToken from
                        // the map, and startLiveRoom reads them, so this order must be kept.
                        parseLiveParams();
                        startLiveRoom();

                    } else {
                        new PermissionDialog("在线课堂", activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA).show();
                    }
                }
            });

        } else if (live_states == 1) { //0上课中 默认状态  1未开课
            // Holders are recycled, so the listener that an in-progress row set on this label is
            // removed and the text is cleared before the new state is chosen.
            itemHolder.stateText.setOnClickListener(null);
            itemHolder.stateText.setText("");

            try {
                // The current time in seconds, cast to int to match the int start and end times
                // that are passed to TimeUtil.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                int at = (int) currentTimeMillis;

                String nowDateTime = TimeUtil.toDateTimeString(at);
                String startDateTime = TimeUtil.toDateTimeString(liveStart);
                TimeUtil.toDateTimeString(liveEnd);
                // minutesToStart is the minute count that TimeUtil gives between now and the
                // start. daysToStart is the day count between the two calendar dates.
                long minutesToStart = TimeUtil.minutesBetween(nowDateTime, startDateTime);
                String today = TimeUtil.toDateString(at);
                String startDate = TimeUtil.toDateString(liveStart);
                int daysToStart = TimeUtil.daysBetween(today, startDate);
                long minutesToStartPlusOne = minutesToStart + 1;
                // The branches are tried in order. A shifted minute count from 1 to 30 shows the
                // upcoming label, then 3 or more days shows the stay-tuned label, then more than
                // 30 minutes within fewer than 3 days offers booking. For example, a count of 29
                // becomes 30 and shows upcoming, while 30 becomes 31 and moves on to the later
                // checks. A count of 0 or less with fewer than 3 days matches no branch, which
                // leaves the label empty.
                if (minutesToStartPlusOne <= 30 && minutesToStartPlusOne >0) {
                    //即将开课
                    itemHolder.stateText.setText("即将开播");
                    title = ssName + " | " + courseName;
                    itemHolder.courseNameText.setText(title);

                } else if (daysToStart >=3) {
                    //敬请期待
                    itemHolder.stateText.setText("敬请期待");
                    title = ssName + " | " + courseName;
                    itemHolder.courseNameText.setText(title);
                } else if (minutesToStartPlusOne > 30 && daysToStart <3) { //三个条件都不满则预约
                    title = ssName + " | " + courseName;
                    // is_msg 1 means the class is already booked, so the label shows booked and
                    // gets no listener. Any other value makes the label a booking button.
                    if (is_msg == 1) { //1已预约
                        itemHolder.stateText.setText("已预约");
                    } else {
                        itemHolder.stateText.setText("预约");
                        itemHolder.stateText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Booking needs a network; without one, only a toast is shown.
                                // When is_msg is 2, the label switches to booked as soon as
                                // bookLive returns, whatever result onBookResult later reports.
                                // For any other value the label is left unchanged.
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    int live_id = liveList.get(position).getLive_id();
                                    if (is_msg == 2) {
                                        bookLive(live_id);
                                        itemHolder.stateText.setText("已预约");
                                        itemHolder.courseNameText.setText(title);
                                    } else {
                                        bookLive(live_id);
                                    }

                                } else {
                                    ToastUtil.show(context,"网络不可用，请检查网络");
                                }
                            }
                        });
                    }
                    itemHolder.courseNameText.setText(title);
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

        }

        // Replaces any earlier row listener with one that does nothing, so taps on the row body
        // have no effect.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void startLiveRoom() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);

        // The room and user ids come from parseLiveParams and the token from the same parse. The
        // viewer name comes from the stored nickname or phone.
        LoginInfo loginInfo = new LoginInfo();
        //------------------------必须参数，请自行设置--------------------------//
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        String userphone = SharedPrefs.getInstance(context).getString(Constants.userphone);
        String nickname = SharedPrefs.getInstance(context).getString(Constants.nickname);
        String stuFile = SharedPrefs.getInstance(context).getString(Constants.stu_file);
        // A name is masked to its first three and last four characters only when it is exactly 11
        // characters long, e.g. 12345678901 becomes 123****8901. A nickname of another length is
        // used as it is. The phone is used only when the nickname is empty. A phone that is not 11
        // characters long leaves viewerName at its previous value.
        if (!TextUtils.isEmpty(nickname)) {
            if(nickname.length()==11) {
                viewerName = nickname.substring(0, 3) + "****" + nickname.substring(7, 11);
            } else {
                viewerName = nickname;
            }
        } else {
            if(userphone.length()==11){
                viewerName = userphone.substring(0, 3) + "****" + userphone.substring(7, 11);//手机号前三位+****+后四位
            }
        }
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // The login parameters and listener are registered first. startLogin below then begins the
        // login, whose outcome arrives in onLogin or onException.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLiveSession();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://"+stuFile);
                intent.putExtra("name", teacherName);
                intent.putExtra("class_type", classType);
                intent.putExtra("class_url", classUrl);
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {

                // A failure message containing the login-failed text is shown as a network error,
                // and any other message is shown as the SDK gave it. showToast posts to the main
                // thread when this callback runs on another thread.
                if( e.getLocalizedMessage().contains("登录失败")){
                    showToast("网络不可用,请检查网络");
                }else{
                    showToast(e.getLocalizedMessage());
                }

            }
        }, loginInfo);


        DWLive.getInstance().startLogin();
    }


    public void setOnItemClickListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    private OnLiveClickListener listener;


    public interface OnLiveClickListener {

    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no footer row.
        return liveList.size();
    }


    /**
     * Writes the current userId and roomId fields under the live session keys, along with fixed
     * username and password values.
     */
    private void saveLiveSession() {
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");
    }


    /**
     * Sends a booking request for one live id through a LiveBookApi built with this adapter. The
     * stored login token goes in the Authorization header.
     */
    public void bookLive(int id) {
        LiveBookApi liveBookApi = new LiveBookApi(this);
        String token = SharedPrefs.getInstance(context).getString(Constants.token);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", id);
        liveBookApi.requestBook(headers, params);
    }

    /**
     * Only a GlobalBean result is handled: code 0 shows the booking-success toast and any other
     * code shows the server's message. Results of other types are ignored.
     */
    public void onBookResult(Object result) {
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


    public void showMessage(String error) {
        showServerMessage(error);
    }

    /**
     * Errors that contain Constants.hostError become a generic network-unavailable toast, and
     * others are shown as received.
     */
    public void showServerMessage(String error) {
        if (error.contains(Constants.hostError)) {
            ToastUtil.show(context, "网络不可用,请检查网络");
        } else {
            ToastUtil.show(context, error);
        }
    }

    /**
     * True only on the main thread. A thread without a looper has a null myLooper and so yields
     * false.
     */
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Shows a toast from any thread. Off the main thread the call is posted to the main looper; on
     * it, the call runs directly.
     */
    public void showToast(final String msg) {
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(context, msg);
                            Log.d("TAG", "onScuess: 2222222"+msg);
                        }
                    });
        } else {
            ToastUtil.show(context, msg);
            Log.d("TAG", "onScuess: 3333333"+msg);
        }
    }

    private void parseLiveParams() {
        // Each value is taken only if its key is present, so a missing key leaves that field at
        // its previous value.
        if (urlParams.containsKey(roomKey)) {
            roomId = urlParams.get(roomKey);
        }
        if (urlParams.containsKey(userKey)) {
            // userId is the text before the first space-and-password marker in the user entry, or
            // the whole entry if the marker is absent. The loop assigns that same first piece on
            // each pass.
            String[] split1 = urlParams.get(userKey).split(" 密码");
            for (int i = 0; i < split1.length; i++) {
                if (split1.length > 0) {
                    userId = split1[0];
                }
            }
        }
        if (urlParams.containsKey(teacherKey)) {
            extraParam = urlParams.get(teacherKey);
        }
        if (urlParams.containsKey(userKey)) {
            // viewerToken ends as the last piece after splitting on the password-and-colon marker,
            // so "u1 密码:abc" gives "abc". With no marker, it is the whole entry.
            String[] split1 = urlParams.get(userKey).split("密码:");
            for (int i = 0; i < split1.length; i++) {
                viewerToken = split1[i];
            }
        }

    }

    /**
     * Everything after the first ? is split on &. With no ? the whole string is used, because
     * indexOf returns -1 and the substring starts at 0.
     */
    private Map<String, String> parseUrlParams(String liveUrl) {
        Map<String, String> params = new HashMap<String, String>();
        String paramsUrl = liveUrl.substring(liveUrl.indexOf("?") + 1, liveUrl.length());
        String[] paramsAndValue = paramsUrl.split("&");
        // Fewer than two pieces returns null, which the tap handler treats as no room to enter.
        if (paramsAndValue.length < 2) {
            return null;
        }
        for (String obj : paramsAndValue) {
            String[] param = obj.split("=");
            // A piece without = maps its name to an empty string, and so does a piece like "a=",
            // because split drops trailing empty strings. With several = signs, only the text
            // between the first and second is kept as the value.
            if (param.length < 2) {
                params.put(param[0], "");
                LogUtil.log(param[0]);
            } else {
                // only the key is logged, values may hold the viewer password
                LogUtil.log(param[0]);
                params.put(param[0], param[1]);
            }

            // Each piece is also split on the password marker, and every fragment is stored as a
            // key with an empty value, so a piece without the marker is also stored whole as a
            // key. For example, "x?roomid=R&userid=U" yields roomid to R and userid to U, plus
            // keys "roomid=R" and "userid=U" with empty values.
            String[] split1 = obj.split("密码");
            for (int i = 0; i < split1.length; i++) {
                params.put(split1[i], "");
            }
        }
        return params;
    }


    /**
     * Looks up the row's views once. The state label is the view that gets the room-entry or
     * booking listener.
     */
    final class LiveViewHolder extends RecyclerView.ViewHolder {


        TextView courseNameText;
        TextView historyText;
        TextView scheduleText;
        TextView handNameText;
        LinearLayout liveStateLayout;
        TextView stateText;


        public LiveViewHolder(View itemView) {
            super(itemView);
            courseNameText = itemView.findViewById(R.id.histoey_course_name);
            historyText = itemView.findViewById(R.id.history_text);
            scheduleText = itemView.findViewById(R.id.history_schedule);
            handNameText = itemView.findViewById(R.id.hand_name_text);
            liveStateLayout = itemView.findViewById(R.id.ll_live_state_text);
            stateText = itemView.findViewById(R.id.state_text);
        }
    }

}
