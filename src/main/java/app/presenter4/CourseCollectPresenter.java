/*
 * Loads the collected-course list for a CourseCollectActiity with one GET through RxJavaDataImp.
 * The reply body is read once as a string, and an expired-login reply sends the activity to login.
 * Otherwise Gson turns the body into a CollListBean that is passed to onDataLoaded. Transport
 * errors reach onRequestFailed, but read or parse failures are only printed, so the activity hears
 * nothing in that case.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.course.CourseCollectActiity;
import cn.evnono.edu.bean.my.CollListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseCollectPresenter {
    public RxJavaDataImp model;
    public CourseCollectActiity activity;

    public CourseCollectPresenter(CourseCollectActiity mContext){
        this.activity=mContext;
        model=new RxJavaDataImp();
    }

    /**
     * Sends the caller's headers and query map unchanged; any paging or filter values must already
     * be in that map.
     */
    public void loadCollectList(Map<String, Object> headers, Map<String,Object> maps) {
        model.getDataAll("https://api.example/stu-center/collect_course/list_v2",  headers, maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (activity != null) {
                            activity.startLogin(message);
                        }
                        return;
                    }

                    CollListBean bean = new Gson().fromJson(json, CollListBean.class);
                    if (activity != null) {
                        activity.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (activity!=null){
                    activity.onRequestFailed(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
