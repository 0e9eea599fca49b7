/*
 * Fetches two study-statistics payloads for one fragment and hands each parsed result back to it.
 * Both load methods send the caller's header and query maps through RxJavaDataImp and read the
 * reply body as a string. If the server reports an expired login, the fragment is asked to start
 * login with the server's message and parsing stops. Otherwise Gson parses the JSON into a bean
 * specific to the endpoint, which goes to the fragment's onDataLoaded. Transport errors go to its
 * onError.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.bean.course.ClassAllRecodeBean;
import cn.evnono.edu.bean.exercises.ExerciseStatisticsBean;
import cn.evnono.edu.fragment.course.recode.CourseRecodeDataFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseRecodeDataPresenter {
    /**
     * Receives every callback. It is null-checked before each use, so a presenter holding a null
     * fragment drops results without failing.
     */
    public CourseRecodeDataFragment courseRecodeDataFragment;
    public RxJavaDataImp data;
    public CourseRecodeDataPresenter(CourseRecodeDataFragment courseRecodeDataFragment) {
        this.courseRecodeDataFragment = courseRecodeDataFragment;
        data = new RxJavaDataImp();
    }

    public CourseRecodeDataFragment getCourseRecodeDataFragment() {
        return courseRecodeDataFragment;
    }

    /**
     * Loads the data-panel statistics. The fragment receives exactly one of three calls:
     * startLogin on an expired login, onDataLoaded with a ClassAllRecodeBean, or onError on a
     * transport failure.
     */
    public void loadDataPanel(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/statistics/v2/data_panel";
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    // An empty body skips the login check but still reaches Gson, which returns
                    // null for an empty string, so onDataLoaded can be called with null.
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseRecodeDataFragment() != null){
                                getCourseRecodeDataFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    ClassAllRecodeBean classAllRecodeBean = gson.fromJson(jsonStr, ClassAllRecodeBean.class);
                    if (getCourseRecodeDataFragment() != null){
                        getCourseRecodeDataFragment().onDataLoaded(classAllRecodeBean);
                    }
                } catch (Exception e) {
                    // Failures while reading or parsing stop here with a printed trace, and the
                    // fragment gets no callback for this request.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getCourseRecodeDataFragment() != null){
                    getCourseRecodeDataFragment().onError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Same flow as loadDataPanel, but against the question-log endpoint and parsed into
     * ExerciseStatisticsBean. Both methods report through onDataLoaded, so the fragment tells the
     * two replies apart by the bean's type.
     */
    public void loadQuestionLog(Map<String, Object> header, Map<String, Object> params) {
        String url = "https://api.learning.example/stu-center/statistics/question_log";
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseRecodeDataFragment() != null){
                                getCourseRecodeDataFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    ExerciseStatisticsBean errorBookBean = gson.fromJson(jsonStr, ExerciseStatisticsBean.class);
                    if (getCourseRecodeDataFragment() != null){
                        getCourseRecodeDataFragment().onDataLoaded(errorBookBean);
                    }
                } catch (Exception e) {
                    // As in loadDataPanel, a parse failure produces no callback, so the fragment
                    // is not told that this load ended.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getCourseRecodeDataFragment() != null){
                    getCourseRecodeDataFragment().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
