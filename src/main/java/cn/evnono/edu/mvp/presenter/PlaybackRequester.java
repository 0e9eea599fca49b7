/*
 * Sends the open-class replay-list request through RxJavaDataImp and routes its one reply back to
 * OpenBackTwoAdapter. request passes the caller's header and parameter maps, a fixed URL and a
 * fresh Reply bound to OpenBackBean. Reply.onNext then either opens the login screen through the
 * adapter's activity or parses the body and calls handleResponse. Every read, parse or transport
 * failure ends in adapter.onRequestFailed.
 */
package cn.evnono.edu.mvp.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.adapter.live.OpenBackTwoAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.live.OpenBackBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the replay list of an open class so the adapter can start the player on the tapped
 * entry.
 */
public class PlaybackRequester {
    /**
     * The view that receives every result; Reply reads this field only when a reply arrives, so
     * replacing it redirects replies that are still pending.
     */
    public OpenBackTwoAdapter adapter;
    public RxJavaDataImp dataModel;

    public PlaybackRequester(OpenBackTwoAdapter view) {
        this.adapter = view;
        // One data model per requester; every request made here goes through it.
        dataModel = new RxJavaDataImp();
    }

    //公开课回放列表
    public void request(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // A new Reply per call ties the bean type to this request, so the body is always parsed as
        // OpenBackBean.
        dataModel.getDataAll("https://api.example/stu-center/live_stream/open_playback_list", headersMap, paramsMap, new Reply(OpenBackBean.class));
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        public final Class<?> beanType;

        public Reply(Class<?> beanType) {
            this.beanType = beanType;
        }

        /**
         * The Disposable is not kept, so nothing here can cancel a running request.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * The login check runs only on a non-empty body. An empty body falls through to the parse
         * branch, where Gson returns null for empty input, so handleResponse can receive null.
         */
        @Override
        public void onNext(ResponseBody value) {
            try {
                // string() consumes the body, so it is read once and reused.
                String json = value.string();
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    // An adapter has no login screen of its own; its host activity opens it.
                    if (adapter.activity instanceof BaseActivity) {
                        ((BaseActivity) adapter.activity).startLogin(message);
                    }
                } else {
                    // The result is typed Object, so the adapter has to cast it to OpenBackBean
                    // itself.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (adapter != null) {
                        adapter.handleResponse(bean);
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
            if (adapter != null) {
                // String.valueOf turns a missing message into the text "null"; an exception thrown
                // without a message reaches the adapter as "null".
                adapter.onRequestFailed(String.valueOf(e.getMessage()));
            }
        }

        /**
         * Results and failures are fully handled in onNext and onError, so completion needs no
         * action.
         */
        @Override
        public void onComplete() {

        }
    }
}
