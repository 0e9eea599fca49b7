/*
 * Loads course history and learning-route data and delivers the parsed bean to the fragment that
 * created the presenter. The two constructors each set one fragment field and leave the other
 * null; loadHistory reports only to historyFragment and loadRoute only to trackFragment, so each
 * method delivers results only on the presenter built for its fragment. Both send the request
 * through dataSource.getDataAll, route a non-empty login-expired reply to startLogin, and
 * otherwise parse the text with Gson. Transport errors reach the fragment's failure callback,
 * while read or parse exceptions are only printed.
 */
package app.presenter;

import android.text.TextUtils;

import cn.evnono.edu.bean.course.CourseHistoryBean;
import cn.evnono.edu.bean.course.CourseTrackBean;
import cn.evnono.edu.fragment.course.CourseHistoryFragment;
import cn.evnono.edu.fragment.course.CourseTrackFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 加载课程历史记录与学习轨迹
 */
public class CourseHistoryPresenter {
    public RxJavaDataImp dataSource;
    public CourseHistoryFragment historyFragment;
    public CourseTrackFragment trackFragment;

    public CourseHistoryPresenter(CourseHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
        this.dataSource = new RxJavaDataImp();
    }

    public CourseHistoryPresenter(CourseTrackFragment trackFragment) {
        this.trackFragment = trackFragment;
        this.dataSource = new RxJavaDataImp();
    }

    /**
     * Reads the history_v2 endpoint; the outcome reaches historyFragment through startLogin,
     * onDataLoaded or onLoadFailed.
     */
    public void loadHistory(Map<String, Object> params, Map<String, Object> headerMap) {
        String url = "https://api.school.example/stu-center/lecturen_notes/history_v2";

        dataSource.getDataAll(url, params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // The emptiness test is folded into the login test, so an empty body falls to
                    // the else branch. Example: body "" makes isEmpty true, the condition false,
                    // Gson returns null for empty input, and onDataLoaded receives null.
                    if(!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if(historyFragment != null) {
                            historyFragment.startLogin(msg);
                        }
                    } else {
                        CourseHistoryBean bean = new Gson().fromJson(jsonStr, CourseHistoryBean.class);
                        if(historyFragment != null) {
                            historyFragment.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse exceptions stop here with a printed trace; historyFragment
                    // gets neither a data nor a failure callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null, so onLoadFailed must accept a null message.
                if(historyFragment != null) {
                    historyFragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the route_v2 endpoint; results reach trackFragment, and a presenter built for the
     * history fragment delivers nothing here.
     */
    public void loadRoute(Map<String, Object> params, Map<String, Object> headerMap) {
        String url = "https://api.school.example/stu-center/lecturen_notes/route_v2";

        dataSource.getDataAll(url, params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // As in loadHistory, an empty body skips the login branch and reaches Gson, so
                    // onDataLoaded can receive null.
                    if(!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if(trackFragment != null) {
                            trackFragment.startLogin(msg);
                        }
                    } else {
                        CourseTrackBean bean = new Gson().fromJson(jsonStr, CourseTrackBean.class);
                        if(trackFragment != null) {
                            trackFragment.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(trackFragment != null) {
                    // Route failures are reported through showNetworkError; the message may be
                    // null.
                    trackFragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
