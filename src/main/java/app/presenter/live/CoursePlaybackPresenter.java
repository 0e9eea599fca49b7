/*
 * Loads a subject list and reports it to a PlaybackCourseNewFragment. loadSubjects passes a fixed
 * endpoint plus the caller's maps to RxJavaDataImp.getDataAll, with an anonymous Observer. That
 * Observer reads the body once and calls startLogin when JsonResponseUtils flags an expired login.
 * Otherwise it parses a PlaybackCourseSubjectBean for onCourseListLoaded. Read, parse or transport
 * failures go to showLoadError. The fragment reference lives as long as the presenter, and each
 * callback null-checks it.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.PlaybackCourseSubjectBean;
import cn.evnono.edu.fragment.live.streaming.PlaybackCourseNewFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 一级页面
 */
public class CoursePlaybackPresenter {
    private PlaybackCourseNewFragment fragment;

    private RxJavaDataImp dataModel;
    /**
     * Each subscription replaces this with a fresh container that holds only the current request's
     * Disposable.
     */
    private CompositeDisposable disposables;

    public CoursePlaybackPresenter(PlaybackCourseNewFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 获取科目列表
     */
    public void loadSubjects(Map<String, Object> u, Map<String, Object> mapParams) {
        String url =  "https://api.example/stu-center/live_stream_v2/get_subject";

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
                    // ResponseBody.string consumes the stream, so the body can be read only this
                    // once; its IOException lands in the catch below.
                    String jsonStr = responseBody.string();
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (fragment != null) {
                            fragment.startLogin(msg);
                        }
                    } else {
                        Gson gson = new Gson();
                        // For an empty body Gson yields null, which is passed on as is; malformed
                        // JSON throws and becomes a showLoadError call.
                        PlaybackCourseSubjectBean bean = gson.fromJson(jsonStr, PlaybackCourseSubjectBean.class);
                        if (fragment != null) {
                            fragment.onCourseListLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment != null) {
                        fragment.showLoadError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
