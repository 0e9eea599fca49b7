// Stand-in for the bokecc live SDK (not served): the live-room entry. No live server can be had, so
// the login is decided by a pluggable check (default: any non-empty room id is accepted).
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * Logs a viewer into a live room and answers the listener on the main thread.
 */
public class DWLive {

    /** Decides whether a room id and viewer token may enter. */
    public interface LoginChecker {
        boolean check(String roomId, String viewerToken);
    }

    private static final DWLive INSTANCE = new DWLive();
    private static volatile LoginChecker loginChecker = new LoginChecker() {
        @Override
        public boolean check(String roomId, String viewerToken) {
            return !TextUtils.isEmpty(roomId);
        }
    };

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private volatile LoginInfo roomLogin;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public static void setLoginChecker(LoginChecker checker) {
        loginChecker = checker;
    }

    public synchronized void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener;
        final LoginInfo info;
        synchronized (this) {
            listener = loginListener;
            info = loginInfo;
        }
        if (listener == null) {
            return;
        }
        final boolean accepted = info != null && loginChecker.check(info.getRoomId(), info.getViewerToken());
        if (accepted) {
            roomLogin = info;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
                } else {
                    listener.onException(new DWLiveException("登录失败，直播间号或口令错误"));
                }
            }
        });
    }

    /** The login of the room last entered, or null. */
    public LoginInfo getRoomLogin() {
        return roomLogin;
    }
}
