/*
 * Loads the study-record calendar for one fragment. loadCalendar sends the caller's header and
 * query maps through RxJavaDataImp. On a login-expired reply it asks the fragment to start login
 * with the server's message. Otherwise it parses the JSON into ClassRecodeBean for the fragment's
 * onDataLoaded. Transport errors go to onError, and parse failures are only printed.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.bean.course.ClassRecodeBean;
import cn.evnono.edu.fragment.course.recode.CourseRecodeInfoFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseRecodeInfoPresenter {
    /**
     * Receiver of every callback, null-checked at each use, so a null fragment makes results
     * vanish quietly.
     */
    public CourseRecodeInfoFragment courseRecodeInfoFragment;
    public RxJavaDataImp data;
    public CourseRecodeInfoPresenter(CourseRecodeInfoFragment courseRecodeInfoFragment) {
        this.courseRecodeInfoFragment = courseRecodeInfoFragment;
        data = new RxJavaDataImp();
    }

    public CourseRecodeInfoFragment getCourseRecodeInfoFragment() {
        return courseRecodeInfoFragment;
    }

    /**
     * 获取学习记录日历
     * @param header
     * @param params
     */
    public void loadCalendar(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/statistics/calendar";
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    // An empty body bypasses the login check and is still parsed; Gson returns
                    // null for an empty string, so onDataLoaded may receive null.
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseRecodeInfoFragment() != null){
                                getCourseRecodeInfoFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    ClassRecodeBean classRecodeBean = gson.fromJson(jsonStr, ClassRecodeBean.class);
                    if (getCourseRecodeInfoFragment() != null){
                        getCourseRecodeInfoFragment().onDataLoaded(classRecodeBean);
                    }
                } catch (Exception e) {
                    // Read or parse exceptions end here with a stack trace, and no callback
                    // reaches the fragment.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getCourseRecodeInfoFragment() != null){
                    getCourseRecodeInfoFragment().onError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

}
