/*
 * Talks to the wrong-question endpoints for Wrong1Activity: it changes the removal mode, reads the
 * count and reads the mode. The mode change posts headers and parameters through getDataAll, while
 * the two reads send headers only through getDataHead. All three calls share one Reply class that
 * differs only in the bean type it parses into. Every successful reply therefore arrives at the
 * same onDataLoaded, and the activity must tell the replies apart with an instanceof check on
 * WrongSetStateBean, WrongNumBean or WrongStateBean.
 */
package cn.evnono.edu.request.subject;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.subject.Wrong1Activity;
import cn.evnono.edu.bean.topic.WrongNumBean;
import cn.evnono.edu.bean.topic.WrongSetStateBean;
import cn.evnono.edu.bean.topic.WrongStateBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Reads the wrong-question count and removal mode and changes the mode. Every reply goes to
 * onDataLoaded, told apart by bean type.
 */
public class WrongQuestionRequest {
    /**
     * Nullable. Each Reply checks it on every callback, so late replies with no view attached are
     * dropped.
     */
    public Wrong1Activity activity;
    public RxJavaDataImp dataModel;

    public WrongQuestionRequest(Wrong1Activity view) {
        this.activity = view;
        dataModel = new RxJavaDataImp();
    }

    //修改错题模式
    public void setWrongState(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // The reply parses into WrongSetStateBean. The parameters map carries the new mode,
        // because this is the only call here that sends parameters.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/modify_mode", headersMap, paramsMap, new Reply(WrongSetStateBean.class));
    }

    //获取错题数量
    public void loadWrongCount(Map<String, Object> headersMap) {
        // Headers only. The result reaches onDataLoaded as a WrongNumBean.
        dataModel.getDataHead("https://api.example/stu-center/topic_err/err_count", headersMap, new Reply(WrongNumBean.class));
    }

    //获取错题模式
    public void loadWrongState(Map<String, Object> headersMap) {
        // Headers only. The result reaches onDataLoaded as a WrongStateBean, so a caller that
        // loads the count and the mode together gets two onDataLoaded calls in whatever order the
        // replies arrive.
        dataModel.getDataHead("https://api.example/stu-center/topic_err/get_mode", headersMap, new Reply(WrongStateBean.class));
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
                // An empty body skips the login check and Gson maps it to null, so onDataLoaded
                // can receive null with no type to tell which request it answers.
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (activity != null) {
                        activity.startLogin(message);
                    }
                } else {
                    // The bean is typed only as Object. Replies from all three requests arrive
                    // here and are distinguished by their runtime class.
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
                // Failures go to the activity's own onError as text, and a null message becomes
                // the string "null".
                activity.onError(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
