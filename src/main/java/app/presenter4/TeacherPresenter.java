/*
 * Fetches the learning helper for the teacher screen with a header-only request. The parsed
 * TeacherBean goes to onDataLoaded, or the screen is sent to startLogin when JsonResponseUtils
 * reports an expired login.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.bean.course.TeacherBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherPresenter {

    public RxJavaDataImp dataSource;
    public MyTeacherActivity myTeacherActivity;

    public TeacherPresenter(MyTeacherActivity myTeacherActivity) {
        this.myTeacherActivity = myTeacherActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * headmap is the only input, and no body or query map is sent.
     */
    public void loadTeacher(Map<String, Object> headmap){
        dataSource.getDataHead("https://api.example/stu-center/learn_helper/get",headmap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // The return after startLogin keeps an expired-session reply from being parsed
                    // and passed to onDataLoaded.
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(myTeacherActivity!=null){
                            myTeacherActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    TeacherBean teacherBean = gson.fromJson(result,TeacherBean.class);
                    myTeacherActivity.onDataLoaded(teacherBean);
                } catch (Exception e) {
                    // Read or parse failures are only printed. No global network error is shown
                    // and the screen is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors pass the throwable's message, which may be null, to
                // onLoadFailed.
                myTeacherActivity.onLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
