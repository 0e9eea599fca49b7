/*
 * Sends two requests for the class-info screen: the class application data as a JSON POST and the
 * class tag list as a GET. Both go through the RxJavaDataImp created in the constructor, with the
 * caller's parameter and header maps. Each response body is read as a string, parsed by Gson into
 * its own bean and passed to onResultReceived, so the activity gets both bean types through the
 * same method name and must tell them apart by type. Request errors go to onMessage.
 */
package app.presenter2;

import cn.evnono.edu.activity.home.classs.ClassInfoActivity;
import cn.evnono.edu.bean.home.classs.ClassTagBean;
import cn.evnono.edu.bean.my.NewPayBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ClassInfoPresenter {
    public ClassInfoActivity activity;
    public RxJavaDataImp dataModel;

    public ClassInfoPresenter(ClassInfoActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    //请求报班信息
    public void loadApplication(Map<String, Object> params, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/class/application";
        dataModel.postDataJsonAll(url, params, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once before parsing; a read
                    // failure or malformed JSON lands in the catch and is only printed, and the
                    // activity gets no callback.
                    String json = value.string();
                    NewPayBean map = new Gson().fromJson(json, NewPayBean.class);
                    // activity is public and may be set to null; the check turns a late response
                    // into a no-op.
                    if (activity != null) {
                        activity.onResultReceived(map);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() can be null, so onMessage may receive null text.
                if (activity != null) {
                    activity.onMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取班级标签
    public void loadTagList(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/class/tag_list";
        // Uses getDataAll rather than the JSON POST of loadApplication.
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    ClassTagBean map = new Gson().fromJson(json, ClassTagBean.class);
                    if (activity != null) {
                        activity.onResultReceived(map);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
}
