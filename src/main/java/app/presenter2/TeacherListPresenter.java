/*
 * Requests the teacher list through a data model created in the constructor, parses the response
 * body with Gson into an IndexTeacherList and hands it to onTeachersLoaded; request errors are
 * reported through onLoadError.
 */
package app.presenter2;

import cn.evnono.edu.activity.home.TeacherListActivity;
import cn.evnono.edu.bean.home.IndexTeacherList;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the teacher list for TeacherListActivity. activity may be set to null to make late
 * responses no-ops.
 */
public class TeacherListPresenter {
    public TeacherListActivity activity;
    public RxJavaDataImp dataModel;

    public TeacherListPresenter(TeacherListActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    //获取名师风采
    public void loadTeachers(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/teacher_list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once; a read or JSON syntax
                    // failure falls to the catch, where it is only printed and neither activity
                    // callback runs.
                    String json = value.string();
                    IndexTeacherList map = new Gson().fromJson(json, IndexTeacherList.class);
                    if (activity != null)
                        activity.onTeachersLoaded(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // Throwable.getMessage() may be null, so onLoadError must accept null text.
                    activity.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
