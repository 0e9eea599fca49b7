/*
 * Loads the list of simulated exams and hands the result to SimulatedExamActivity.
 * loadSimulatedExams posts headers and parameters through RxJavaDataImp.getDataAll with a Reply
 * bound to SimulatedExamBean. Reply turns the body into a string once and checks it for an expired
 * session, which opens the login screen. Any other body is parsed and passed to onDataLoaded.
 * Read, parse and transport failures all end in showLoadError with the exception message.
 */
package cn.evnono.edu.request.subject;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.subject.SimulatedExamActivity;
import cn.evnono.edu.bean.topic.SimulatedExamBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the simulated exams of a project.
 */
public class SimulatedExamRequest {
    /**
     * Nullable. Reply checks it on every callback, so replies that arrive after it is cleared are
     * ignored.
     */
    public SimulatedExamActivity activity;
    public RxJavaDataImp dataModel;

    public SimulatedExamRequest(SimulatedExamActivity view) {
        this.activity = view;
        dataModel = new RxJavaDataImp();
    }

    //模拟考试列表
    public void loadSimulatedExams(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // The Reply carries SimulatedExamBean.class, which is the type that onDataLoaded receives
        // as an Object.
        dataModel.getDataAll("https://api.example/stu-center/onlie_test_v1/list", headersMap, paramsMap, new Reply(SimulatedExamBean.class));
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

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody value) {
            try {
                // string() consumes the body, so it is read once and reused.
                String json = value.string();
                // Only a non-empty body is checked for an expired login. An empty body is given to
                // Gson, which yields null, and onDataLoaded is called with that null.
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (activity != null) {
                        activity.startLogin(message);
                    }
                } else {
                    // A new Gson instance is made for each reply. If the JSON does not fit
                    // beanType, Gson throws, and the catch below routes that to onError.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (activity != null) {
                        activity.onDataLoaded(bean);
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
            if (activity != null) {
                // String.valueOf turns an exception without a message into the text "null" rather
                // than passing null to the view.
                activity.showLoadError(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
