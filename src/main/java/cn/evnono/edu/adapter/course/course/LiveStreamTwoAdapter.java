/*
 * Shows a list of live-course rows followed by one footer row, and lets a row either book an
 * upcoming session or join one in progress. Binding reads each row's start and end times and its
 * is_live and is_mark flags to choose the status label and what a tap on it does. Booking sends
 * the live id through LiveBookApi, and onReserveResult turns a GlobalBean reply into a toast.
 * Joining runs parseUrlParams, parseLoginParams and login in that order on the row's client_url.
 * These steps share adapter fields, so the most recent tap decides the room, user and token, and a
 * successful login saves the ids and opens LivePlayActivity.
 */
package cn.evnono.edu.adapter.course.course;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.api.live.LiveBookApi;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseLiveBean;
import cn.evnono.edu.bean.login.GlobalBean;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Positions 0 to items.size()-1 map to entries of items, and the one extra last position is the
 * footer.
 */
public class LiveStreamTwoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list passed to the constructor is kept as it is, so changes to it show only after the
     * caller notifies the adapter.
     */
    private List<CourseLiveBean.DataBean.ListBean> items;
    private OnItemClickListener itemClickListener;
    /**
     * Used for the permission checks and PermissionDialog, while context serves inflation,
     * preferences, toasts and starting LivePlayActivity.
     */
    private final Activity activity;

    public LiveStreamTwoAdapter(List<CourseLiveBean.DataBean.ListBean> items, Context context, Activity mActivity) {
        this.items = items;
        this.context = context;
        this.activity = mActivity;

    }

    /**
     * View type 1 comes from getItemViewType only for the last position and gets the footer, which
     * is inflated with no parent. Any other type inflates a row against parent without attaching
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.foot_item_layout, null);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_two, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Footer holders fall through untouched, so whenever a row is bound, position is a valid index
     * into items.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LiveStreamTwoAdapter.ItemViewHolder) {
            final LiveStreamTwoAdapter.ItemViewHolder mHolder = (LiveStreamTwoAdapter.ItemViewHolder) holder;
            final CourseLiveBean.DataBean.ListBean bean = items.get(position);
            // Joins the subject type name and subject name with "|", for example "Math|Algebra".
            mHolder.courseNameText.setText(bean.getSubject_type_name() + "|" + bean.getSubject_name());
            String liveName = bean.getLive_name();
            mHolder.historyText.setText(liveName);
            mHolder.stateImage.setVisibility(View.GONE);

            //开始和直播结束时间
            int startTime = bean.getLive_at_start();
            int endTime = bean.getLive_at_end();
            String timeStart = TimeUtil.formatStartTime(startTime);
            String timeEnd = TimeUtil.formatEndTime(endTime);


            //预约直播参数
            final int liveId = bean.getLive_id();
            final int isLive = bean.getIs_live();
            final int isMark = bean.getIs_mark();


            // Current time in whole seconds, cut to int to match the bean's int timestamps;
            // 1,700,000,123,456 ms becomes 1,700,000,123. The date strings of now and of the start
            // feed the day comparison below.
            long nowTime = System.currentTimeMillis() / 1000;
            Long longTime = new Long(nowTime);
            final int nowTimeSecond = longTime.intValue();
            String date = TimeUtil.formatDate(nowTimeSecond);
            String dateNow = TimeUtil.formatDate(startTime);


            mHolder.scheduleText.setVisibility(View.INVISIBLE);
            mHolder.timeText.setVisibility(View.VISIBLE);
            // Every row shows the start-end line and hides the schedule view.
            mHolder.timeText.setText("开始时间:" + timeStart + "-" + timeEnd);

            // lecturerName is an adapter field that is overwritten on every bind. The click sets it
            // again, and login passes on the value it holds when login starts.
            lecturerName = bean.getLive_lecturer();
            // A lecturer value starting with "http" is not written, so the name view keeps
            // whatever text it already had.
            if (!lecturerName.startsWith("http")) {
                mHolder.handNameText.setText(lecturerName);
            }


            //当前时间
            Long currentTime = TimeUtil.getCurrentTime();
            String currentTimeStr = String.valueOf(currentTime);
            int nowSecond = Integer.parseInt(currentTimeStr);
            boolean format = TimeUtil.isFormatted(startTime, "yyyy-MM-dd HH:mm");
            if (format) {
                TimeUtil.compareTime(startTime, nowSecond);
            } else {
                TimeUtil.compareTime(nowSecond, startTime);
            }

            //根据直播状态设置状态按钮
            mHolder.stateText.setOnClickListener(null);
            // The listener was cleared just above so that a recycled holder does not keep the
            // previous row's action. Only the booking branch and the in-class branch set a new
            // one.
            if (isLive == 1) {
                try {
                    long nianSubtraction = TimeUtil.getTimeDifference(date, dateNow) + 1;
                    int subtraction = TimeUtil.getDifference(TimeUtil.parseTime(nowTimeSecond), TimeUtil.parseTime(startTime));
                    // The checks run in order. nianSubtraction from 1 to 30 gives "即将开播".
                    // Otherwise subtraction of 3 or more gives "敬请期待", and otherwise
                    // nianSubtraction above 30 offers booking. For example, 31 and 2 reach
                    // booking, while 31 and 5 stop at the second check. A value of 0 or less with
                    // subtraction below 3 matches nothing and leaves the label as it was.
                    if (nianSubtraction <= 30 && nianSubtraction > 0) {
                        mHolder.stateText.setText("即将开播");
                        mHolder.stateLayout.setBackgroundResource(R.drawable.bg_course_live_wait);
                    } else if (subtraction >= 3) {
                        mHolder.stateText.setText("敬请期待");
                        mHolder.stateLayout.setBackgroundResource(R.drawable.bg_course_live_wait);
                    } else if (nianSubtraction > 30 && subtraction < 3) {
                        // A row already marked shows the booked style and gets no click action.
                        if (isMark == 1) {
                            mHolder.stateText.setText("已预约");
                            mHolder.stateLayout.setBackgroundResource(R.drawable.bg_course_live_over);
                        } else {
                            mHolder.stateText.setText("预约");
                            mHolder.stateLayout.setBackgroundResource(R.drawable.bg_class_audition);
                            mHolder.stateText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int state = NetworkUtils.getNetworkState(context);
                                    Log.e("TAG", "onViewClicked: ==-=-=" + state);
                                    // NETWORK_NONE is treated as offline. Only NETWORK_WIFI and
                                    // NETWORK_MOBILE send the booking, and any other state does nothing.
                                    if (state == NetworkUtils.NETWORK_NONE) {
                                        ToastUtil.show(context, "网络不可用，请检查网络");
                                    } else if (state == NetworkUtils.NETWORK_WIFI || state == NetworkUtils.NETWORK_MOBILE) {
                                        // The label switches to booked as soon as the request is
                                        // sent, before onReserveResult reports the server's
                                        // answer.
                                        if (isMark != 1){
                                            bookLive(liveId);
                                            mHolder.stateText.setText("已预约");
                                            mHolder.stateLayout.setBackgroundResource(R.drawable.bg_course_live_over);
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure is only logged, so the status view keeps its earlier text
                    // and background with no listener.
                    e.printStackTrace();
                }
            } else if (isLive == 0) {
                // is_live 0 is the in-class state. Any value other than 0 or 1 sets no label and
                // no listener.
                mHolder.stateText.setText("上课中");
                // All four permissions must already be granted. If any one is missing, the tap
                // only shows the dialog, and a later tap has to start the login.
                mHolder.stateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断sd卡读写、录音和相机权限
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            //说明权限已授予
                            String clientUrl = bean.getClient_url();
                            // Order matters here: login reads roomId, userId and viewerToken,
                            // which parseLoginParams fills from the map built first. With fewer
                            // than two '&'-separated parameters in client_url, parseUrlParams
                            // returns null and the tap does nothing.
                            loginParams = parseUrlParams(clientUrl);
                            if (loginParams == null) {
                                return;
                            }
                            parseLoginParams();
                            lecturerName = bean.getLive_lecturer();
                            login();
                        } else {
                            //弹出自定义对话框
                            new PermissionDialog("在线课堂", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).show();
                        }
                    }
                });

            }

            //item点击事件
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null because it is set after construction. The position
                    // passed on is the one captured when the row was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }


    //直播登录
    private void login() {
        // Builds LoginInfo from roomId, userId and viewerToken as parseLoginParams left them, plus
        // a viewer name taken from stored profile values. It registers the login parameters with
        // DWLive before calling startLogin.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        String userPhone = SharedPrefs.getInstance(context).getString(Constants.userphone);
        String ms = SharedPrefs.getInstance(context).getString(Constants.nickname);
        String stuFile = SharedPrefs.getInstance(context).getString(Constants.stu_file);
        if (!TextUtils.isEmpty(ms)) {
            // An 11-character name keeps its first 3 and last 4 characters, so "12345678901"
            // becomes "123****8901". The phone is used only when the nickname is empty. Other
            // lengths use the nickname as it is.
            if (ms.length() == 11) {
                maskedName = ms.substring(0, 3) + "****" + ms.substring(7, 11);
            } else {
                maskedName = ms;
            }
        } else {
            // When the nickname is empty and the phone is not 11 characters, maskedName keeps its
            // value from an earlier login, or null before any.
            if (userPhone.length() == 11) {
                maskedName = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
            }
        }
        Log.e("tag", "doLiveLogin: " + ms);
        loginInfo.setViewerName(maskedName);
        loginInfo.setViewerToken(viewerToken);
        // Copied into a final local so that later binds, which overwrite lecturerName, cannot
        // change the name sent to the player.
        final String playerName = lecturerName;
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLiveInfo();
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stuFile);
                intent.putExtra("name", playerName);
                Log.e("tag", "onLogin: " + classUrl);
                intent.putExtra("class_url", classUrl);
                intent.putExtra("class_type", classType);
                TimeUtil.reset();
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing "登录失败" is replaced with the network-unavailable toast. Any
                // other message is shown as the SDK gave it.
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage.contains("登录失败")) {
                    showToast("网络不可用，请检查网络");
                } else {
                    showToast(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    public void showToast(final String string) {
        boolean isMainThread = isMainThread();
        // Off the main thread, the toast is posted to a main-looper Handler. On it, the toast is
        // shown at once.
        if (!isMainThread) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, string);
                    Log.d("TAG", "onScuess: 2222222" + string);
                }
            });
        } else {
            ToastUtil.show(context, string);
            Log.d("TAG", "onScuess: 3333333" + string);
        }
    }

    /**
     * A thread with no looper gets null from myLooper, so this returns false and showToast posts
     * the toast.
     */
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * Stores the last parsed user and room ids, along with the fixed values "s" and "1" for the
     * live username and password keys.
     */
    private void saveLiveInfo() {
        //保存配置
        SharedPrefs.getInstance(context).putString(Constants.liveuid, userId);
        SharedPrefs.getInstance(context).putString(Constants.liveroomid, roomId);
        SharedPrefs.getInstance(context).putString(Constants.liveusername, "s");
        SharedPrefs.getInstance(context).putString(Constants.livepassword, "1");
    }

    /**
     * Keys looked up in the parsed map. HashMap matching is case-sensitive, so a parameter named
     * "roomId" would not match "roomid".
     */
    String userIdKey = "userid";
    String roomIdKey = "roomid";
    String viewerNameKey = "viewername";
    /**
     * These parse results belong to the adapter, not to a row, so every row's join tap overwrites
     * them.
     */
    private Map<String, String> loginParams;
    private String userId, roomId, viewerName, viewerToken;
    private String maskedName, classUrl, classType, lecturerName;

    /**
     * Keys that are missing leave the matching fields holding the values from an earlier tap.
     */
    private void parseLoginParams() {
        if (loginParams.containsKey(roomIdKey)) {
            roomId = loginParams.get(roomIdKey);
        }
        if (loginParams.containsKey(userIdKey)) {
            String mYwIdArray = loginParams.get(userIdKey);
            // userId is the text before " 密码", so "U1 密码:T9" gives "U1". A value without that
            // marker is used whole.
            String[] split = mYwIdArray.split(" " + "密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }
        if (loginParams.containsKey(viewerNameKey)) {
            viewerName = loginParams.get(viewerNameKey);
        }
        if (loginParams.containsKey(userIdKey)) {
            String viewToken = loginParams.get(userIdKey);
            // viewerToken ends as the last segment after "密码:", so "U1 密码:T9" gives "T9". A value
            // without the marker becomes the token whole.
            String[] split = viewToken.split("密码" + ":");
            for (int i = 0; i < split.length; i++) {
                viewerToken = split[i];
            }

        }
    }

    //解析返回的地址
    private Map<String, String> parseUrlParams(String url) {

        // Splits the query into a key-to-value map, or returns null when it has fewer than two
        // parameters.
        Map<String, String> loginParams = new HashMap<>();
        // Keeps the text after the first "?". With no "?", indexOf returns -1, so the start index
        // is 0 and the whole string stays.
        url = url.substring(url.indexOf("?") + 1, url.length());
        String[] urlParams = url.split("&");
        // For example, "a?roomid=R" has one parameter and returns null, while
        // "a?roomid=R&userid=U" goes on.
        if (urlParams.length < 2) {
            return null;
        }

        for (String item : urlParams) {
            // String.split drops trailing empty parts, so "k=" gives ["k"] and is stored with "".
            // For "a=b=c", only "b" is stored under "a".
            String[] valuePair = item.split("=");
            if (valuePair.length < 2) {
                loginParams.put(valuePair[0], "");
                LogUtil.debug(valuePair[0]);
            } else {
                LogUtil.debug(valuePair[0] + "=======" + valuePair[1]);
                loginParams.put(valuePair[0], valuePair[1]);
            }
            // Each fragment of the raw item split on "密码" is also put as a key with an empty
            // value. For "roomid=R", that adds the key "roomid=R", and lookups by the named keys
            // are not affected.
            String[] splits = item.split("密码");
            for (int i = 0; i < splits.length; i++) {
                loginParams.put(splits[i], "");
            }

        }
        return loginParams;
    }


    /**
     * One more than the data size for the footer, so an empty list still shows the footer alone.
     */
    @Override
    public int getItemCount() {
        return items.size()+1;
    }

    //最后一项为底部布局
    @Override
    public int getItemViewType(int position) {
        // Only position items.size() is type 1. With 3 items, positions 0 to 2 are rows and 3 is
        // the footer. Every other position gets the default type 0 from super.
        if (position + 1 == items.size() + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }


    /**
     * Replaces any earlier listener. Passing null turns off row clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    //创建item的点击接口
    public interface OnItemClickListener {
        /**
         * Receives the bound bean and the position captured when that row was bound.
         */
        public void onItemClick(CourseLiveBean.DataBean.ListBean listBeanList, int position);
    }


    /**
     * Looks up each row view once per holder so that binds can reuse them.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView courseNameText;
        TextView historyText;
        TextView timeText;
        TextView scheduleText;
        TextView handNameText;
        LinearLayout stateLayout;
        ImageView stateImage;
        TextView stateText;


        public ItemViewHolder(View bean) {
            super(bean);
            courseNameText = bean.findViewById(R.id.histoey_course_name);
            historyText = bean.findViewById(R.id.history_text);
            timeText = bean.findViewById(R.id.history_time);
            scheduleText = bean.findViewById(R.id.history_schedule);
            handNameText = bean.findViewById(R.id.hand_name_text);
            stateLayout = bean.findViewById(R.id.ll_live_state_text);
            stateImage = bean.findViewById(R.id.iv_live_time_state);
            stateText = bean.findViewById(R.id.state_text);
        }
    }


    /**
     * Hides the progress bar and loading text and shows the fixed end text "没有更多了~", so the footer
     * never shows a loading state.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar footProgress;
        private TextView loadText;
        private TextView loadComplete;
        private RelativeLayout footLayout;

        public FootViewHolder(View bean) {
            super(bean);
            footProgress = bean.findViewById(R.id.mtv_foot);
            loadText = bean.findViewById(R.id.load_text);
            loadComplete = bean.findViewById(R.id.load_complete);
            footProgress.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLayout = bean.findViewById(R.id.foot_lin);
            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("没有更多了~");
        }
    }


    /**
     * The first map carries the stored token under "Authorization", and the second carries
     * "live_id". The adapter itself is handed to LiveBookApi.
     */
    public void bookLive(int id) {
        LiveBookApi mLiveBookApi = new LiveBookApi(this);
        String token = SharedPrefs.getInstance(context).getString(Constants.token);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Authorization", token);
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("live_id", id);
        mLiveBookApi.request(objectMap, objectObjectHashMap);
    }

    /**
     * Ignores anything other than a GlobalBean. Code 0 shows the success toast, and any other code
     * shows the server's msg.
     */
    public void onReserveResult(Object object) {
        if (object instanceof GlobalBean) {
            GlobalBean baseBean = (GlobalBean) object;
            int code = baseBean.getCode();
            String msg = baseBean.getMsg();
            if (code == 0) {
                ToastUtil.show(context, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.show(context, msg);
            }
        }
    }
}
