/*
 * Fetches open-class data through RxJavaDataImp and routes each reply to whichever of the two
 * fragment views this presenter was built with. Each request gets its own Reply observer, which
 * carries the bean class to parse into. Reply reads the body, sends login-expired replies to
 * startLogin, parses the rest with Gson and calls onDataLoaded. The constructor used sets exactly
 * one fragment field, and every callback checks openClassFragment first.
 */
package cn.evnono.edu.mvp.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.fragment.live.open.LookBackFragment;
import cn.evnono.edu.fragment.live.open.OpenClassFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the open-class lists (rule 1 live, rule 2 replays) and the project list they are
 * filtered by. Serves the open-class and look-back pages; replies go to onDataLoaded.
 */
public class LiveBackPresenter {
    public OpenClassFragment openClassFragment;
    public LookBackFragment lookBackFragment;
    /**
     * Each presenter has one data model, created in both constructors.
     */
    public RxJavaDataImp dataModel;

    public LiveBackPresenter(OpenClassFragment view) {
        this.openClassFragment = view;
        dataModel = new RxJavaDataImp();
    }

    public LiveBackPresenter(LookBackFragment view) {
        this.lookBackFragment = view;
        dataModel = new RxJavaDataImp();
    }

    //公开课直播
    public void getLiveList(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        dataModel.getDataAll("https://api.example/stu-center/live_stream/open_class_list", headersMap, paramsMap, new Reply(LiveStreamBean.class));
    }

    //专业列表
    public void getProList(Map<String, Object> headersMap) {
        // Sends headers only, with no params; the reply is parsed into CourseProlistBean.
        dataModel.getDataHead("https://api.example/stu-center/project/pro_list", headersMap, new Reply(CourseProlistBean.class));
    }

    //公开课回放
    public void getLiveBackList(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Same URL and bean type as getLiveList; only the paramsMap supplied by the caller differs
        // between the two.
        dataModel.getDataAll("https://api.example/stu-center/live_stream/open_class_list", headersMap, paramsMap, new Reply(LiveStreamBean.class));
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        /**
         * This Class is the Gson target, so a single Reply type serves all three requests.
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
                // The expiry check runs only on non-empty text. An empty body goes to Gson, which
                // returns null for empty input, so onDataLoaded may then receive null.
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (openClassFragment != null) {
                        openClassFragment.startLogin(message);
                    } else if (lookBackFragment != null) {
                        lookBackFragment.startLogin(message);
                    }
                } else {
                    // A new Gson is built per reply. The bean is typed Object, so the view has to
                    // tell the bean types apart itself.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (openClassFragment != null) {
                        openClassFragment.onDataLoaded(bean);
                    } else if (lookBackFragment != null) {
                        lookBackFragment.onDataLoaded(bean);
                    }
                }
            } catch (Exception e) {
                // Read and parse failures are reported like transport errors.
                e.printStackTrace();
                // Calling onError directly routes the failure to the same view method that a
                // network error reaches, with e.getMessage() as the text.
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (openClassFragment != null) {
                // String.valueOf turns a null message into the text null instead of passing null
                // on.
                openClassFragment.showError(String.valueOf(e.getMessage()));
            } else if (lookBackFragment != null) {
                // The look-back view reports failures through showFailure rather than showError.
                lookBackFragment.showFailure(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
