/*
 * Loads the live-stream replay list for one of seven UI owners and tags the result with the
 * requested list type. Each constructor stores a single owner and leaves the rest null. The
 * callbacks walk a fixed else-if chain and notify the first owner that is set, using that owner's
 * own method names. loadReplayList reads type from the caller's params, forces the first page of
 * up to 100 items, and copies type into the parsed data so that a receiver showing several lists
 * can tell which one replied. Login expiry is not checked here, and non-empty bodies are parsed
 * directly into CourseTabBean.
 */
package app.presenter;

import android.text.TextUtils;

import cn.evnono.edu.activity.course.CourseCollectActiity;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.adapter.course.course.CourseHistoryTwoAdapter;
import cn.evnono.edu.adapter.live.LiveOpenBackTwoAdapter;
import cn.evnono.edu.adapter.live.PlaybackTimeTwoAdapter;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.course.LiveLessonFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ReplayPresenter {
    public CourseListActivity courseListActivity;
    public CourseCollectActiity courseCollectActivity;
    public LiveLessonFragment liveLessonFragment;
    public PlaybackTimeTwoAdapter playbackTimeAdapter;
    public CourseFragment courseFragment;
    public CourseHistoryTwoAdapter courseHistoryAdapter;
    public LiveOpenBackTwoAdapter liveOpenBackAdapter;
    /**
     * Shared transport, created by every constructor alongside the single owner it stores.
     */
    public RxJavaDataImp data;
    public ReplayPresenter(CourseListActivity courseListActivity) {
        data = new RxJavaDataImp();
        this.courseListActivity = courseListActivity;
    }
    public ReplayPresenter(CourseCollectActiity courseCollectActivity) {
        data = new RxJavaDataImp();
        this.courseCollectActivity = courseCollectActivity;
    }

    public ReplayPresenter(CourseFragment courseFragment) {
        data = new RxJavaDataImp();
        this.courseFragment = courseFragment;
    }

    public ReplayPresenter(LiveLessonFragment liveLessonFragment) {
        data = new RxJavaDataImp();
        this.liveLessonFragment = liveLessonFragment;
    }

    public ReplayPresenter(PlaybackTimeTwoAdapter playbackTimeAdapter) {
        data = new RxJavaDataImp();
        this.playbackTimeAdapter = playbackTimeAdapter;
    }

    public ReplayPresenter(CourseHistoryTwoAdapter courseHistoryAdapter) {
        data = new RxJavaDataImp();
        this.courseHistoryAdapter = courseHistoryAdapter;
    }

    public ReplayPresenter(LiveOpenBackTwoAdapter liveOpenBackAdapter) {
        data = new RxJavaDataImp();
        this.liveOpenBackAdapter = liveOpenBackAdapter;
    }

    /**
     * @Overview     :   直播回放列表
     * @param headers
     * @param params   需包含 "type"，结果会带回该类型
     */
    public void loadReplayList(Map<String, Object> headers, Map<String, Object> params) {
        // The params map must hold an Integer under type. A missing key throws
        // NullPointerException on unboxing, and a value of another type throws ClassCastException,
        // in both cases before any request is made.
        int type = (Integer) params.get("type");
        // Writes into the caller's map, so these values replace any passed in and stay in the map
        // after the call. For example, a caller passing page 3 still has page 1 sent.
        params.put("limit", 100);
        params.put("page", 1);
        String url = "https://api.learning.example/stu-center/live_stream/replay_list";
        data.getDataAll(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    // An empty body produces no callback at all, because parsing and dispatch sit
                    // inside this check.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        Gson gson = new Gson();
                        CourseTabBean courseTabBean = gson.fromJson(jsonStr, CourseTabBean.class);
                        // The parsed reply may lack data. The bean is still delivered in that
                        // case, just without the type tag.
                        if (courseTabBean.getData() != null){
                            // type is captured from the enclosing call, so each reply carries the
                            // type of its own request even when several loads overlap.
                            courseTabBean.getData().setType(type);
                        }
                        // The success and error chains check owners in different orders. With one
                        // owner set by the constructor, the order does not change who is notified.
                        if (getCourseCollectActivity() != null){
                            getCourseCollectActivity().onDataLoaded(courseTabBean);
                        }else if (getCourseListActivity() != null){
                            getCourseListActivity().onDataLoaded(courseTabBean);
                        }else if (getPlaybackTimeAdapter() != null){
                            getPlaybackTimeAdapter().onDataLoaded(courseTabBean);
                        }else if (getCourseHistoryAdapter() != null){
                            getCourseHistoryAdapter().onDataLoaded(courseTabBean);
                        }else if (getLiveLessonFragment() != null){
                            getLiveLessonFragment().onDataLoaded(courseTabBean);
                        }else if (getCourseFragment() != null){
                            // The course fragment is notified through onRequestSuccess and the
                            // open-playback adapter through onResult, while the others use
                            // onDataLoaded.
                            getCourseFragment().onRequestSuccess(courseTabBean);
                        }else if (getLiveOpenBackAdapter() != null){
                            getLiveOpenBackAdapter().onResult(courseTabBean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures only print a trace, and no owner is told that the
                    // load ended.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getCourseCollectActivity() != null){
                    getCourseCollectActivity().onRequestFailed(e.getMessage());
                }else if (getCourseListActivity() != null){
                    // List activity and lesson fragment show the message as a network error, while
                    // the collect activity and course fragment receive it as a failed request.
                    getCourseListActivity().showNetworkError(e.getMessage());
                }else if (getLiveLessonFragment() != null){
                    getLiveLessonFragment().showNetworkError(e.getMessage());
                }else if (getCourseFragment() != null){
                    getCourseFragment().onRequestFailed(e.getMessage());
                }else if (getPlaybackTimeAdapter() != null){
                    getPlaybackTimeAdapter().showError(e.getMessage());
                }else if (getCourseHistoryAdapter() != null){
                    // The history adapter receives the error text through onTokenReceived.
                    getCourseHistoryAdapter().onTokenReceived(e.getMessage());
                }else if (getLiveOpenBackAdapter() != null){
                    getLiveOpenBackAdapter().showError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The callbacks read owners through these getters when the reply arrives. Because the fields
     * are public, a value assigned after the call redirects the notification.
     */
    public CourseListActivity getCourseListActivity() {
        return courseListActivity;
    }

    public CourseCollectActiity getCourseCollectActivity() {
        return courseCollectActivity;
    }

    public LiveLessonFragment getLiveLessonFragment() {
        return liveLessonFragment;
    }

    public PlaybackTimeTwoAdapter getPlaybackTimeAdapter() {
        return playbackTimeAdapter;
    }

    public CourseFragment getCourseFragment() {
        return courseFragment;
    }

    public CourseHistoryTwoAdapter getCourseHistoryAdapter() {
        return courseHistoryAdapter;
    }

    public LiveOpenBackTwoAdapter getLiveOpenBackAdapter() {
        return liveOpenBackAdapter;
    }
}
