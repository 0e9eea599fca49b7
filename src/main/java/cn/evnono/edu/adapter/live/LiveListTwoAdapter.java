/*
 * Binds each lesson row of one day group and runs the two actions a row can start: booking a
 * lesson that has not started, and joining a live room that is in progress. For rows with is_live
 * 1, the label is chosen from the minutes and calendar days until the start time and from is_mark;
 * tapping "预约" sends live_id through LiveMarkPresenter, and the result is shown as a toast by
 * onResponse. Tapping "上课中" runs parseQuery on client_url, then parseLoginParams, then
 * doLiveLogin, and that order matters because each step reads fields the one before it set. On a
 * successful login, saveLiveParams runs and LivePlayActivity starts. roomId, userId, viewerToken,
 * params and lecturer are adapter fields shared by all rows, so the most recent bind or tap
 * decides their values.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.LiveItemBean;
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

import app.presenter.live.LiveMarkPresenter;

import app.util.LogUtil;
import app.util.DateUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListTwoAdapter extends RecyclerView.Adapter {
    /**
     * roomId, userId and viewerToken are written by parseLoginParams and read by doLiveLogin and
     * saveLiveParams; a key missing from the parsed URL leaves the value from an earlier tap in
     * place.
     */
    public String roomId;
    public String userId;
    public String viewerName;
    public String viewerToken;
    public Map<String, String> params;
    /**
     * These must match the query parameter names in client_url exactly, because the map lookup is
     * case-sensitive.
     */
    public String userIdKey = "userid";
    public String roomIdKey = "roomid";
    public String viewerNameKey = "viewername";
    /**
     * Rewritten on every bind and again on each "上课中" tap, so the Intent carries the lecturer of
     * the row that was tapped.
     */
    public String lecturer;
    /**
     * Kept between logins; if neither the nickname nor the phone sets it, the value from an
     * earlier call is sent, or null on the first call.
     */
    public String displayName;
    public String class_url;
    public String class_type;

    public final Activity activity;
    public Context context;
    public List<LiveItemBean> items;


    public LiveListTwoAdapter(List<LiveItemBean> list, Context context, Activity activity) {
        this.items = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_item, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The default view type is used, so there is a single row type and onCreateViewHolder only
        // inflates item_live_item.
        return super.getItemViewType(position);
    }

    public boolean isMainThread() {
        // myLooper() returns null on a thread that has no looper, so such threads also count as
        // not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null is also rejected by instanceof, so only LiveViewHolder rows are bound.
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            final LiveItemBean bean = items.get(position);

            String subject = bean.getSubject_name();
            String course = bean.getCourse_name();
            // String concatenation turns a null subject or course into the text "null".
            liveViewHolder.subject.setText(subject + "|" + course);

            String start = bean.getLive_name();
            liveViewHolder.title.setText(start);

            //不需要展示 直播中标识
            liveViewHolder.img_playing.setVisibility(View.GONE);
            int intStartTime = bean.getLive_at_start();
            int intEndTime = bean.getLive_at_end();
            // end holds the formatted start time and startTime the formatted end time, and the
            // time label joins them in that order, as start-end.
            String end = DateUtil.formatDateMinute(intStartTime);
            String startTime = DateUtil.formatHourMinute(intEndTime);
            final int live_id = bean.getLive_id();
            final int live = bean.getIs_live();
            final int ismark = bean.getIs_mark();
            // 获取当前时间戳（以毫秒为单位）
            long timestamp = System.currentTimeMillis();

            // 将时间戳转换为秒
            long timestampInSeconds = timestamp / 1000;
            // appointEnd is the current Unix time in seconds narrowed to int, and it goes through
            // the same formatters as intStartTime, so the two can be compared as date strings
            // below.
            int appointEnd = (int) (Long.valueOf(timestampInSeconds).longValue());
            String appointEndTime = DateUtil.formatDateTime(appointEnd);

            String appointStartTime = DateUtil.formatDateTime(intStartTime);

            liveViewHolder.tv_playing.setVisibility(View.INVISIBLE);
            liveViewHolder.time.setVisibility(View.VISIBLE);
            liveViewHolder.time.setText(end + "-" + startTime);
            lecturer = bean.getLive_lecturer();

            // live_type 1 and 2 append a course-type label after three spaces; any other value
            // shows the lecturer alone.
            if (bean.getLive_type() == 1) {
                liveViewHolder.tv_lecturer.setText(lecturer + "   " + "客观课");
            } else if (bean.getLive_type() == 2) {
                liveViewHolder.tv_lecturer.setText(lecturer + "   " + "主观课");
            } else {
                liveViewHolder.tv_lecturer.setText(lecturer);
            }

            // The timestamps are ordered so that the earlier one is passed first, and this pair
            // only feeds logTimeDifference; nothing in the row depends on it.
            int nowDate = Integer.parseInt(String.valueOf(DateUtil.currentUnixTime()));

            int timeStamp1 = 0;
            int timeStamp2 = 0;
            if (DateUtil.isBeforeNow(intStartTime, "yyyy-MM-dd HH:mm")) {
                timeStamp1 = intStartTime;
                timeStamp2 = nowDate;
                DateUtil.logTimeDifference(timeStamp1, timeStamp2);
            } else {
                timeStamp1 = nowDate;
                timeStamp2 = intStartTime;
                DateUtil.logTimeDifference(timeStamp1, timeStamp2);
            }

            // mfinute is minutesBetween(now, start) plus one. If that returns 29, mfinute is 30
            // and the row shows "即将开播". If it returns 30, mfinute is 31 and the row falls to the
            // booking branch. With days >= 3 the row shows "敬请期待". If mfinute <= 0 and days < 3,
            // no branch runs, so the text stays empty and no listener is set.
            liveViewHolder.tv_appoint.setText("");
            // Both are cleared first so that a recycled holder does not keep an earlier row's
            // label or tap action when none of the branches below sets them.
            liveViewHolder.tv_appoint.setOnClickListener(null);
            // is_live 1 is the not-started case and 0 is the in-class case; any other value leaves
            // the label empty with no tap action.
            if (live == 1) {//未开播
                try {
                    // minutes counts from now to the start time, and days compares only the
                    // calendar-day parts of the two times; a ParseException from either skips
                    // every branch and leaves the cleared label.
                    long minutes = DateUtil.minutesBetween(appointEndTime, appointStartTime);
                    int days = DateUtil.daysBetween(DateUtil.formatDay(appointEnd), DateUtil.formatDay(intStartTime));
                    long mfinute = minutes + 1;
                    if (mfinute <= 30 && mfinute > 0) {
                        liveViewHolder.tv_appoint.setText("即将开播");
                        liveViewHolder.ly_playnMark.setBackgroundResource(R.drawable.py_normal_60);

                    } else if (days >= 3) {
                        liveViewHolder.tv_appoint.setText("敬请期待");
                        liveViewHolder.ly_playnMark.setBackgroundResource(R.drawable.py_normal_60);

                    } else if (mfinute > 30 && days < 3) {
                        // is_mark 1 means the lesson is already booked, so the row shows the
                        // checked background instead of the booking action.
                        if (ismark == 1) {
                            liveViewHolder.tv_appoint.setText("已预约");
                            liveViewHolder.ly_playnMark.setBackgroundResource(R.drawable.py_checked_60);
                            liveViewHolder.tv_appoint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            liveViewHolder.tv_appoint.setText("预约");
                            liveViewHolder.ly_playnMark.setBackgroundResource(R.drawable.py_appoint_60);
                            liveViewHolder.tv_appoint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // NETWORK_NONE is treated as no network, and NETWORK_WIFI or
                                    // NETWORK_MOBILE as usable. Any other value does nothing.
                                    int netState = NetworkUtils.getNetworkState(context);  // 获得网络状态
                                    if (netState == NetworkUtils.NETWORK_NONE) {
                                        ToastUtil.showToast(context, "网络不可用，请检查网络");
                                    } else if (netState == NetworkUtils.NETWORK_WIFI || netState == NetworkUtils.NETWORK_MOBILE) {
                                        // ismark is the value captured at bind. The row switches
                                        // to the booked look as soon as reserveLive is called,
                                        // before the server answers, so a refused booking appears
                                        // only as the toast from onResponse.
                                        if (ismark != 1) {
                                            reserveLive(live_id);
                                            liveViewHolder.tv_appoint.setText("已预约");
                                            liveViewHolder.ly_playnMark.setBackgroundResource(R.drawable.py_checked_60);
                                            // Replacing the listener means a second tap on the
                                            // same bound row cannot send another booking request.
                                            liveViewHolder.tv_appoint.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });

                                        }

                                    }
                                }
                            });
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (live == 0) {
                liveViewHolder.tv_appoint.setText("上课中");
                liveViewHolder.tv_appoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = bean.getClient_url();
                        // client_url needs at least two query pairs. With fewer, parseQuery
                        // returns null and the tap does nothing.
                        params = parseQuery(url);
                        if (params == null) {
                            return;
                        }
                        // Re-read here because binding later rows overwrites this shared field.
                        lecturer = bean.getLive_lecturer();
                        parseLoginParams();
                        doLiveLogin();
                    }
                });

            }

            // 设置列表项点击事件
            liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }

    }


    /**
     * Logs into the live room through DWLive using the roomId, userId and viewerToken that
     * parseLoginParams set, so it must run after that method. An 11-character nickname, or the
     * stored phone when the nickname is empty, is masked to its first three and last four
     * characters; for example "abcdefghijk" becomes "abc****hijk". Other nicknames are used
     * unchanged. The stored stu_id must parse as an int, or a NumberFormatException leaves this
     * method before login starts. The listener is registered with loginInfo before startLogin is
     * called.
     */
    public final void doLiveLogin() {
        LoginInfo loginInfo = new LoginInfo(); // 新建用户登录实例
        loginInfo.setRoomId(roomId); // 设置直播间ID
        loginInfo.setUserId(userId); // 设置用户ID
        String phone = SharedPrefs.getInstance(context).getString(Constants.userphone);

        String stu_name = SharedPrefs.getInstance(context).getString(Constants.nickname);
        String stu_file = SharedPrefs.getInstance(context).getString(Constants.stu_file);
        if (!TextUtils.isEmpty(stu_name)) {

            if (stu_name.length() == 11) {
                displayName = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
            } else {
                displayName = stu_name;
            }

        } else {
            if (phone.length() == 11) {
                displayName = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }

        loginInfo.setViewerName(displayName); // 设置用户名

        loginInfo.setViewerToken(viewerToken); // 设置用户TOKEN

        //传入用户自定义信息
        String studentID = SharedPrefs.getInstance(context).getString(Constants.stu_id);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stu_id", Integer.parseInt(studentID));
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("cid", Integer.parseInt("5001"));
        jsonObject.addProperty("device", "android");
        loginInfo.setViewerCustomUa(jsonObject.toString());

        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onException(DWLiveException e) {//登录直播间失败会在此提示
                // A message containing "登录失败" is shown as a network hint, and any other message is
                // shown as it is; showToast is used because it moves the toast to the main looper
                // when the callback runs on another thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    showToast("网络不可用，请检查网络");

                } else {
                    showToast(e.getLocalizedMessage());

                }
            }

            @Override
            public void onLogin(TemplateInfo templateInfo,
                                Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 登录直播间成功后就会进入此方法，可携带此方法中的参数进行跳转（下一步为播放页面）
                saveLiveParams();

                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://"+stu_file);
                intent.putExtra("name", lecturer);
                intent.putExtra("class_url", class_url);
                intent.putExtra("class_type", class_type);
                DateUtil.currentShortDateTime();
                //登陆成功跳转至直播播放页
                context.startActivity(intent);
            }
        }, loginInfo); // 此loginInfo就是上方所填写的信息
        // startLogin()后登录流程开始
        DWLive.getInstance().startLogin();
    }


    /**
     * Copies values from params into the login fields, and a missing key leaves the old field
     * value. The userid value is cut at the first " 密码", so "abc 密码:xyz" gives userId "abc".
     * viewerToken takes the last piece after splitting the same value on "密码:", which gives "xyz"
     * here; a value without "密码:" becomes the token whole.
     */
    public final void parseLoginParams() {
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }
        if (params.containsKey(userIdKey)) {
            String string = params.get(userIdKey);

            //以当前的循环进行循环，如果数组长度大于0则为真，赋值userId
            for (int i = 0; i < string.split(" 密码").length; i++) {
                if (string.split(" 密码").length > 0) {
                    userId = string.split(" 密码")[0];
                }
            }
        }
        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }
        if (params.containsKey(userIdKey)) {
            String viewer = params.get(userIdKey);
            for (int i = 0; i < viewer.split("密码:").length; i++) {
                viewerToken = viewer.split("密码:")[i];

            }
        }
    }

    // 定义点击回调接口
    public interface OnLiveItemClickListener {
        void onItemClick(LiveItemBean item, int position);
    }

    //点击事件接口实例
    public OnLiveItemClickListener itemClickListener;

    public void setOnItemClickListener(OnLiveItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Parses the text after the first "?" into name-value pairs, or the whole string when there is
     * no "?", since indexOf then returns -1. For "a?roomid=R&userid=U" it gives roomid=R and
     * userid=U. A pair without "=" maps its name to an empty value, and a value that contains "="
     * keeps only the text before that second "=". Fewer than two "&"-separated pairs returns null,
     * and query must not be null.
     */
    public final Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        int index = query.indexOf("?");
        String[] pairs = query.substring(index + 1, query.length()).split("&");
        if (pairs.length < 2) {
            return null;
        }
        for (String pair : pairs) {
            String[] param = pair.split("=");
            if (param.length < 2) {
                params.put(param[0], "");
                LogUtil.d(param[0]);
            } else {
                // 参数值可能含有登录密码，只记录参数名
                LogUtil.d(param[0]);
                params.put(param[0], param[1]);
            }
            String[] pwdpair = pair.split("密码");
            for (int i = 0; i < pwdpair.length; i++) {
                params.put(pwdpair[i], "");
            }
        }
        return params;
    }

    public void onMessage(String message) {
        //接收服务器响应的String数据
    }

    /**
     * Only a GlobalBean is handled: code 0 shows the booking-success toast, and any other code
     * shows the bean's msg. Other objects are ignored.
     */
    public void onResponse(Object object) {
        //接收服务器响应的Object数据
        if (object instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) object;
            int code = bean.getCode();
            String message = bean.getMsg();
            if (code == 0) {  //预约成功
                ToastUtil.showToast(context, "预约成功,请注意开播提醒");

            } else {
                ToastUtil.showToast(context, message);
            }
        }
    }

    /**
     * Builds a new presenter for each call and passes this adapter to it; the stored token goes
     * into the Authorization entry and the lesson id is sent as live_id.
     */
    public void reserveLive(final int id) {
        LiveMarkPresenter presenter = new LiveMarkPresenter(this);
        String token = SharedPrefs.getInstance(context).getString(Constants.token);
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("Authorization", token);

        Map<String, Object> postBody = new HashMap<>();
        postBody.put("live_id", id);
        presenter.markLive(fieldMap, postBody);
    }


    /**
     * Off the main thread the toast is posted to the main looper, and on the main thread it is
     * shown at once.
     */
    public void showToast(final String string) {
        if (!isMainThread()) {
            //子线程中弹出Toast
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, string);
                }
            });
        } else {
            //在主线程中弹出Toast
            ToastUtil.showToast(context, string);
        }
    }

    /**
     * Stores the userId and roomId used for the login that just succeeded, and writes fixed values
     * under two other keys.
     */
    public final void saveLiveParams() {
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");
    }

    public final class LiveViewHolder extends RecyclerView.ViewHolder {
        public TextView time, tv_lecturer, tv_playing, tv_appoint, title, subject;
        public LinearLayout ly_playnMark;
        public ImageView img_playing;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.tv_subject);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_live_time);
            tv_playing = itemView.findViewById(R.id.live_playing);
            tv_lecturer = itemView.findViewById(R.id.live_lecturer);
            ly_playnMark = itemView.findViewById(R.id.linear_appoint);
            img_playing = itemView.findViewById(R.id.img_playing);
            tv_appoint = itemView.findViewById(R.id.tv_appoint);
        }
    }
}
