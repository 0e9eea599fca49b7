/*
 * Fetches trial-class data and hands the parsed result to whichever screen built the presenter.
 * Each constructor stores one view and leaves the other field null, and each load method reports
 * only to its own target: loadTrialList to the fragment, loadTrialBySid to the activity, so a call
 * on the other kind of presenter runs the request but delivers nothing. Both methods share one
 * flow through dataSource.getDataAll: read the body as text, ignore an empty one, send a
 * login-expired reply to startLogin with its parsed message, otherwise parse it with Gson and pass
 * the bean on.
 */
package app.presenter;

import android.text.TextUtils;

import cn.evnono.edu.activity.course.audition.AuditionCourseActivity;
import cn.evnono.edu.bean.course.IndexAuditionBean;
import cn.evnono.edu.bean.course.IndexAuditionListBean;
import cn.evnono.edu.fragment.course.audition.AuditionIndexCourseFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 加载试听课程
 *
 */
public class AuditionPresenter {
    /**
     * Created anew by each constructor, so every presenter issues its requests through its own
     * instance.
     */
    public RxJavaDataImp dataSource;
    public AuditionCourseActivity activity;
    public AuditionIndexCourseFragment fragment;

    public AuditionPresenter(AuditionCourseActivity activity) {
        this.activity = activity;
        this.dataSource = new RxJavaDataImp();
    }

    public AuditionPresenter(AuditionIndexCourseFragment fragment) {
        this.fragment = fragment;
        this.dataSource = new RxJavaDataImp();
    }

    public void loadTrialList(Map<String, Object> params, Map<String, Object> headerMap) {
        String url = "https://api.school.example/stu-center/trial_class/list";

        dataSource.getDataAll(url, params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp reads the whole body here and closes it, so it can be read only once;
                    // an IOException from the read lands in the catch below.
                    String jsonStr = responseBody.string();
                    // An empty body matches neither branch, so neither startLogin nor
                    // onRequestSucceeded runs and the fragment receives no callback.
                    if(!TextUtils.isEmpty(jsonStr)) {
                        if(JsonResponseUtils.isLoginExpired(jsonStr)) {
                            String msg = JsonResponseUtils.parseMessage(jsonStr);
                            if(fragment != null) {
                                fragment.startLogin(msg);
                            }
                        } else {
                            IndexAuditionListBean bean = new Gson().fromJson(jsonStr,
                                    IndexAuditionListBean.class);
                            if(fragment != null) {
                                fragment.onRequestSucceeded(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any read or parse exception ends here: it is printed and the fragment is not
                    // told, so a malformed reply leaves the screen waiting.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() is null for exceptions created without a message, so
                // onRequestFailed may receive null.
                if(fragment != null) {
                    fragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as loadTrialList against the sid endpoint, but parses IndexAuditionBean and
     * reports to the activity; on a fragment-built presenter activity is null and nothing is
     * delivered.
     */
    public void loadTrialBySid(Map<String, Object> params, Map<String, Object> headerMap) {
        String url = "https://api.school.example/stu-center/trial_class/sid";

        dataSource.getDataAll(url, params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    if(!TextUtils.isEmpty(jsonStr)) {
                        if(JsonResponseUtils.isLoginExpired(jsonStr)) {
                            String msg = JsonResponseUtils.parseMessage(jsonStr);
                            if(activity != null) {
                                activity.startLogin(msg);
                            }
                        } else {
                            IndexAuditionBean bean = new Gson().fromJson(jsonStr, IndexAuditionBean.class);
                            if(activity != null) {
                                activity.showCourses(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(activity != null) {
                    activity.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
