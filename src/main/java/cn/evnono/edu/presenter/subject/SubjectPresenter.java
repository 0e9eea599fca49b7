/*
 * Loads the enrolled projects and, for a chosen subject, its practice totals and per-type progress
 * for SubjectFragment. loadProjectList sends one header-only request; loadSubjectData starts two
 * independent requests, each with its own Reply and bean class. Every reply is parsed by its own
 * beanType and delivered to the single handleResponse, so the fragment distinguishes projects,
 * totals and progress by the class it receives. A failure only hides the loading view.
 */
package cn.evnono.edu.presenter.subject;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.topic.ProjectBean;
import cn.evnono.edu.bean.topic.SubjectStatisticsBean;
import cn.evnono.edu.bean.topic.SubjectTopBean;
import cn.evnono.edu.fragment.subject.SubjectFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the enrolled projects and, for the chosen subject, the practice totals and the progress
 * per question type. Every reply goes to handleResponse.
 */
public class SubjectPresenter {
    /**
     * Every callback checks this for null, so a cleared fragment receives neither results nor the
     * loading dismissal.
     */
    public SubjectFragment fragment;
    public RxJavaDataImp dataModel;

    public SubjectPresenter(SubjectFragment view) {
        this.fragment = view;
        dataModel = new RxJavaDataImp();
    }

    //报读项目
    public void loadProjectList(Map<String, Object> headersMap) {
        // Header-only request: the project list takes no parameters.
        dataModel.getDataHead("https://api.example/stu-center/question/project_list", headersMap, new Reply(ProjectBean.class));
    }

    //科目练习数据
    public void loadSubjectData(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Today's totals come from the practice index, the per-type rates from the progress call.
        dataModel.getDataHead("https://api.example/stu-center/index/practice", headersMap, new Reply(SubjectTopBean.class));
        // Only the progress request carries paramsMap; the practice-index request above sends
        // headers alone. Both are started at once, and each Reply parses with its own type, so one
        // failing does not stop the other from being delivered.
        dataModel.postDataJsonAll("https://api.example/stu-center/question/progress", headersMap, paramsMap, new Reply(SubjectStatisticsBean.class));
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        public final Class<?> beanType;

        public Reply(Class<?> beanType) {
            this.beanType = beanType;
        }

        /**
         * The Disposable is ignored, so these requests cannot be cancelled by the presenter.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * An empty body skips the login check and becomes null through Gson, so handleResponse may
         * be called with null.
         */
        @Override
        public void onNext(ResponseBody value) {
            try {
                // string() consumes the body, so it is read once and reused.
                String json = value.string();
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (fragment != null) {
                        fragment.startLogin(message);
                    }
                } else {
                    // beanType is ProjectBean, SubjectTopBean or SubjectStatisticsBean, fixed by
                    // the call that built this Reply.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (fragment != null) {
                        fragment.handleResponse(bean);
                    }
                }
            } catch (Exception e) {
                // Read and parse failures are reported like transport errors.
                e.printStackTrace();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (fragment != null) {
                // The failure gives the fragment no message; it only clears the loading view.
                fragment.dismissLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
