/*
 * Application class that holds app-wide static state: the context, the latest activity, the DRM
 * server and its port, and a WeChat API handle. onCreate pre-initializes analytics and runs the
 * full SDK setup in init only once a stored consent flag equals 1, or when a saved login token
 * exists. Otherwise init waits for a later initAbs call. init sets up local storage, the download
 * manager, DRM decryption, the playback and live SDKs, and push registration on a background
 * thread.
 */
package cn.evnono.edu.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.evnono.edu.bean.download.ObjectBox;
import cn.evnono.edu.util.ExceptionHandler;

import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import app.util.SystemUtils;
import app.util.PushConfig;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends Application {

    /**
     * Static and set only through the instance setter setDrmServerPort.
     */
    private static int drmServerPort;
    private static DRMServer drmServer;
    private static IWXAPI api;
    public static BaseApp app;
    public static Context mContext;
    /**
     * BaseActivity.onCreate overwrites mContext and activity with each new activity.
     */
    public static Activity activity;

    public static DRMServer getDRMServer() {
        return drmServer;
    }

    public static int getDrmServerPort() {
        return drmServerPort;
    }

    public static IWXAPI getWxApi() {
        return api;
    }

    public static void netErrors() {
        ToastUtil.showToast(mContext, "网络不可用,请检查网络");
    }

    private List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are available before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        app = this;
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this,PushConfig.vivoAppId,PushConfig.channelName);
        // A consent value of 1 means init may run. A saved token with no consent value counts as
        // consent: 1 is stored, then init runs. With neither present, init is deferred until
        // initAbs is called.
        int yinsi = SharedPrefs.getInstance(this).getInt(Constants.yinsi);
        String token = SharedPrefs.getInstance(app).getString(Constants.token);
        if(yinsi==1){
            init();
        }else if(!TextUtils.isEmpty(token)){
            SharedPrefs.getInstance(this).putInt(Constants.yinsi, 1);
            init();
        }
        initCrashHandler();
    }


    /**
     * 应用初始化
     */
    public static void initAbs() {
        // Public entry point that runs the deferred SDK setup after consent is granted.
        init();
    }
    public static void initPush(Context context){
        //传入appkey和channel
        UMConfigure.init(context, PushConfig.vivoAppId,PushConfig.channelName, UMConfigure.DEVICE_TYPE_PHONE,
                PushConfig.vivoAppSecret);
        //获取消息推送代理类
        PushAgent pushAgent = PushAgent.getInstance(context);
        PushConfig.configurePushAgent(pushAgent);
        // On success the device token is stored before notification channels are registered; a
        // failure is ignored.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                PushConfig.setDeviceToken(deviceToken);
                PushConfig.registerChannels(context);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });


    }

    private void initCrashHandler() {
        ExceptionHandler.setCallback(new ExceptionHandler.ExceptionCallback() {
            @Override
            public void handlerException(Thread thread, Throwable throwable) {
            }
        });
    }

    /**
     * Order matters here: ObjectBox and the data directory come first, and the directory is saved
     * to Constants.downloadPath and handed to the download manager. Custom storage and the DRM
     * server are set up before the playback SDK initializes.
     */
    public static void init() {
        ObjectBox.init(app);
        String root = SystemUtils.getAppDataDir(app);
        Constants.downloadPath = root;
        // 点播下载管理类初始化
        VodDownloadManager.getInstance().init(app, "YOUR_USER_ID", "YOUR_API_KEY", root);
        initDWStorage(); // 初始化开发者自己的存储
        startDRMServer(); // 启动解密服务
        InitializeManager.getInstance(app).initialize(); // SDK初始化
        // Push setup runs on its own thread so network registration does not block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initPush(app);

            }
        }).start();
        LiveSDKHelper.initSDK(app);
    }

    public static void initDWStorage() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // Keys live in the private "mystorage" preferences. Each put commits synchronously,
            // and get returns an empty string for a missing key.
            private SharedPreferences sp = app.getSharedPreferences("mystorage", MODE_PRIVATE);

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(key, value);
                edit.commit();
            }

            @Override
            public String get(String key) {
                return sp.getString(key, "");
            }

        });
    }

    public static void startDRMServer() {
        // The server object is created once with 20 request retries, while start is attempted on
        // every call.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start(); // 启动解密服务
        } catch (Exception e) {
            // A start failure only shows a toast; setup continues without decryption.
            Toast.makeText(app, "启动解密服务失败，请检查网络限制情况:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void setDrmServerPort(int drmPort) {
        drmServerPort = drmPort;
    }

    @Override
    public void onTerminate() {
        // Stops the DRM server only if it was ever created.
        if (drmServer != null) {
            drmServer.stop(); // 关闭解密服务
        }
        super.onTerminate();
    }

}
