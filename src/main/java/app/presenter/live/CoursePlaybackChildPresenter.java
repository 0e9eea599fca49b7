/*
 * Fetches one course list for a PlaybackCourseNewChlidActivity and turns each reply into a call on
 * that activity. loadCourse hands a fixed endpoint and the caller's two maps to
 * RxJavaDataImp.getDataAll, along with an anonymous Observer. The Observer reads the body. A
 * login-expired reply goes to startLogin with its parsed message, and any other reply is parsed
 * into a PlaybackCourseSubjectChildBean for onDataLoaded. Read, parse and transport errors go to
 * showError. Every callback checks the activity for null before touching it.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.PlaybackCourseSubjectChildBean;
import cn.evnono.edu.fragment.live.streaming.PlaybackCourseNewChlidActivity;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 二级页面
 */
public class CoursePlaybackChildPresenter {
    private RxJavaDataImp dataModel;
    /**
     * Each onSubscribe overwrites this with a new container holding just that subscription's
     * Disposable, so it refers only to the latest request.
     */
    private CompositeDisposable disposables;

    private PlaybackCourseNewChlidActivity activity;

    public CoursePlaybackChildPresenter(PlaybackCourseNewChlidActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 查询课程列表
     */
    public void loadCourse(Map<String, Object> u, Map<String, Object> mapParams) {
        String url = "https://api.example/stu-center/live_stream_v2/get_course";

        dataModel.getDataAll(url, u, mapParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // An empty body skips the login check and falls through to Gson, which returns
                    // null for empty input, so onDataLoaded can receive null.
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (activity != null) {
                            activity.startLogin(msg);
                        }
                    } else {
                        Gson gson = new Gson();
                        PlaybackCourseSubjectChildBean bean = gson.fromJson(jsonStr, PlaybackCourseSubjectChildBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Covers an IOException from string() and a JsonSyntaxException from fromJson,
                    // so a bad body is shown the same way as a network error.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
