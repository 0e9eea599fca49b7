/*
 * Drives the question-and-answer screens: it loads question types and the user's own questions,
 * posts new questions and answers, and uploads files, all through RxJavaDataImp. Each of the three
 * constructors binds one target (the list fragment, the ask fragment or FloorView). Each request
 * reports to one fixed target, so a call made on a presenter bound to a different target completes
 * without notifying anything. Every onSubscribe stores its Disposable in a newly created
 * CompositeDisposable held in the shared disposables field, which clearDisposables empties.
 * Responses are read as strings, most are checked for an expired login, and then they are parsed
 * with Gson and delivered; every read or parse failure is printed and reported through
 * BaseApp.netErrors().
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.QuestListBean;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.QuestionTypeBean;
import cn.evnono.edu.fragment.my.question.AskQuesFragment;
import cn.evnono.edu.fragment.my.question.QuesListFragment;
import cn.evnono.edu.model.RxJavaDataImp;
import cn.evnono.edu.view.FloorView;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class QuestionPresenter {

    private RxJavaDataImp dataImp;

    private FloorView floorView;
    /**
     * Replaced on every subscription, so it holds only the Disposable of the request that
     * subscribed most recently.
     */
    private CompositeDisposable disposables;
    private QuesListFragment quesListFragment;
    private AskQuesFragment askQuesFragment;

    /**
     * Only getMyQuestions reports to this fragment.
     */
    public QuestionPresenter(QuesListFragment quesListFragment) {
        this.quesListFragment = quesListFragment;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Only addQuestion reports to FloorView.
     */
    public QuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        dataImp = new RxJavaDataImp();
    }

    /**
     * getQuestionTypes, uploadFile and commitAnswer report to this fragment.
     */
    public QuestionPresenter(AskQuesFragment askQuesFragment) {
        this.askQuesFragment = askQuesFragment;
        dataImp = new RxJavaDataImp();
    }

    /**
     * The header map is the only input; the result goes to askQuesFragment.handleResponse as a
     * QuestionTypeBean.
     */
    public void getQuestionTypes(Map<String, Object> head) {
        String url = "https://api.example/stu-center/quest_answer_stu/type_list";
        dataImp.getDataHead(url, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container replaces whatever the field held before, then receives this
                // request's Disposable.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    // Unlike the other handlers, an empty body returns early here, so
                    // askQuesFragment gets no callback at all.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    if (JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (askQuesFragment != null) {
                            askQuesFragment.startLogin(message);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    QuestionTypeBean questionTypeBean = gson.fromJson(response, QuestionTypeBean.class);
                    if (askQuesFragment != null) {
                        askQuesFragment.handleResponse(questionTypeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Adds a generic network-error report to the printed trace; the fragment
                    // itself is not told in this method.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (askQuesFragment != null) {
                    askQuesFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both maps go to getDataAll; the result goes only to quesListFragment.
     */
    public void getMyQuestions(Map<String, Object> head, Map<String, Object> body) {
        String url = "https://api.example/stu-center/quest_answer_stu/qa_self_list";
        dataImp.getDataAll(url, head, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    // An empty body skips the expiry check, and Gson yields null, so onDataLoaded
                    // can receive null.
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (quesListFragment != null) {
                            quesListFragment.startLogin(message);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    QuestListBean questListBean = gson.fromJson(response, QuestListBean.class);
                    if (quesListFragment != null) {
                        quesListFragment.onDataLoaded(questListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (quesListFragment != null) {
                    // Transport errors go to showError rather than onDataLoaded.
                    quesListFragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The body is parsed straight into a GlobalBean without a login-expiry check, and it is
     * delivered only to FloorView.onAskResult.
     */
    public void addQuestion(Map<String, Object> head, Map<String, Object> body) {
        String url = "https://api.example/stu-center/quest_answer_stu/add_question";
        dataImp.postDataJsonAll(url, head, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(response, GlobalBean.class);
                    if (floorView != null) {
                        floorView.onAskResult(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (floorView != null) {
                    // A transport failure reaches FloorView through onContentChanged with the
                    // exception message.
                    floorView.onContentChanged(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void uploadFile(MultipartBody.Part part) {
        // Passes the literal "1" and the multipart part to uploadFile. The result is parsed as
        // UploadFileBean, so across this class handleResponse receives QuestionTypeBean,
        // UploadFileBean and GlobalBean.
        dataImp.uploadFile("1", part, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (askQuesFragment != null) {
                            askQuesFragment.startLogin(message);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    UploadFileBean uploadFileBean = gson.fromJson(response, UploadFileBean.class);
                    if (askQuesFragment != null) {
                        askQuesFragment.handleResponse(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    // Here a parse failure also notifies the fragment through onRequestFailed;
                    // getQuestionTypes only calls netErrors.
                    if (askQuesFragment != null) {
                        askQuesFragment.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (askQuesFragment != null) {
                    askQuesFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts head and body as JSON; the GlobalBean result and any failure go to askQuesFragment by
     * the same rules as uploadFile.
     */
    public void commitAnswer(Map<String, Object> head, Map<String, Object> body) {
        String url = "https://api.example/stu-center/quest_answer_stu/qa_commit";
        dataImp.postDataJsonAll(url, head, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (askQuesFragment != null) {
                            askQuesFragment.startLogin(message);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(response, GlobalBean.class);
                    if (askQuesFragment != null) {
                        askQuesFragment.handleResponse(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (askQuesFragment != null) {
                        askQuesFragment.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (askQuesFragment != null) {
                    askQuesFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onDestroy() {

    }

    /**
     * Clears only the container from the latest subscription. Nulling the field lets the next
     * onSubscribe start fresh and makes a repeated call do nothing.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
}
