/*
 * Requests the subject tabs of the question list and hands the parsed reply to QuestionFragment.
 * getQuestionTabList passes the caller's header and parameter maps, a fixed URL and a Reply bound
 * to QuestionTablistBean to RxJavaDataImp. In the reply, an expired session goes to
 * fragment.startLogin; any other body is parsed and given to onTablistLoaded. Failures go to
 * onTablistFailed rather than to a general error callback.
 */
package cn.evnono.edu.mvp.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.home.QuestionTablistBean;
import cn.evnono.edu.fragment.question.QuestionFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the subject tabs of the public question-and-answer list.
 */
public class QuestionTablistPresenter {
    /**
     * Null-checked in every callback, so a cleared fragment simply receives nothing.
     */
    public QuestionFragment fragment;
    public RxJavaDataImp dataModel;

    public QuestionTablistPresenter(QuestionFragment view) {
        this.fragment = view;
        dataModel = new RxJavaDataImp();
    }

    //问答分类
    public void getQuestionTabList(Map<String, Object> headersMap, HashMap<String, Object> paramsMap) {
        // Each call builds its own Reply, so overlapping tab requests never share parsing state.
        dataModel.getDataAll("https://api.example/stu-center/quest_answer/tab_list", headersMap, paramsMap, new Reply(QuestionTablistBean.class));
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
         * The Disposable is not stored, so this presenter cannot cancel the tab request.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * A non-empty body is tested for an expired login first; an empty body skips that test and
         * Gson yields null, which reaches onTablistLoaded.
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
                    // The bean arrives at the fragment as Object, so the fragment must cast it to
                    // QuestionTablistBean.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (fragment != null) {
                        fragment.onTablistLoaded(bean);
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
                // A null exception message becomes the text "null" through String.valueOf.
                fragment.onTablistFailed(String.valueOf(e.getMessage()));
            }
        }

        /**
         * No completion work is needed; the result was already delivered in onNext.
         */
        @Override
        public void onComplete() {

        }
    }
}
