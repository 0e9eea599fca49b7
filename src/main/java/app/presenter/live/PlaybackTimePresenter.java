/*
 * Fetches the playback list behind a PlaybackTimeFragment. loadPlaybackTimes passes a fixed
 * endpoint and the caller's maps to RxJavaDataImp.getDataAll, with an anonymous Observer. The
 * Observer reads the body once and sends an expired-login reply to startLogin. Otherwise it parses
 * the body into a LiveTimeListBean for handleListResult. Transport errors go to showNetworkError,
 * and the fragment is null-checked before each call.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.LiveTimeListBean;
import cn.evnono.edu.fragment.live.streaming.PlaybackTimeFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 回放课程，时间列表
 */
public class PlaybackTimePresenter {
    private PlaybackTimeFragment fragment;
    private RxJavaDataImp dataModel;
    /**
     * Each onSubscribe swaps in a new container that holds only that request's Disposable.
     */
    private CompositeDisposable disposables;

    public PlaybackTimePresenter(PlaybackTimeFragment view) {
        fragment = view;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 获取回放列表
     */
    public void loadPlaybackTimes(Map<String, Object> u, Map<String, Object> mapParams) {
        String url =  "https://api.example/stu-center/live_stream/with_time";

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
                    // When the body is empty the login check is skipped and Gson returns null, so
                    // handleListResult receives a null bean.
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (fragment != null) {
                            fragment.startLogin(msg);
                        }
                    }else {
                        Gson gson = new Gson();
                        LiveTimeListBean bean = gson.fromJson(jsonStr, LiveTimeListBean.class);
                        if (fragment != null) {
                            fragment.handleListResult(bean);
                        }
                    }
                }catch (Exception e){
                    // Read and parse failures are only printed here; the fragment is not told,
                    // whereas transport errors in onError reach showNetworkError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
