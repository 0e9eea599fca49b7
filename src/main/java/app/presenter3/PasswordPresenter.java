/*
 * Serves two password screens: whichever constructor runs sets either forgetActivity or
 * updateActivity, and every callback sends results to the non-null one, checking forgetActivity
 * first. sendCode posts a code request with headers built from that activity. retrievePassword
 * sends its body through postDataFromBody and sends login-expired replies to startLogin instead.
 * Each observer adds its Disposable to disposables on subscribe, so dispose() cancels requests
 * still running. Failures go to onRequestFailed on the forget screen but to onRequestError on the
 * update screen.
 */
package app.presenter3;

import android.text.TextUtils;

import cn.evnono.edu.activity.login.PwsForgetActivity;
import cn.evnono.edu.activity.my.UpdatePwsActivity;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.login.SingleLoginBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.RequestSigner;
import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class PasswordPresenter {

    public CompositeDisposable disposables;
    public RxJavaDataImp dataModel;

    /**
     * Only forgetActivity is set; updateActivity stays null, and that null is how every callback
     * picks its target.
     */
    public PasswordPresenter(PwsForgetActivity activity) {
        this.forgetActivity = activity;
        disposables = new CompositeDisposable();
        dataModel = new RxJavaDataImp();
    }

    /**
     * Mirror of the constructor above: only updateActivity is set.
     */
    public PasswordPresenter(UpdatePwsActivity activity) {
        this.updateActivity = activity;
        disposables = new CompositeDisposable();
        dataModel = new RxJavaDataImp();
    }

    public PwsForgetActivity forgetActivity;

    public UpdatePwsActivity updateActivity;

    // 获取验证码
    public void sendCode(Map<String, Object> body) {
        // Overwrites any caller-supplied cid with "5001"; the map must be mutable.
        body.put("cid", "5001");
        // Stays null if neither activity is set, and is then passed to postDataJsonAll as it is.
        Map<String, Object> headers = null;
        if (forgetActivity != null) {
            headers = RequestSigner.buildRequestHeaders(forgetActivity);
        } else if (updateActivity != null) {
            headers = RequestSigner.buildRequestHeaders(updateActivity);
        }

        String url = "https://stuapi.example/stu-center/account/sign_send_code";

        dataModel.postDataJsonAll(url, headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets dispose() cancel it; if the container is
                // already disposed, RxJava disposes d at once.
                disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        SingleGetCodeBean bean = gson.fromJson(result, SingleGetCodeBean.class);
                        // forgetActivity wins if both are set; if neither is set, the parsed bean
                        // is dropped.
                        if (forgetActivity != null) {
                            forgetActivity.handleResponse(bean);
                        } else if (updateActivity != null) {
                            updateActivity.handleResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (forgetActivity != null) {
                        forgetActivity.onRequestFailed(e.getMessage());
                    } else if (updateActivity != null) {
                        // The update screen names its failure callback onRequestError, so each
                        // failure branch calls a different method.
                        updateActivity.onRequestError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (forgetActivity != null) {
                    forgetActivity.onRequestFailed(e.getMessage());
                } else if (updateActivity != null) {
                    updateActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 找回密码
    public void retrievePassword(Map<String, Object> body) {
        body.put("cid", "5001");
        String url = "https://stuapi.example/stu-center/account/retrieve_pwd_v2";

        dataModel.postDataFromBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        // A login-expired reply goes to startLogin with the parsed message, and
                        // the return skips building a SingleLoginBean.
                        if (JsonResponseUtils.isLoginExpired(result)) {
                            String message = JsonResponseUtils.parseMessage(result);
                            if (forgetActivity != null) {
                                forgetActivity.startLogin(message);
                            } else if (updateActivity != null) {
                                updateActivity.startLogin(message);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        SingleLoginBean bean = gson.fromJson(result, SingleLoginBean.class);
                        if (forgetActivity != null) {
                            forgetActivity.handleResponse(bean);
                        } else if (updateActivity != null) {
                            updateActivity.handleResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures are only printed; no activity callback runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (forgetActivity != null) {
                    forgetActivity.onRequestFailed(e.getMessage());
                } else if (updateActivity != null) {
                    updateActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // Dispose all disposables
    public void dispose() {
        // Cancels every request this presenter started and leaves the container disposed.
        if (disposables != null) {
            // This cancels the subscriptions added in each onSubscribe. Later requests started
            // through this presenter are disposed as soon as they subscribe.
            disposables.dispose();
            disposables.clear();
        }
    }

}
