/*
 * Fetches playback-course groups for a PlaybackCourseFragment. loadGroups hands a fixed endpoint
 * and the caller's maps to RxJavaDataImp.getDataAll, with an anonymous Observer. The Observer
 * reads the body and sends an expired-login reply to startLogin; otherwise it parses a
 * PlaybackCourseBean for onDataLoaded. Transport errors reach showError, and the fragment is
 * null-checked in every callback.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.PlaybackCourseBean;
import cn.evnono.edu.fragment.live.streaming.PlaybackCourseFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 回放课程，组列表
 */
public class PlaybackGroupPresenter {
    private PlaybackCourseFragment fragment;
    private RxJavaDataImp dataModel;
    /**
     * Rebuilt in each onSubscribe to hold only the current request's Disposable.
     */
    private CompositeDisposable disposables;

    public PlaybackGroupPresenter(PlaybackCourseFragment view) {
        fragment = view;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 获取组列表
     */
    public void loadGroups(Map<String, Object> u, Map<String, Object> mapParams) {
        String url =  "https://api.example/stu-center/live_stream/with_group";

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
                    // An empty body bypasses the login check; Gson then returns null, and
                    // onDataLoaded gets a null bean.
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (fragment != null) {
                            fragment.startLogin(msg);
                        }
                    }else {
                        Gson gson = new Gson();
                        PlaybackCourseBean bean = gson.fromJson(jsonStr, PlaybackCourseBean.class);
                        if (fragment != null) {
                            fragment.onDataLoaded(bean);
                        }
                    }
                }catch (Exception e){
                    // Read and parse failures, including malformed JSON, end with a stack trace
                    // only; showError is called just for transport errors in onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
