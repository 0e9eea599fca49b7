/*
 * Requests the practice record list and its statistics for whichever of two record screens built
 * the presenter. Each call is paired with a Reply bound to the bean class it expects. Reply reads
 * the body once and sends an expired session to startLogin through the shared BaseActivity
 * reference. Otherwise it parses with Gson and hands the bean to onDataLoaded of whichever screen
 * field is set. Exactly one screen field is non-null after construction, and the exercises screen
 * is checked first; read, parse and transport errors go to that screen's showNetworkError.
 */
package presenter.exercises;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.exercises.ExercisesRecodeActivity;
import cn.evnono.edu.activity.my.TopicRecodeActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.topic.RecodeBean;
import cn.evnono.edu.bean.topic.StatisticsBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the practice history and its statistics. Serves both the exercises record screen and
 * the topic record screen; whichever constructor was used gets the replies.
 */
public class RecodePresenter {
    /**
     * Set by both constructors; only the login redirect goes through it, because startLogin is
     * reached on the common base type.
     */
    public BaseActivity activity;
    /**
     * Non-null only when built for the exercises record screen; topicActivity is then null, and
     * the reverse holds for the other constructor.
     */
    public ExercisesRecodeActivity exercisesActivity;
    public TopicRecodeActivity topicActivity;
    public RxJavaDataImp dataModel;

    public RecodePresenter(ExercisesRecodeActivity view) {
        this.exercisesActivity = view;
        this.activity = view;
        dataModel = new RxJavaDataImp();
    }

    public RecodePresenter(TopicRecodeActivity view) {
        this.topicActivity = view;
        this.activity = view;
        dataModel = new RxJavaDataImp();
    }

    //做题记录
    public void getRecodeList(Map<String, Object> headersMap, HashMap<String, Object> paramsMap) {
        // Parsed as RecodeBean, while the statistics reply is parsed as StatisticsBean, so the
        // screen can tell the two apart by type.
        dataModel.getDataAll("https://api.example/stu-center/question/recode_list", headersMap, paramsMap, new Reply(RecodeBean.class));
    }

    //做题统计
    public void getRecodeStatistics(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // type_ids is an int array, so the parameters go out as a JSON body.
        dataModel.postDataJsonAll("https://api.example/stu-center/question/recode_statistics", headersMap, paramsMap, new Reply(StatisticsBean.class));
    }

    //做题统计
    public void getStatistics(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Sends the same request with the same Reply as getRecodeStatistics; it is a second name
        // for callers.
        getRecodeStatistics(headersMap, paramsMap);
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        /**
         * Gson target class; the same Reply type serves both the list and the statistics requests.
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
                // An empty body skips the session check and becomes a null bean, because Gson
                // returns null for empty input.
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (activity != null) {
                        activity.startLogin(message);
                    }
                } else {
                    Object bean = new Gson().fromJson(json, beanType);
                    // Data and errors go through the specific screen types, which are where
                    // onDataLoaded and showNetworkError are called; if both fields are null, the
                    // bean is dropped.
                    if (exercisesActivity != null) {
                        exercisesActivity.onDataLoaded(bean);
                    } else if (topicActivity != null) {
                        topicActivity.onDataLoaded(bean);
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
            if (exercisesActivity != null) {
                exercisesActivity.showNetworkError(String.valueOf(e.getMessage()));
            } else if (topicActivity != null) {
                topicActivity.showNetworkError(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
