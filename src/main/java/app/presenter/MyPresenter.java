/*
 * Fetches data for MyFragment: today's personal info and today's learning summary, each parsed
 * with Gson and passed to fragment.handleData. Both requests first check the reply for a
 * login-expired answer and, if found, send the fragment to startLogin instead. Failures are
 * silent: read or parse exceptions are only printed and onError is empty, so a failed request
 * leaves the fragment without any callback.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.my.MyTopBean;
import cn.evnono.edu.bean.my.MyTopDataBean;
import cn.evnono.edu.fragment.my.MyFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyPresenter {
    /**
     * Set by the constructor and null-checked before every callback.
     */
    public MyFragment fragment;
    public RxJavaDataImp dataModel;

    public MyPresenter(MyFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * map fills the slot of getDataAll where CoursePresenter passes its header map, and map2 fills
     * the request-map slot.
     */
    public void loadMyInfo(Map<String, Object> map, Map<String, Object> map2) {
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
                        if (fragment != null) {
                            fragment.startLogin(errorMsg);
                        }
                        return;
                    }
                    // The two requests hand handleData different bean types, MyTopBean here and
                    // MyTopDataBean below.
                    MyTopBean bean = new Gson().fromJson(resp, MyTopBean.class);
                    if (fragment != null) {
                        fragment.handleData(bean);
                    }
                } catch (Exception e) {
                    // Unlike CoursePresenter, no BaseApp.netErrors call is made, so a bad reply
                    // goes unnoticed by the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        dataModel.getDataAll("https://api.example/stu-center/my_info/today", map, map2, observer);
    }

    /**
     * Only one map is sent, through getDataHead, so this request carries headers and no second
     * request map.
     */
    public void loadTodayLearnInfo(Map<String, Object> map) {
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
                        if (fragment != null) {
                            fragment.startLogin(errorMsg);
                        }
                        return;
                    }
                    MyTopDataBean bean = new Gson().fromJson(resp, MyTopDataBean.class);
                    if (fragment != null) {
                        fragment.handleData(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Left empty, so a failed summary request also produces no callback to the fragment.
            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        dataModel.getDataHead("https://api.example/stu-center/index/today_learn_info", map, observer);
    }
}
