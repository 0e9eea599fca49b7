/*
 * Presenter that sends order-list, contract-preview and payment-QR requests through RxJavaDataImp
 * and passes the parsed results to the activity it was built with. Each constructor sets one view
 * field and leaves the other null. Every view call is null-checked, so a request whose callbacks
 * only address the other view has its result dropped. Every response body is read once as a string
 * and checked for an expired login before Gson parsing. Read or parse exceptions go to
 * BaseApp.netErrors(), not to the view's failure callback.
 */
package app.presenter4;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.activity.my.OrderActivity;
import cn.evnono.edu.activity.my.PayActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.my.ContractLookPreviewBean;
import cn.evnono.edu.bean.my.NewPayBean;
import cn.evnono.edu.bean.my.NewWXPayBean;
import cn.evnono.edu.bean.my.OrderListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PayPresenter {
    /**
     * Set only by the PayActivity constructor; it stays null when the presenter is built for an
     * OrderActivity.
     */
    public PayActivity payView;
    /**
     * Set only by the OrderActivity constructor; it stays null when the presenter is built for a
     * PayActivity.
     */
    public OrderActivity orderView;
    /**
     * Stays null until a request subscribes. After that, each onSubscribe replaces it with a new
     * container, so it refers only to the most recently subscribed request.
     */
    public CompositeDisposable disposables;
    /**
     * Created once per presenter and shared by every request method.
     */
    public RxJavaDataImp model;

    /**
     * 构造器
     *
     */
    public PayPresenter(PayActivity view) {
        this.payView = view;
        model = new RxJavaDataImp();
    }

    /**
     * 构造器
     *
     */
    public PayPresenter(OrderActivity view) {
        this.orderView = view;
        model = new RxJavaDataImp();
    }

    /**
     * 获取订单列表
     */
    public void loadOrderList(Map<String, Object> params) {
        String path = "https://stuapi.school.example/stu-center/my_order/list_v2";
        // Results go only to orderView, so on a presenter built for PayActivity a successful reply
        // is parsed and then ignored.
        model.getDataHead(path, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // A new container is assigned on every subscribe, so the null and isDisposed
                // checks below always see a fresh, undisposed container.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it is read once here and the text is reused
                    // for both the expiry check and parsing. An IOException from the read falls
                    // into the catch below.
                    String result = responseBody.string();
                    // An empty body skips the expiry check and reaches Gson, which returns null
                    // for empty input, so handleResponse then receives a null bean.
                    if (!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)) {
                        String message = JsonResponseUtils.parseMessage(result);
                        if (orderView != null) {
                            orderView.startLogin(message);
                        }
                    } else {
                        OrderListBean bean = new Gson().fromJson(result, OrderListBean.class);
                        if (orderView != null) {
                            orderView.handleResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    // Both a failed read and malformed JSON end here and are reported through
                    // BaseApp.netErrors(), never through orderView.onLoadFailed.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (orderView != null) {
                    // Throwable.getMessage() can be null, so onLoadFailed has to accept a null
                    // message.
                    orderView.onLoadFailed(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 电子合同预览
     */
    public void loadContractPreview(Map<String, Object> bodyParams, Map<String, Object> headMap) {
        String path = "https://stuapi.school.example/ca/student/template/preview";
        // Unlike loadOrderList, this call also sends headMap. The reply is parsed as
        // ContractLookPreviewBean but still delivered through the handleResponse name that also
        // receives OrderListBean and NewPayBean.
        model.getDataAll(path, bodyParams, headMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)) {
                        String message = JsonResponseUtils.parseMessage(result);
                        if (orderView != null) {
                            orderView.startLogin(message);
                        }
                    } else {
                        ContractLookPreviewBean bean = new Gson().fromJson(result, ContractLookPreviewBean.class);
                        if (orderView != null) {
                            orderView.handleResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (orderView != null) {
                    orderView.onLoadFailed(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void requestPayQr(Map<String, Object> bodyMap, Map<String, Object> headMap) {
        String path = "https://stuapi.school.example/new_crm/pay/gen_qr_mobile_stu";
        // Posts bodyMap as JSON. Each callback prefers orderView and falls back to payView, so
        // this method delivers results on a presenter built with either constructor.
        model.postDataJsonAll(path, bodyMap, headMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)) {
                        String message = JsonResponseUtils.parseMessage(result);
                        if (orderView != null) {
                            orderView.startLogin(message);
                        } else if (payView != null) {
                            payView.startLogin(message);
                        }
                    } else {
                        NewPayBean bean = new Gson().fromJson(result, NewPayBean.class);
                        if (orderView != null) {
                            orderView.handleResponse(bean);
                        } else if (payView != null) {
                            payView.onPayResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (orderView != null) {
                    orderView.onLoadFailed(throwable.getMessage());
                } else if (payView != null) {
                    // PayActivity gets the raw error text through onPayMessage instead of a
                    // load-failure callback.
                    payView.onPayMessage(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void requestWxPayQr(Map<String, Object> bodyMap, Map<String, Object> headMap) {
        String path = "https://stuapi.school.example/new_crm/pay/gen_qr_mobile_stu";
        // Uses the same endpoint and posting call as requestPayQr but parses the reply as
        // NewWXPayBean. Only payView receives results, so on a presenter built for OrderActivity
        // the reply is ignored.
        model.postDataJsonAll(path, bodyMap, headMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)) {
                        String message = JsonResponseUtils.parseMessage(result);
                        if (payView != null) {
                            payView.startLogin(message);
                        }
                    } else {
                        NewWXPayBean bean = new Gson().fromJson(result, NewWXPayBean.class);
                        if (payView != null) {
                            payView.onPayResponse(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (payView != null) {
                    payView.onPayMessage(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
