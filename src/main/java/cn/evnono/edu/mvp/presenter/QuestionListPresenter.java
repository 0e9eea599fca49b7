/*
 * Requests one page of the question list and delivers the parsed reply to QuestionTabFragment.
 * getQuestionList hands the header and parameter maps, a fixed URL and a new Reply bound to
 * QuestionListBean to RxJavaDataImp. That Reply reads the body once, sends an expired session to
 * fragment.startLogin, and otherwise parses the body and calls onListLoaded. Every failure,
 * including one thrown while reading or parsing, ends in onRequestFailed.
 */
package cn.evnono.edu.mvp.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.home.QuestionListBean;
import cn.evnono.edu.fragment.question.QuestionTabFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads one page of the public question-and-answer list of a subject tab.
 */
public class QuestionListPresenter {
    /**
     * Every callback checks this field for null, so setting it to null stops all later replies
     * from reaching the fragment.
     */
    public QuestionTabFragment fragment;
    public RxJavaDataImp dataModel;

    public QuestionListPresenter(QuestionTabFragment view) {
        this.fragment = view;
        dataModel = new RxJavaDataImp();
    }

    //问答列表
    public void getQuestionList(Map<String, Object> headersMap, HashMap<String, Object> paramsMap) {
        // Page and tab values travel in paramsMap exactly as the caller built it; this method adds
        // none of its own.
        dataModel.getDataAll("https://api.example/stu-center/quest_answer/list", headersMap, paramsMap, new Reply(QuestionListBean.class));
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
         * The Disposable is dropped, so a started request cannot be cancelled from this presenter.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * An empty body skips the login check, and Gson turns empty input into null, so
         * onListLoaded may be called with null.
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
                    // beanType is always QuestionListBean here; the fragment receives it as Object
                    // and must cast it.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (fragment != null) {
                        fragment.onListLoaded(bean);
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
                // getMessage() may be null; String.valueOf then passes the text "null" to the
                // fragment.
                fragment.onRequestFailed(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
