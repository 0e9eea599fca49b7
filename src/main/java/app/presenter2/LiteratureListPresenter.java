/*
 * Fetches the laws and regulations list for LiteratureListActivity with the caller's parameter and
 * header maps. The body is parsed with Gson into a LiteratureBean and passed to
 * onLiteratureLoaded, while request errors go to showLoadError. Both callbacks skip delivery when
 * activity has been set to null.
 */
package app.presenter2;

import cn.evnono.edu.activity.home.LiteratureListActivity;
import cn.evnono.edu.bean.home.LiteratureBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 法律法规列表
 */
public class LiteratureListPresenter {
    public LiteratureListActivity activity;
    public RxJavaDataImp dataModel;

    public LiteratureListPresenter(LiteratureListActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    public void loadLiterature(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/laws_list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // A body read or parse failure is caught and printed, so neither activity
                    // callback fires in that case.
                    String json = value.string();
                    LiteratureBean args = new Gson().fromJson(json, LiteratureBean.class);
                    if (activity != null) {
                        activity.onLiteratureLoaded(args);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // getMessage() can be null, so showLoadError may receive null.
                    activity.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
