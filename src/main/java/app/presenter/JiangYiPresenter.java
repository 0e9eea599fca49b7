/*
 * Fetches the handout download data for one subject and hands the parsed result to the owning
 * activity. downloadData builds the request body from subject_id, posts it through RxJavaDataImp,
 * and keeps the subscription in a CompositeDisposable created when the subscription starts.
 * clearDisposables disposes that subscription and nulls the container, which also makes a reply
 * that arrives afterwards skip processing. A login expiry goes to the activity's startLogin, a
 * parsed HandOutBean to onDataLoaded and a transport error to onRequestFailed.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.activity.course.jiangyi.JiangYiActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.HandOutBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter {
    public JiangYiActivity jiangYiActivity;
    public CompositeDisposable disposables;
    public RxJavaDataImp data;
    public JiangYiPresenter(JiangYiActivity jiangYiActivity) {
        data = new RxJavaDataImp();
        this.jiangYiActivity = jiangYiActivity;
    }

    public void downloadData(int subject_id, Map<String, Object> headers) {
        // The body carries only subject_id; the caller's headers are passed through unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", subject_id);
        String url = "https://api.learning.example/stu-center/live_stream/download_data";
        data.postDataJsonAll(url, headers, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // A fresh container is created on every subscription and replaces the reference to
                // any earlier one, so clearDisposables only reaches the most recent request.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // A null container means clearDisposables has run. The reply is then dropped
                    // without reading the body.
                    if (disposables != null) {
                        String jsonStr = body.string();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            if (JsonResponseUtils.isLoginExpired(jsonStr)) {
                                String message = JsonResponseUtils.parseMessage(jsonStr);
                                if (getJiangYiActivity() != null) {
                                    getJiangYiActivity().startLogin(message);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        HandOutBean bean = gson.fromJson(jsonStr, HandOutBean.class);
                        if (getJiangYiActivity() != null) {
                            getJiangYiActivity().onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the other presenters, a read or parse failure here also calls BaseApp
                    // rather than only printing the trace.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getJiangYiActivity() != null) {
                    getJiangYiActivity().onRequestFailed(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 清除所有订阅关系
     */
    public void clearDisposables() {
        // clear() disposes the held subscription. Setting the field to null afterwards is what the
        // guard in onNext checks.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Returns its argument, so assignment and use can happen in one expression.
     */
    public CompositeDisposable setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
        return disposables;
    }

    public JiangYiActivity getJiangYiActivity() {
        return jiangYiActivity;
    }
}
