/*
 * Serves the wrong-question screen of ExercisesWrongActivity: it fetches the wrong-question count,
 * reads the current mode and changes the mode. Each method passes its maps to RxJavaDataImp, using
 * getDataAll, or getDataHead with headers only for the mode read. In onNext an expired login goes
 * to activity.startLogin. Any other reply is parsed with Gson into WrongNumBean, WrongStateBean or
 * WrongSetStateBean and passed to the matching activity.onWrongResult overload. Request errors go
 * to activity.onMessage, while empty bodies and read or parse exceptions produce no callback. The
 * three calls share only the activity and the data model, and none waits for another.
 */
package presenter.exercises;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.exercises.ExercisesWrongActivity;
import cn.evnono.edu.bean.topic.WrongNumBean;
import cn.evnono.edu.bean.topic.WrongSetStateBean;
import cn.evnono.edu.bean.topic.WrongStateBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class WrongExercisesPresenter {
    /**
     * Set by the constructor. Every callback checks it for null before use, so setting it to null
     * stops all further UI calls.
     */
    public ExercisesWrongActivity activity;
    /**
     * One data model shared by all three requests.
     */
    public RxJavaDataImp dataModel;

    public WrongExercisesPresenter(ExercisesWrongActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    //获取错题数量
    public void loadErrorCount(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // A new observer per call, and onSubscribe keeps no Disposable, so a request in flight
        // cannot be cancelled through this presenter.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/err_count", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // An empty body ends handling silently, with no result and no message.
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                        } else {
                            // Malformed JSON throws inside fromJson. The catch only prints it, so
                            // the activity hears nothing.
                            Gson gson = new Gson();
                            WrongNumBean wrongExercisesBean = gson.fromJson(json, WrongNumBean.class);
                            if (activity != null) {
                                activity.onWrongResult(wrongExercisesBean);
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
                    // getMessage() may be null for some failures, and onMessage receives it
                    // unchanged.
                    activity.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取错题模式
    public void loadWrongMode(Map<String, Object> headersMap) {
        // Reading the mode takes no parameters, so only the headers are sent, via getDataHead.
        dataModel.getDataHead("https://api.example/stu-center/topic_err/get_mode", headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                        } else {
                            Gson gson = new Gson();
                            // The bean type chooses the onWrongResult overload, which is how the
                            // activity tells a mode read apart from a count or a mode change.
                            WrongStateBean wrongStateBean = gson.fromJson(json, WrongStateBean.class);
                            if(activity != null){
                                activity.onWrongResult(wrongStateBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //修改错题模式
    public void modifyWrongMode(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // This method adds nothing to the request, so whatever the server needs for the change
        // must already be in paramsMap.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/modify_mode", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                        } else {
                            Gson gson = new Gson();
                            // Only the change result is delivered here. This presenter does not
                            // call loadWrongMode afterwards, so refreshing the displayed mode is
                            // up to the activity.
                            WrongSetStateBean wrongSetStateBean = gson.fromJson(json, WrongSetStateBean.class);
                            if (activity != null) {
                                activity.onWrongResult(wrongSetStateBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // Errors from all three calls share onMessage, so the activity cannot tell
                    // from the message which request failed.
                    activity.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
