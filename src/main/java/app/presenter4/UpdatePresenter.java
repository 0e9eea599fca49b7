/*
 * Asks the server for Android version data and passes the parsed UpdateBean to the screen that
 * created the presenter. Each constructor sets one of two screen fields. Delivery prefers
 * homeActivity, falls back to aboutActivity, and drops the result when both are null. The request
 * sends a fixed body map with no headers and does no login-expiry check. Transport errors go to
 * handleEmpty or onTextSet with the exception message; read or parse errors are printed and
 * reported through BaseApp.netErrors().
 */
package app.presenter4;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.my.AboutActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.UpdateBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpdatePresenter {

    private RxJavaDataImp dataImp;
    private AboutActivity aboutActivity;
    private HomeActivity homeActivity;

    public UpdatePresenter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        dataImp = new RxJavaDataImp();
    }

    public UpdatePresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        dataImp = new RxJavaDataImp();
    }

    public void checkUpdate() {
        Map<String, Object> body = new HashMap<>();
        // The cid value is fixed in code, so every call sends the same body.
        body.put("cid", "5001");
        String url = "https://api.example/stu-center/basic_set/android_version";
        dataImp.getDataBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    Gson gson = new Gson();
                    // An empty body makes Gson return null, which is still passed on to the
                    // screen.
                    UpdateBean updateBean = gson.fromJson(response, UpdateBean.class);
                    if (homeActivity != null) {
                        homeActivity.onDataLoaded(updateBean);
                    } else if (aboutActivity != null) {
                        aboutActivity.onUpdateResult(updateBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (homeActivity != null) {
                    homeActivity.handleEmpty(e.getMessage());
                } else if (aboutActivity != null) {
                    aboutActivity.onTextSet(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
