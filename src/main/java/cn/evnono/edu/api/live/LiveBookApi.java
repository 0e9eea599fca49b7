/*
 * Sends a live-class booking and routes the reply back to whichever adapter created this object.
 * Each constructor fills exactly one of the three adapter fields, and both Reply paths dispatch to
 * the first non-null one, so one instance always answers one adapter. request posts through
 * RxJavaDataImp with a Reply that expects GlobalBean, and that Reply either redirects to login or
 * delivers the parsed bean.
 */
package cn.evnono.edu.api.live;

import android.content.Context;
import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.adapter.course.course.LiveStreamTwoAdapter;
import cn.evnono.edu.adapter.live.HomeLiveAdapter;
import cn.evnono.edu.adapter.live.LiveTwoAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Books a live class for the student (the same mark request the live list uses) and reports
 * the reply to the adapter that asked.
 */
public class LiveBookApi {
    public Context context;
    public LiveTwoAdapter liveTwoAdapter;
    public HomeLiveAdapter homeLiveAdapter;
    public LiveStreamTwoAdapter liveStreamAdapter;
    public RxJavaDataImp dataModel;

    public LiveBookApi(LiveTwoAdapter view) {
        this.liveTwoAdapter = view;
        // The context comes from the adapter; Reply can open the login screen only if it is a
        // BaseActivity.
        this.context = view.context;
        dataModel = new RxJavaDataImp();
    }

    public LiveBookApi(HomeLiveAdapter view) {
        this.homeLiveAdapter = view;
        this.context = view.context;
        dataModel = new RxJavaDataImp();
    }

    public LiveBookApi(LiveStreamTwoAdapter view) {
        this.liveStreamAdapter = view;
        this.context = view.context;
        dataModel = new RxJavaDataImp();
    }

    //预约直播
    public void request(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // The Reply created here parses the body into GlobalBean.
        dataModel.postDataJsonAll("https://api.example/stu-center/live_stream/mark_live", headersMap, paramsMap, new Reply(GlobalBean.class));
    }

    //预约直播
    public void requestBook(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // The same request under another name; both entry points behave the same.
        request(headersMap, paramsMap);
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        /**
         * The class Gson parses the body into before it is passed on.
         */
        public final Class<?> beanType;

        public Reply(Class<?> beanType) {
            this.beanType = beanType;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody value) {
            try {
                // string() consumes the body, so it is read once and reused.
                String json = value.string();
                // An empty body skips the login check and goes to parsing; Gson returns null for
                // empty input, so the adapter then receives a null bean.
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    // An adapter has no login screen of its own; its host activity opens it.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).startLogin(message);
                    }
                } else {
                    // Delivered as Object to the first adapter field that is set.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (liveTwoAdapter != null) {
                        liveTwoAdapter.onBookResult(bean);
                    } else if (homeLiveAdapter != null) {
                        homeLiveAdapter.onBookResult(bean);
                    } else if (liveStreamAdapter != null) {
                        liveStreamAdapter.onReserveResult(bean);
                    }
                }
            } catch (Exception e) {
                // Read and parse failures are reported like transport errors.
                e.printStackTrace();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            String message = String.valueOf(e.getMessage());
            if (liveTwoAdapter != null) {
                liveTwoAdapter.showMessage(message);
            } else if (homeLiveAdapter != null) {
                homeLiveAdapter.showMessage(message);
            } else if (liveStreamAdapter != null) {
                liveStreamAdapter.showToast(message);
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
