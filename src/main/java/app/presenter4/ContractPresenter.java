/*
 * Loads contract, pop-up, settings and invoice data for either a HomeActivity or a
 * ContractActivity, depending on which constructor built the presenter; the other view field stays
 * null. Most methods follow one path: a GET or POST through RxJavaDataImp, then the body is read
 * as a string. When JsonResponseUtils reports an expired login, the view is sent to login;
 * otherwise the body is parsed with Gson and the bean goes to the overloaded onDataLoaded. Read
 * and parse failures go to BaseApp.netErrors, while each method handles transport errors in its
 * own way. No subscriptions are tracked, so requests cannot be cancelled from here.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.my.ContractActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.ContractSignUrlBean;
import cn.evnono.edu.bean.exercises.ContractBean;
import cn.evnono.edu.bean.home.HomePopBean;
import cn.evnono.edu.bean.home.SettingInfoBean;
import cn.evnono.edu.bean.my.GetInvoicePopBean;
import cn.evnono.edu.bean.my.LookContractBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ContractPresenter {
    public RxJavaDataImp model;
    /**
     * Exactly one of these two fields is set, by whichever constructor ran; each callback
     * null-checks them before use.
     */
    public HomeActivity homeActivity;
    public ContractActivity contractActivity;

    public ContractPresenter(HomeActivity mContext){
        this.homeActivity=mContext;
        model=new RxJavaDataImp();
    }

    public ContractPresenter(ContractActivity mContext){
        this.contractActivity=mContext;
        model=new RxJavaDataImp();
    }

    /**
     * Adds a fixed c_id entry to the caller's map in place, then posts it as form data for the
     * signing-state list. Unlike the other methods, it can serve either activity kind.
     */
    public void loadSignStateList(Map<String, Object> headers, Map<String,Object> maps) {
        maps.put("c_id","5001");
        model.postDataFormAll("https://api.example/ca/student/self/sign_state_list", headers, maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                    try {
                        json = responseBody.string();
                        if (!TextUtils.isEmpty(json)) {
                            if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                                String message = JsonResponseUtils.parseMessage(json);
                                // homeActivity takes priority; contractActivity is used only when
                                // the presenter was built for it.
                                if (homeActivity != null) {
                                    homeActivity.startLogin(message);
                                }else if (contractActivity!=null){
                                    contractActivity.startLogin(message);
                                }

                                return;
                            }

                            if (!TextUtils.isEmpty(json)) {
                                ContractBean bean = new Gson().fromJson(json, ContractBean.class);
                                if (homeActivity != null) {
                                    homeActivity.onDataLoaded(bean);
                                }else if (contractActivity!=null){
                                    contractActivity.onDataLoaded(bean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseApp.netErrors();
                    }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach only a ContractActivity; a presenter built for
                // HomeActivity drops them silently.
                if (contractActivity != null) {
                    contractActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for a file's URL using the id in the caller's map. Every callback targets
     * contractActivity, so a presenter built for HomeActivity still sends the request but delivers
     * nothing.
     */
    public void queryFileUrl(Map<String, Object> headers, Map<String,Object> maps) {
        model.postDataFormAll("https://api.example/ca/student/self/query_file_url_by_fileid", headers, maps,new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (contractActivity != null) {
                                contractActivity.startLogin(message);
                            }
                            return;
                        }

                        if (!TextUtils.isEmpty(json)) {
                            LookContractBean bean = new Gson().fromJson(json, LookContractBean.class);
                            if (contractActivity != null) {
                                contractActivity.onDataLoaded(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport failure, a LookContractBean is built by hand with code -99999 and
                // the error message. The failure therefore reaches the activity through the same
                // onDataLoaded used for success, and the activity can tell the two apart by the
                // code.
                LookContractBean bean = new LookContractBean();
                bean.setCode(-99999);
                bean.setMsg(e.getMessage());
                if (contractActivity != null) {
                    contractActivity.onDataLoaded(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds a fixed c_id in place and requests the signing URL. Every callback here targets
     * homeActivity, so only a presenter built for HomeActivity sees the result.
     */
    public void loadSignUrl(Map<String, Object> headers, Map<String,Object> maps) {
        maps.put("c_id","5001");
        model.postDataFormAll("https://api.example/ca/student/self/sign_url", headers, maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (homeActivity != null) {
                                homeActivity.startLogin(message);
                            }
                            return;
                        }

                        if (!TextUtils.isEmpty(json)) {
                            ContractSignUrlBean bean = new Gson().fromJson(json, ContractSignUrlBean.class);
                            if (homeActivity != null) {
                                homeActivity.onDataLoaded(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same hand-built error bean as queryFileUrl, here a ContractSignUrlBean
                // with code -99999, so HomeActivity handles failure in its usual onDataLoaded
                // overload.
                ContractSignUrlBean bean = new ContractSignUrlBean();
                bean.setCode(-99999);
                bean.setMsg(e.getMessage());
                if (homeActivity != null) {
                    homeActivity.onDataLoaded(bean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * GETs the pop-up info with headers only. Transport errors are ignored in onError, so a failed
     * request simply shows nothing.
     */
    public void loadHomePop(Map<String, Object> headers){
        model.getDataHead("https://api.example/stu-center/pop_up/info",headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (homeActivity != null) {
                                homeActivity.startLogin(message);
                            }
                            return;
                        }

                        if (!TextUtils.isEmpty(json)) {
                            HomePopBean bean = new Gson().fromJson(json, HomePopBean.class);
                            if (homeActivity != null) {
                                homeActivity.onDataLoaded(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Builds a fresh params map holding a fixed cid instead of taking one from the caller, then
     * GETs the basic settings with it; transport errors are ignored.
     */
    public void loadSettingInfo(Map<String, Object> headers) {
        Map<String,Object> params=new HashMap<>();
        params.put("cid","5001");
        model.getDataAll("https://api.example/stu-center/basic_set/info",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                        json = responseBody.string();
                        if (!TextUtils.isEmpty(json)) {
                            if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                                String message = JsonResponseUtils.parseMessage(json);
                                if (contractActivity != null) {
                                    contractActivity.startLogin(message);
                                }
                                return;
                            }
                            if (!TextUtils.isEmpty(json)) {
                                SettingInfoBean bean = new Gson().fromJson(json, SettingInfoBean.class);
                                if (homeActivity != null) {
                                    homeActivity.onDataLoaded(bean);
                                }
                            }

                        }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * GETs the invoice-intent check with headers only and passes the parsed GetInvoicePopBean to
     * homeActivity; transport errors are ignored.
     */
    public void checkInvoiceIntent(Map<String, Object> headers) {
        model.getDataHead("https://api.example/stu-center/invoice_intent/check",headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();
                    // The expiry test carries its own isEmpty guard and there is no outer empty
                    // check, so an empty body skips the test and goes straight to parsing.
                    if (!TextUtils.isEmpty(json)&& JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (homeActivity != null) {
                            homeActivity.startLogin(message);
                        }
                        return;
                    }

                    GetInvoicePopBean bean = new Gson().fromJson(json, GetInvoicePopBean.class);
                    if (homeActivity != null) {
                        homeActivity.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the invoice-intent update as JSON. The reply and any error are both ignored, so the
     * caller gets no confirmation either way.
     */
    public void updateInvoiceIntent(Map<String, Object> headers,Map<String,Object> params){
        model.postDataJsonAll("https://api.example/stu-center/invoice_intent/update",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
