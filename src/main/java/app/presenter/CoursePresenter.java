/*
 * Sends course requests for video watch records, course favourites and notes through an
 * RxJavaDataImp model, and routes each reply back to whichever screen built the presenter. Each
 * public method builds its own anonymous Observer and passes it, with the header and request maps,
 * to postDataJsonAll or getDataAll. The reply body is read into a string and checked for a
 * login-expired answer through JsonResponseUtils. It is then parsed with Gson and handed to the
 * screen. Each constructor sets only one of playActivity and collectActivity, so every callback
 * null-checks the screen first; only deleteCollection also reports to collectActivity.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.course.CourseCollectActiity;
import cn.evnono.edu.activity.course.video.SpeedPlayActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.CourseRecord;
import cn.evnono.edu.bean.course.NoteBean;
import cn.evnono.edu.bean.course.NoteListBean;
import cn.evnono.edu.bean.course.VideoRecordingBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.bean.login.LowBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CoursePresenter {
    /**
     * Set only by the SpeedPlayActivity constructor; null when the presenter serves the favourites
     * list, so play-only results are then dropped.
     */
    public SpeedPlayActivity playActivity;
    /**
     * Set only by the CourseCollectActiity constructor; only deleteCollection ever reads it.
     */
    public CourseCollectActiity collectActivity;
    /**
     * Each presenter makes its own model instance, and every request in this class goes through
     * it.
     */
    public RxJavaDataImp dataModel;

    public CoursePresenter(CourseCollectActiity collectActivity) {
        this.collectActivity = collectActivity;
        dataModel = new RxJavaDataImp();
    }

    public CoursePresenter(SpeedPlayActivity activity) {
        this.playActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * The CourseRecord is captured by the observer so it can travel back to the player: attached
     * to the parsed VideoRecordingBean on success, or passed to onRecordUploadFailed when the
     * request, reading or parsing fails.
     */
    public void addVideoRecord(Map<String, Object> head, final CourseRecord map) {
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    // ResponseBody.string() consumes the body, so every later step works on resp
                    // rather than reading the body again.
                    String resp = groupBeanData.string();
                    // An empty reply skips this check and reaches Gson, which returns null for
                    // empty input; bean.setCourseRecord then throws NullPointerException, and the
                    // catch treats it as a failed upload.
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    VideoRecordingBean bean = new Gson().fromJson(resp, VideoRecordingBean.class);
                    // Attaching the record means the player receives the server reply together
                    // with the record that was sent.
                    bean.setCourseRecord(map);
                    if (playActivity != null) {
                        playActivity.onResult(bean);
                    }
                } catch (Exception e) {
                    // Reading or parsing failures are handled both as a network error and as a
                    // failed upload, so the player gets the record back just as it does in
                    // onError.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (playActivity != null) {
                        playActivity.onRecordUploadFailed(map);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Stream errors skip BaseApp.netErrors and only return the record to the player.
                if (playActivity != null) {
                    playActivity.onRecordUploadFailed(map);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        // The record itself is not posted; its toMap() form is the request body.
        dataModel.postDataJsonAll("https://api.example/stu-center/record/video_add_v2", head, map.toMap(), observer);
    }

    /**
     * 增加收藏
     */
    public void addCollection(Map<String, Object> map, Map<String, Object> head) {
        // The arguments come in the order (body, head) here, while the other methods take (head,
        // body), so callers must pass them in this order.
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    // Only the player is told about an expired login, so a presenter built for the
                    // favourites list ignores the expiry.
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    LowBean lowBean = new Gson().fromJson(resp, LowBean.class);
                    // The tag lets the player tell this reply from deleteCollection's, which
                    // delivers the same LowBean type tagged "deleteColl".
                    lowBean.setData("addColl");
                    if (playActivity != null) {
                        playActivity.onResult(lowBean);
                    }
                } catch (Exception e) {
                    // After a parse failure the player gets no callback; only the app-wide network
                    // error runs.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only the error message is passed on; no fallback bean is delivered.
                if (playActivity != null) {
                    playActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
        dataModel.postDataJsonAll("https://api.example/stu-center/collect_course/add", head, map, observer);
    }

    /**
     * 删除收藏
     */
    public void deleteCollection(Map<String, Object> head, Map<String, Object> map) {
        // This is the only request that serves both screens: the player comes first, and otherwise
        // the favourites list gets startLogin, onDataLoaded or onRequestFailed.
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        } else if (collectActivity != null) {
                            collectActivity.startLogin(errorMsg);
                        }
                        return;
                    }
                    LowBean lowBean = new Gson().fromJson(resp, LowBean.class);
                    // Tagged so the player can tell this reply apart from addCollection's
                    // "addColl" reply of the same type.
                    lowBean.setData("deleteColl");
                    if (playActivity != null) {
                        playActivity.onResult(lowBean);
                    } else if (collectActivity != null) {
                        // On the favourites list the tagged bean arrives through onDataLoaded
                        // rather than onResult.
                        collectActivity.onDataLoaded(lowBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (playActivity != null) {
                    playActivity.onRequestError(e.getMessage());
                } else if (collectActivity != null) {
                    collectActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        dataModel.postDataJsonAll("https://api.example/stu-center/collect_course/del", head, map, observer);
    }

    /**
     * 增加笔记
     */
    public void addNote(Map<String, Object> head, Map<String, Object> map) {
        // Success delivers the parsed NoteBean; on error the player is told twice, as traced in
        // onError.
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    NoteBean noteBean = new Gson().fromJson(resp, NoteBean.class);
                    if (playActivity != null) {
                        playActivity.onResult(noteBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error message is sent first. A NoteBean built here with code -98 follows, so
                // the player also gets a result it can test by code.
                if (playActivity != null) {
                    playActivity.onRequestError(e.getMessage());
                }
                NoteBean bean = new NoteBean();
                bean.setCode(-98);
                if (playActivity != null) {
                    playActivity.onResult(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        dataModel.postDataJsonAll("https://api.example/stu-center/note/add", head, map, observer);
    }

    /**
     * 更新笔记
     */
    public void updateNote(Map<String, Object> head, Map<String, Object> map) {
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    // Update replies are parsed as GlobalBean, not NoteBean, so the player's
                    // onResult gets a different type for this request.
                    GlobalBean noteBean = new Gson().fromJson(resp, GlobalBean.class);
                    if (playActivity != null) {
                        playActivity.onResult(noteBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Unlike addNote, no onRequestError call is made; the error text goes into the
                // bean's msg, and the code is set to -98.
                GlobalBean bean = new GlobalBean();
                bean.setCode(-98);
                bean.setMsg(e.getMessage());
                if (playActivity != null) {
                    playActivity.onResult(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        dataModel.postDataJsonAll("https://api.example/stu-center/note/update", head, map, observer);
    }

    /**
     * 删除笔记
     */
    public void deleteNote(Map<String, Object> head, Map<String, Object> map) {
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    // Delete replies are parsed as IsWxRegistBean, and that is the type the player
                    // receives for this request.
                    IsWxRegistBean noteBean = new Gson().fromJson(resp, IsWxRegistBean.class);

                    if (playActivity != null) {
                        playActivity.onResult(noteBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The same two-step failure report as addNote: first the message, then a locally
                // built bean with code -98.
                if (playActivity != null) {
                    playActivity.onRequestError(e.getMessage());
                }
                IsWxRegistBean bean = new IsWxRegistBean();
                bean.setCode(-98);
                if (playActivity != null) {
                    playActivity.onResult(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        dataModel.postDataJsonAll("https://api.example/stu-center/note/del", head, map, observer);
    }

    /**
     * 查询笔记
     */
    public void loadNotes(Map<String, Object> head, Map<String, Object> map) {
        Observer<ResponseBody> observer = new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody groupBeanData) {
                try {
                    String resp = groupBeanData.string();
                    if (!TextUtils.isEmpty(resp) && JsonResponseUtils.isLoginExpired(resp)) {
                        String errorMsg = JsonResponseUtils.parseMessage(resp);
                        if (playActivity != null) {
                            playActivity.onLoginExpired(errorMsg);
                        }
                        return;
                    }
                    // The parsed list is passed on whole; an empty or missing list is left for the
                    // player to handle.
                    NoteListBean bean = new Gson().fromJson(resp, NoteListBean.class);

                    if (playActivity != null) {
                        playActivity.onResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // As with the other note requests, the player gets the error message and then a
                // NoteListBean with code -98.
                if (playActivity != null) {
                    playActivity.onRequestError(e.getMessage());
                }
                NoteListBean bean = new NoteListBean();
                bean.setCode(-98);
                if (playActivity != null) {
                    playActivity.onResult(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Of all the note requests, only this one is sent with getDataAll; the others use
        // postDataJsonAll.
        dataModel.getDataAll("https://api.example/stu-center/note/get", head, map, observer);
    }
}
