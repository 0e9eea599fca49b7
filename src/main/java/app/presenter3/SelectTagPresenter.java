/*
 * Fetches a project list and posts like_project requests for the SelectTagActivity given at
 * construction, sending parsed beans to its onDataLoaded and model errors to its showFailure. Both
 * requests register their Disposable only while the container is live, so dispose() cancels
 * requests still running. The activity is used without null checks.
 */
package app.presenter3;

import android.text.TextUtils;

import cn.evnono.edu.activity.login.SelectTagActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.login.InterestBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SelectTagPresenter {

    /**
     * Final and never null-checked in the callbacks, so the constructor must receive a non-null
     * activity.
     */
    public final SelectTagActivity activity;
    public CompositeDisposable disposables;
    public RxJavaDataImp dataModel;

    public SelectTagPresenter(SelectTagActivity activity) {
        this.activity = activity;
        disposables = new CompositeDisposable();
        dataModel = new RxJavaDataImp();
    }

    public void loadProjects() {
        Map<String, Object> maps = new HashMap<>();
        // A fresh map, so no caller state changes; note the key is c_id here, not cid as in the
        // other presenters.
        maps.put("c_id", "5001");

        String url = "https://stuapi.example/stu-center/project/list";

        dataModel.getDataBody(url,
                maps,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added only while the container exists and is not disposed; after
                        // dispose() a new request still runs but is untracked, so nothing here can
                        // cancel it.
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                InterestBean bean = gson.fromJson(result, InterestBean.class);
                                activity.onDataLoaded(bean);
                            }
                        } catch (Exception e) {
                            // A read or parse failure calls only BaseApp.netErrors(); showFailure
                            // is reached only through onError.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Not used
                    }
                });
    }

    /**
     * Cancels the subscriptions added in both onSubscribe methods; later ones are skipped by the
     * isDisposed check.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * The caller provides both the header and body maps, and neither is changed here.
     */
    public void likeProject(Map<String, Object> header, Map<String, Object> map) {
        String url = "https://stuapi.example/stu-center/my_info/like_project";

        dataModel.postDataJsonAll(url,
                header,
                map,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                // The like reply is parsed as IsWxRegistBean and passed to
                                // onDataLoaded, the same method that receives the project list as
                                // an InterestBean.
                                IsWxRegistBean bean = gson.fromJson(result, IsWxRegistBean.class);
                                activity.onDataLoaded(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Not used
                    }
                });
    }
}
