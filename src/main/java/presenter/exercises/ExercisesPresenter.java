/*
 * Loads three sets of data for an ExercisesFragment: continue-exam data, practice progress
 * statistics and the practice index. Each method uses a different RxJavaDataImp call: getDataAll,
 * postDataJsonAll, or getDataHead with headers only. In onNext the reply is parsed with Gson into
 * its own bean and passed to the matching fragment.onDataLoaded overload. A reply that
 * JsonResponseUtils marks as an expired login goes to fragment.startLogin instead. onError does
 * nothing, and read or parse exceptions are only printed.
 */
package presenter.exercises;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.exercises.SubjectContinueBean;
import cn.evnono.edu.bean.topic.SubjectStatisticsBean;
import cn.evnono.edu.bean.topic.SubjectTopBean;
import cn.evnono.edu.fragment.exercises.ExercisesFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ExercisesPresenter {
    /**
     * Set by the constructor. Here only the startLogin path checks it for null.
     */
    public ExercisesFragment fragment;
    /**
     * One data model per presenter, shared by all three loads.
     */
    public RxJavaDataImp dataModel;

    public ExercisesPresenter(ExercisesFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    //获取继续答题数据
    public void loadContinueExam(Map<String, Object> headersMap, Map<String, Object> paramsMap){
        // Each call gets its own observer. onSubscribe keeps no Disposable, so the request cannot
        // be cancelled from here.
        dataModel.getDataAll("https://api.example/stu-center/question/continue_exam", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Here the empty check guards only the login test. An empty body falls through
                    // to the else branch, where Gson returns null for empty text, so onDataLoaded
                    // is called with null.
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (fragment != null) {
                            fragment.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        SubjectContinueBean continueBean = gson.fromJson(json, SubjectContinueBean.class);
                        fragment.onDataLoaded(continueBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // A failed request produces no callback to the fragment.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取练习进度数据
    public void loadProgress(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // This is the only load here that goes through postDataJsonAll. The reply handling matches
        // loadContinueExam.
        dataModel.postDataJsonAll("https://api.example/stu-center/question/progress", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (fragment != null) {
                            fragment.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        // The bean type selects the onDataLoaded overload, which is how the
                        // fragment tells progress apart from the other two replies.
                        SubjectStatisticsBean fragmentBean = gson.fromJson(json, SubjectStatisticsBean.class);
                        fragment.onDataLoaded(fragmentBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取练习首页数据
    public void loadPracticeIndex(Map<String, Object> headersMap) {
        // The practice index takes no parameters, so only headersMap is passed, via getDataHead.
        dataModel.getDataHead("https://api.example/stu-center/index/practice", headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (fragment != null) {
                            fragment.startLogin(message);
                        }
                    } else {
                        Gson gson = new Gson();
                        SubjectTopBean fragmentBean = gson.fromJson(json, SubjectTopBean.class);
                        fragment.onDataLoaded(fragmentBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
