/*
 * Runs the login screen's network requests: each public method prepares request fields, posts them
 * through an RxJavaDataImp model, and turns the raw ResponseBody into a bean for the LoginActivity
 * held by this presenter. Every callback reads the body as a string, ignores empty replies, parses
 * the rest with Gson, and checks that the activity is non-null before calling it. Failures reach
 * the activity in two shapes: sendCode, accountLogin, register and smsLogin call onRequestFailed
 * with a message, while bindWechatPhone, wechatLogin and checkWxRegister wrap the error in a bean
 * with code -98 and pass it through onDataLoaded. sendCode, wechatLogin, accountLogin, register
 * and smsLogin add fields to the caller's body map in place.
 */
package app.presenter3;

import android.text.TextUtils;

import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.NoteBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.login.SingleLoginBean;
import cn.evnono.edu.bean.login.WxLoginBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.RequestSigner;
import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter {

    /**
     * Performs the HTTP calls; each method passes it a URL, sometimes a header map, a body map and
     * an Observer that receives the reply or the error.
     */
    public RxJavaDataImp dataModel;
    public CompositeDisposable disposables;
    /**
     * Target of every result; each callback checks it for null first, so setting it to null stops
     * results from being delivered without failing.
     */
    public LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        disposables = new CompositeDisposable();
        dataModel = new RxJavaDataImp();
    }

    // 发送验证码
    public void sendCode(Map<String, Object> body) {
        // Puts cid with the fixed value "5001" and overwrites any value the caller set; the map
        // must be mutable, or put throws UnsupportedOperationException.
        body.put("cid", "5001");
        // Headers come from RequestSigner using the activity, so callers of sendCode supply only
        // body fields.
        Map<String, Object> map = RequestSigner.buildRequestHeaders(activity);
        String url = "https://stuapi.example/stu-center/account/sign_send_code";

        dataModel.postDataJsonAll(url, map, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // OkHttp's string() reads the whole body and closes it, so it can be read only
                    // once; an IOException here goes to the catch below.
                    String result = value.string();
                    // A null or empty reply triggers no callback at all, so in that case the
                    // activity receives neither data nor a failure.
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        // Malformed JSON makes Gson throw. The catch turns that into
                        // onRequestFailed with the parse message.
                        SingleGetCodeBean bean = gson.fromJson(result, SingleGetCodeBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reported by the model take the same onRequestFailed path as a read or
                // parse failure.
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 微信绑定手机号
    public void bindWechatPhone(Map<String, Object> headers, Map<String, Object> body) {
        // Unlike sendCode, the caller supplies the headers, and the body is sent without added
        // fields.
        String url = "https://stuapi.example/stu-center/account/wecaht_bind_phone";

        dataModel.postDataJsonAll(url, headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        WxLoginBean bean = gson.fromJson(result, WxLoginBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // A read or parse failure only prints the trace and calls BaseApp.netErrors();
                    // the activity is not told.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // The error becomes a WxLoginBean with code -98 and the throwable's message,
                    // so success and failure both arrive through onDataLoaded; the activity must
                    // check the code to tell them apart.
                    WxLoginBean bean = new WxLoginBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onDataLoaded(bean);
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 微信登录
    public void wechatLogin(Map<String, Object> body) {
        body.put("ip", "0.0.0.0");
        String url = "https://stuapi.example/stu-center/account/wechat_login";

        // postDataJsonBody gets no header map here, unlike sendCode, bindWechatPhone and
        // checkWxRegister.
        dataModel.postDataJsonBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        WxLoginBean bean = gson.fromJson(result, WxLoginBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // Same -98 wrapping as bindWechatPhone, with the throwable's message as msg.
                    WxLoginBean bean = new WxLoginBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onDataLoaded(bean);
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 发送验证码，结果按 IsWxRegistBean 解析
    public void checkWxRegister(Map<String, Object> body) {
        // Uses the same send-code endpoint and RequestSigner headers as sendCode, but adds no cid
        // and parses the reply as IsWxRegistBean.
        Map<String, Object> headers = RequestSigner.buildRequestHeaders(activity);
        String url = "https://stuapi.example/stu-center/account/sign_send_code";

        dataModel.postDataJsonAll(url, headers, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        IsWxRegistBean bean = gson.fromJson(result, IsWxRegistBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    // The failure is delivered as a NoteBean with code -98, so the activity
                    // receives a different bean type on error than on success.
                    NoteBean bean = new NoteBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onDataLoaded(bean);
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 账号登录
    public void accountLogin(Map<String, Object> body) {
        body.put("cid", "5001");
        String url = "https://stuapi.example/stu-center/account/acc_login_v2";

        // Sent through postDataFromBody with no header map, the same as register and smsLogin.
        dataModel.postDataFromBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        SingleLoginBean bean = gson.fromJson(result, SingleLoginBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    // After a read or parse failure both BaseApp.netErrors() and onRequestFailed
                    // run, so one bad reply causes two failure reactions.
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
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
        // A null container is skipped. Once disposed, a CompositeDisposable disposes anything
        // added to it later instead of keeping it.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    // 注册
    public void register(Map<String, Object> body) {
        body.put("cid", "5001");
        String url = "https://stuapi.example/stu-center/account/register_v2";

        dataModel.postDataFromBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No action needed on subscribe for this implementation
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        // A login-expired reply is caught before parsing: the activity goes to
                        // startLogin with the server's message, and the return skips onDataLoaded,
                        // so SingleLoginBean is built only for other replies.
                        if (JsonResponseUtils.isLoginExpired(result)) {
                            String message = JsonResponseUtils.parseMessage(result);
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        SingleLoginBean bean = gson.fromJson(result, SingleLoginBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Failures here are only printed; neither netErrors() nor the activity is
                    // called, so the screen gets no signal.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // No action needed on complete for this implementation
            }
        });
    }

    // 短信登录
    public void smsLogin(Map<String, Object> body) {
        body.put("cid", "5001");
        String url = "https://stuapi.example/stu-center/account/sms_login";

        dataModel.postDataFromBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        SingleLoginBean bean = gson.fromJson(result, SingleLoginBean.class);
                        if (activity != null) {
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Same double reporting as accountLogin: the app-wide netErrors() plus the
                    // activity's onRequestFailed.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
