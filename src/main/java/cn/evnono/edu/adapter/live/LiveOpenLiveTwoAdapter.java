/*
 * Binds the rows of live sessions and starts a live-room login when an on-air row is tapped. Rows
 * with is_live 0 are labelled as in class and are clickable; rows with is_live 1 get a label
 * chosen by how many minutes remain before the start. A tap parses the query part of the row's
 * client_url with getParams, stores the map with setParams and copies the room id, user id and
 * token into fields with refreshParams; startLogin2 then calls startLogin, which fills a LoginInfo
 * and registers a listener on the DWLive singleton. On a successful login, the listener saves the
 * room data to SharedPrefs and opens LivePlayActivity; login errors are shown through showMessage.
 * The per-session fields are shared by all rows and are overwritten by each bind and each tap.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.PercentUtil;
import app.util.SharedPrefs;
import util.ToastUtil;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.bean.login.GlobalBean;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveOpenLiveTwoAdapter extends RecyclerView.Adapter {
    public LiveCallback callback;
    public Context context;
    public Activity activity;
    /**
     * videoName, teacherName, startAt and endAt belong to the adapter, not to a row: every bind
     * overwrites them, so a tap sets them again from its own row before the login reads them.
     */
    public String videoName;//标题
    public String teacherName;//讲师
    public String classType;  //课程类型
    public int startAt;    //直播开始时间
    public int endAt;       //直播结束时间

    public List<LiveOpenBean.ListBean> list;
    // 房间信息
    public String viewerName;
    /**
     * userId, roomId and viewerToken are filled only by refreshParams; saveLiveInfo and startLogin
     * read whatever values they hold at that moment.
     */
    public String userId;
    public String roomId;
    public String viewerToken;
    /**
     * Built in startLogin from the nickname or the phone, and sent as the viewer name.
     */
    public String maskedPhone;
    /**
     * The query map from the last tapped row; refreshParams reads it, so setParams must run first.
     */
    public Map<String, String> params;
    /**
     * Lookup keys matched exactly, with case, against the query names that getParams extracts.
     */
    public String passwordKey = "密码";
    public String userIdKey = "userid";
    public String roomIdKey = "roomid";
    public int liveStatus;  //0:直播中 1：未开始

    public String viewerNameKey = "viewername";
    /**
     * Found by startLogin2 in the activity's decor view.
     */
    public View contentView;


    /**
     * 判断是否在主线程
     * @return 是否在主线程
     */
    public boolean isMainThread() {
        // Used by showMessage to decide whether it must post the toast to the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public interface LiveCallback {
    }



    public LiveOpenLiveTwoAdapter(List<LiveOpenBean.ListBean> list , Context context, Activity activity){
        this.list = list;
        this.context =context;
        this.activity =activity;
    }


    @Override
    public int getItemCount() {
        // list must be non-null.
        return list.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LiveViewHolder liveViewHolder =(LiveViewHolder) holder;
        final LiveOpenBean.ListBean listBean = list.get(position);
        videoName  = listBean.getVideo_name();
        liveViewHolder.titleText.setText(videoName);
        String subjectName = listBean.getSubject_name();
        String courseName = listBean.getCourse_name();

        liveStatus = listBean.getIs_live();

        teacherName = listBean.getTeacher_name();
        liveViewHolder.teacherText.setText(teacherName);

        startAt = listBean.getStart_at();
        endAt = listBean.getEnd_at();

        PercentUtil.percentOf(startAt, endAt);
        String startMinute = DateUtil.formatDateMinute(startAt);
        String endMinute = DateUtil.formatHourMinute(endAt);
        liveViewHolder.timeText.setVisibility(View.VISIBLE);
        liveViewHolder.timeText.setText(startMinute + "-" + endMinute);
        liveViewHolder.badgeView.setVisibility(View.INVISIBLE);

        // The current time in seconds, cut to int, is formatted the same way as startAt and endAt
        // so that DateUtil can count minutes between the formatted strings.
        long  now = System.currentTimeMillis()/1000;
        int  timeNow =new Long(now).intValue(); //获取当前时间戳
        // Prints the current wall-clock time to standard output; nothing else reads it.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        System.out.println("当前时间：" + format.format(date));
        String timeNowDay = DateUtil.formatDateTime(timeNow);
        String timeStartDay= DateUtil.formatDateTime(startAt);
        String timeEndDay= DateUtil.formatDateTime(endAt);

        // VISIBLE is set again in the else branch because a recycled holder may have been hidden
        // by an earlier row.
        if(TextUtils.isEmpty(courseName)||TextUtils.isEmpty(subjectName)){
            liveViewHolder.subjectText.setVisibility(View.GONE);
        }else{
            liveViewHolder.subjectText.setVisibility(View.VISIBLE);
            liveViewHolder.subjectText.setText(subjectName + "|" + courseName);
        }

        final int isLive = listBean.getIs_live();   //在线：0，未开始：1
        // While the row is bound, saveLiveInfo stores the current userId and roomId fields, which
        // come from the last tap, not from this row.
        if(isLive ==0){
             liveViewHolder.statusText.setText("上课中");
                saveLiveInfo();
            liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap sets the shared fields again from its own row, so the intent built
                    // after login carries the tapped session's teacher and class type.
                    teacherName = listBean.getTeacher_name();
                    startAt = listBean.getStart_at();
                    endAt = listBean.getEnd_at();
                    setClassType(listBean.getVideo_name());
                    // getParams returns null when client_url has fewer than two '&'-separated
                    // parts; the tap then does nothing.
                    Map<String, String> clientParams = getParams(listBean.getClient_url());
                    if (clientParams == null) {
                        return;
                    }
                    setParams(clientParams);
                    refreshParams();
                    // The order matters: refreshParams reads the map that setParams stores, and
                    // the login reads the fields that refreshParams sets.
                    startLogin2();
                }
            });

        }else if (isLive ==1){
            // Upcoming rows drop any listener a recycled holder kept from an on-air row.
            liveViewHolder.itemView.setOnClickListener(null);

            try {
                // One minute is added to the gap. If minutesBetween returns 10, humanCount is 11,
                // which shows "starting soon"; 45 gives 46, which shows "stay tuned". Zero or less
                // sets no text, and the holder keeps its previous label.
                long humanCount  = DateUtil.minutesBetween(timeNowDay,timeStartDay) + 1L;
                if (humanCount<=30 && humanCount>0){
                    liveViewHolder.statusText.setText("即将开播");
                }else if(humanCount>30){
                    liveViewHolder.statusText.setText("敬请期待");
                }
            } catch(ParseException e){
                e.printStackTrace();
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Uses the same row layout as the replay adapter; the action view serves as statusText.
        View  view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_open_back_two,viewGroup,false);
        return new LiveViewHolder(view);
    }

     public void setOnItemClickListener(LiveTwoItemClickListener onItemClickListener) {
    }

    public interface LiveTwoItemClickListener {
    }

    public final class LiveViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText;
        public TextView titleText;
        public TextView timeText;
        public TextView badgeView;
        public TextView teacherText;
        public TextView statusText;
        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.tv_item_lop_two_coursename);
            titleText = itemView.findViewById(R.id.tv_item_lop_two_video_title);
            timeText = itemView.findViewById(R.id.tv_item_lop_While_two_time);
            badgeView = itemView.findViewById(R.id.tv_item_lop_two_mark);
            teacherText = itemView.findViewById(R.id.tv_item_lop_While_two_teacher_name);
            statusText  = itemView.findViewById(R.id.tv_item_lop_While_two_action);

        }
    }

    /**
     * Returns this for chaining.
     */
    public LiveOpenLiveTwoAdapter setCallback(LiveOpenLiveTwoAdapter.LiveCallback callback) {
        this.callback = callback;
        return this;
    }


    public void onStatusChanged(String boolStr) {
    }



    /**
     * Handles a GlobalBean: code 0 shows the reservation-success toast, and any other code shows
     * the server's message.
     */
    public void onResult(Object data) {
        if (data instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) data;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                ToastUtil.showToast(context,"预约成功,请注意开播提醒");
            } else {
                ToastUtil.showToast(context,msg);
            }

        }
    }



