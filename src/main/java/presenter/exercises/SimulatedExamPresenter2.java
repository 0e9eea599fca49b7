/*
 * Fetches the simulated-exam list for an ExercisesSimulatedExamActivity. loadSimulatedExamList
 * sends the caller's maps through RxJavaDataImp.getDataAll. The observer stores the subscription's
 * Disposable in the disposables field. In onNext it either sends an expired-login reply to
 * activity.startLogin or parses the JSON with Gson into a SimulatedExamBean for
 * activity.onExamResult. Request errors and read or parse exceptions both end up in
 * activity.showError.
 */
package presenter.exercises;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.exercises.ExercisesSimulatedExamActivity;
import cn.evnono.edu.bean.topic.SimulatedExamBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SimulatedExamPresenter2 {

    /**
     * This field is null until the first load subscribes. Each onSubscribe replaces it with a new
     * CompositeDisposable holding only that request's Disposable, so it tracks just the latest
     * load.
     */
    public CompositeDisposable disposables;
    /**
     * Declared final, so the presenter stays tied to one activity. The callbacks still guard
     * against null.
     */
    public final ExercisesSimulatedExamActivity activity;
    public RxJavaDataImp dataModel;

    public SimulatedExamPresenter2(ExercisesSimulatedExamActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    public void loadSimulatedExamList(Map<String, Object> headersMap,
                                      Map<String, Object> paramsMap) {
        dataModel.getDataAll("https://api.example/stu-center/onlie_test_v1/list", headersMap, paramsMap,
                new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables = new CompositeDisposable();
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            // An empty body skips the login check and reaches Gson, which returns
                            // null for empty text, so onExamResult receives null.
                            if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)){
                                String s = JsonResponseUtils.parseMessage(json);
                                if(activity != null) {
                                    activity.startLogin(s);
                                }
                            }else {
                                Gson gson = new Gson();
                                SimulatedExamBean simulatedExamBean = gson.fromJson(json, SimulatedExamBean.class);
                                if (activity != null) {
                                    activity.onExamResult(simulatedExamBean);
                                }
                            }
                        }catch (Exception e){
                            // Unlike the other presenters, this one also shows read and parse
                            // failures to the activity. The exception's message may be null.
                            e.printStackTrace();
                            if(activity != null){
                                activity.showError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request pipeline use the same showError path as parse
                        // failures, so the activity shows both kinds of error the same way.
                        if(activity != null) {
                            activity.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
