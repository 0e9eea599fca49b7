/*
 * Sends the three phone-change requests for one ChangePhoneActivity: requesting a code, verifying
 * it, and submitting the new number. Each is a JSON POST through a shared RxJavaDataImp. Each
 * reply body is read as a string and checked by JsonResponseUtils for an expired login, which
 * sends the activity to login. Otherwise the body is parsed with Gson and the bean goes to the
 * activity's onDataResult. The activity is null-checked before every call into it. verifyCode and
 * changePhone register their subscriptions in one CompositeDisposable, which dispose cancels.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.ChangePhoneActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.login.SingleGetCodeBean;
import cn.evnono.edu.bean.my.ChangePhoneBean;
import cn.evnono.edu.bean.my.ChangePhoneNewBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;
import app.util.RequestSigner;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChangePhonePresenter {
    public RxJavaDataImp model;
    public ChangePhoneActivity activity;
    /**
     * Holds the subscriptions from verifyCode and changePhone so that dispose can cancel requests
     * still in flight; it is created once per presenter.
     */
    public CompositeDisposable disposables;

    /**
     * Binds the presenter to one activity and gives it its own model and disposable container, so
     * nothing here is shared with other presenters.
     */
    public ChangePhonePresenter(ChangePhoneActivity mContext){
        this.activity=mContext;
        disposables = new CompositeDisposable();
        model=new RxJavaDataImp();
    }

    /**
     * Adds a fixed cid entry to the caller's map in place, so the caller's map comes back changed.
     * It then posts the map as JSON; success reaches onDataResult as a SingleGetCodeBean, and any
     * failure reaches onRequestError.
     */
    public void sendCode(Map<String, Object> maps) {
        maps.put("cid","5001");
        // Unlike verifyCode and changePhone, this call builds its own signed headers from the
        // activity instead of taking them from the caller.
        Map<String, Object> headers = RequestSigner.buildRequestHeaders(activity);
        model.postDataJsonAll("https://api.example/stu-center/account/sign_send_code", headers, maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {


                String json;
                try {
                    // string() consumes the body, so it can be read only once; the same json value
                    // is reused for the expiry check and for parsing.
                    json = responseBody.string();
                    // An empty body produces no callback at all, neither a result nor an error.
                    if (!TextUtils.isEmpty(json)) {
                        // An expired-login reply stops here, so no bean is parsed or delivered
                        // once the activity has been sent to login.
                        if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                            return;
                        }
                        SingleGetCodeBean bean = new Gson().fromJson(json, SingleGetCodeBean.class);
                        if (activity != null) {
                            activity.onDataResult(bean);
                        }
                    }

                } catch (Exception e) {
                    // Read or parse failures, such as malformed JSON rejected by Gson, reach the
                    // activity as a request error carrying the exception's message, which may be
                    // null.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.onRequestError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Cancels every subscription added so far. A disposed CompositeDisposable stays disposed, and
     * the isDisposed checks in onSubscribe skip it, so later verifyCode or changePhone calls are
     * no longer tracked.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Posts the caller's headers and map unchanged to the verify endpoint; unlike sendCode, it
     * adds nothing to the map.
     */
    public void verifyCode(Map<String, Object> headers,Map<String,Object> maps) {
        model.postDataJsonAll("https://api.example/stu-center/account/verify_code", headers, maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            if (disposables != null && !disposables.isDisposed()) {
                disposables.add(d);
            }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                String json;
                    try {
                        json = responseBody.string();
                        if (!TextUtils.isEmpty(json)) {
                            if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                                String message = JsonResponseUtils.parseMessage(json);
                                if (activity != null) {
                                    activity.startLogin(message);
                                }
                                return;
                            }
                        }
                        ChangePhoneBean bean = new Gson().fromJson(json, ChangePhoneBean.class);
                        if (activity != null) {
                            activity.onDataResult(bean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Here a read or parse failure goes to the app-wide BaseApp.netErrors
                        // handler instead of the activity; only transport errors in onError reach
                        // onRequestError.
                        BaseApp.netErrors();
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as verifyCode with the caller's headers and map, but parses the reply
     * as a ChangePhoneNewBean.
     */
    public void changePhone(Map<String, Object> headers, Map<String,Object> maps) {
        model.postDataJsonAll("https://api.example/stu-center/account/change_phone", headers, maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                    try {
                        json = responseBody.string();
                        if (!TextUtils.isEmpty(json)) {
                            if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                                String message = JsonResponseUtils.parseMessage(json);
                                if (activity != null) {
                                    activity.startLogin(message);
                                }
                                return;
                            }
                        }
                        ChangePhoneNewBean bean = new Gson().fromJson(json, ChangePhoneNewBean.class);
                        if (activity != null) {
                            activity.onDataResult(bean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseApp.netErrors();
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