/************************直播相关**************************************/

    /**
     * 执行直播登录
     */
    private void startLogin() {
        // 登录参数设置
        LoginInfo loginInfo = new LoginInfo();
        // Room and user come from the last refreshParams.
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);

        String phone = SharedPrefs.getInstance(context).getString(Constants.userphone);
        String nickName = SharedPrefs.getInstance(context).getString(Constants.nickname);
        String head = SharedPrefs.getInstance(context).getString(Constants.stu_file);

        // A nickname of exactly 11 characters is masked as its first 3 characters, "****" and the
        // last 4, e.g. "abcdefghijk" becomes "abc****hijk"; other nicknames are used as they are.
        // With an empty nickname, the phone is masked only if it has 11 characters; otherwise
        // maskedPhone keeps its previous value.
        if (!TextUtils.isEmpty(nickName)){
            if (nickName.length()==11){
                maskedPhone = nickName.substring(0, 3) + "****" + nickName.substring(7, 11);
            }else{
                maskedPhone = nickName;
            }

        }else{
            if (phone.length()==11){
                maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }

        loginInfo.setViewerName(maskedPhone);
        loginInfo.setViewerToken(viewerToken);
        // stu_id must be numeric: Integer.parseInt throws on missing or non-numeric text, which
        // ends the login before the listener is registered.
        String stu_id = SharedPrefs.getInstance(context).getString(Constants.stu_id);
        // The custom UA is sent as a JSON string with stu_id, phone, a fixed cid and the device
        // "android".
        JsonObject customUaConfig = new JsonObject();
        customUaConfig.addProperty("stu_id", Integer.parseInt(stu_id));
        customUaConfig.addProperty("phone", phone);
        customUaConfig.addProperty("cid", Integer.parseInt("5001"));
        customUaConfig.addProperty("device", "android");
        loginInfo.setViewerCustomUa(customUaConfig.toString());


        // The listener is set on the singleton before startLogin, and each tap replaces it, so
        // callbacks reach the latest login.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                                PublishInfo publishInfo) {

                saveLiveInfo();
                Intent intent = new Intent(context, LivePlayActivity.class);

                String headFile ="http://"+head;
                intent.putExtra("headurl",headFile);
                intent.putExtra("name",teacherName);
                intent.putExtra("class_type", getClassType());

                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // Login-failure messages are replaced by the network-unavailable text; other
                // exception text is shown as it is.
                if(e.getLocalizedMessage().contains("登录失败")){
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onException: ");
                    stringBuilder.append(e.getLocalizedMessage());
                    showMessage("网络不可用，请检查网络");
                }else{
                    showMessage(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin(); // 开始登录
    }

    /**
     * 开始登录
     */
    public final void startLogin2() {
        // Looks up the content view first, then runs the login.
        contentView = activity.getWindow().getDecorView()
                .findViewById(com.bokecc.vod.R.id.content);

        startLogin();

    }

    public final void saveLiveInfo() {
        // Writes the current userId and roomId, plus fixed user-name and password strings, under
        // the live keys in SharedPrefs.
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");

    }

    /**
     * 提示消息
     *
     * @param msg
     */
    public void showMessage(final String msg) {
        // Off the main thread, the toast is posted to the main looper, so the login listener can
        // call this from any thread.
        if(!isMainThread()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, msg);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onScuess: 2222222");
                    stringBuilder.append(msg);
                }
            });
        }else{
            ToastUtil.showToast(context, msg);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onScuess: 3333333");
            stringBuilder.append(msg);
        }
    }


    /**
     * 参数分析
     *
     * @param clientUrl 直播地址
     */
    public final Map<String, String> getParams(String clientUrl) {

        // Takes the text after the first '?', or the whole string when there is no '?', and splits
        // it on '&'; fewer than two parts returns null. Each part is split on '=': a part with no
        // value maps to "", and only the text between the first and second '=' is kept. Each part
        // split on "密码" is also stored as a key with an empty value. For example,
        // "x?roomid=R1&userid=U1" gives {roomid=R1, userid=U1, "roomid=R1"="", "userid=U1"=""}.
        final Map<String, String> paramMap = new HashMap<>();

        String params = clientUrl.substring(clientUrl.indexOf("?") + 1, clientUrl.length());
        String[] s1 = params.split("&");
        if (s1.length < 2) {
            return null;
        }

        for (String s : s1) {
            String[] ps = s.split("=");
            if (ps.length < 2) {
                paramMap.put(ps[0], "");
            } else {
                paramMap.put(ps[0], ps[1]);
            }
            String[] ners = s.split("密码");
            for (int i = 0; i < ners.length; i++) {
                paramMap.put(ners[i], "");
            }
        }

        return paramMap;
    }


    private void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * 获取配置参数
     */
    public final void refreshParams() {

        // params must have been set by setParams. A key that is missing leaves the matching field
        // with its previous value.
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }

        if (params.containsKey(userIdKey)) {
            // userId is the userid value up to the first " 密码"; for "U1" with no marker it is
            // "U1". The loop assigns the same first piece on every pass.
            String[] userstr = params.get(userIdKey).split(" 密码");
            for(int i = 0; i < userstr.length; i++) {
                if(userstr.length>0){
                    userId = userstr[0]; // 用户ID
                }
            }
        }

        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }

        if (params.containsKey(userIdKey)) {
            // viewerToken ends as the last piece after splitting on "密码:", so a value without that
            // marker sets the token to the whole userid value.
            String[] verstr = params.get(userIdKey).split("密码:");
            for(int i = 0; i < verstr.length; i++) {
                viewerToken = verstr[i]; // 验证码
            }
        }
    }


    /**
     * 获取课程类型
     *
     * @return
     */
    public String getClassType() {
        // Set from the tapped row's video name and sent as the class_type extra to
        // LivePlayActivity.
        return classType;
    }

    /**
     * 设置课程类型
     *
     * @param type
     */
    public void setClassType(String type) {
        classType = type;
    }
}
