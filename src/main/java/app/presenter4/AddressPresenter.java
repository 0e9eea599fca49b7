/*
 * Sends address-book requests (list, delete, edit, add, and free-text address parsing) through
 * RxJavaDataImp and hands the parsed results back to the screen that built the presenter. Each
 * constructor sets only one of the two screen fields, so the other stays null, and every callback
 * checks for null before using one. Each onNext reads the body as a string and sends a
 * login-expired response to startLogin with the server's message. Otherwise it parses the string
 * with Gson into a bean and delivers it, and reading or parsing exceptions are only printed. The
 * list call reports to MyAddressActivity, while delete, edit and add report to
 * EditAddressActivity; transport failures go to onRequestError on the same screen.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.EditAddressActivity;
import cn.evnono.edu.activity.my.MyAddressActivity;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.AddressListBean;
import cn.evnono.edu.bean.my.RecognizeAddressListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddressPresenter {

    /**
     * Created by both constructors; every request in this class goes through this instance.
     */
    private RxJavaDataImp dataImp;

    /**
     * Set only by the list-screen constructor; when the edit-screen constructor is used it stays
     * null and the callbacks aimed at it do nothing.
     */
    private MyAddressActivity myAddressActivity;
    private EditAddressActivity editAddressActivity;

    /**
     * With this constructor editAddressActivity is null, so delete, edit and add responses are
     * received but delivered nowhere.
     */
    public AddressPresenter(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
        dataImp = new RxJavaDataImp();
    }

    /**
     * With this constructor myAddressActivity is null, so loadAddressList and the login redirect
     * in recognizeAddress reach no screen.
     */
    public AddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Passes map to getDataHead with no separate body map; the parsed AddressListBean goes to
     * myAddressActivity.handleResult.
     */
    public void loadAddressList(Map<String, Object> map) {
        String url = "https://api.example/stu-center/student_info/list_addr";
        dataImp.getDataHead(url, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() consumes the stream, so it is read once here and the
                    // same string feeds both the expiry check and Gson.
                    String response = responseBody.string();
                    // An empty body skips the expiry check and falls through to Gson, which
                    // returns null for empty input, so handleResult can be called with null.
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (myAddressActivity != null) {
                            myAddressActivity.startLogin(message);
                        }
                        // Returning here keeps an expired-session body from being parsed and
                        // passed to handleResult.
                        return;
                    }
                    Gson gson = new Gson();
                    AddressListBean addressListBean = gson.fromJson(response, AddressListBean.class);
                    if (myAddressActivity != null) {
                        myAddressActivity.handleResult(addressListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (myAddressActivity != null) {
                    myAddressActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * head and body both go to postDataJsonAll. deleteAddress, editAddress and addAddress all
     * report through the same onDataLoaded(GlobalBean), so the screen receives one result type for
     * all three.
     */
    public void deleteAddress(Map<String, Object> head, Map<String, Object> body) {
        String urls = "https://api.example/stu-center/student_info/del_addr";
        dataImp.postDataJsonAll(urls, head, body, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    // Same expiry rule as the list call: an empty body is not checked and Gson
                    // turns it into a null GlobalBean.
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (editAddressActivity != null) {
                            editAddressActivity.startLogin(message);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(response, GlobalBean.class);
                    if (editAddressActivity != null) {
                        editAddressActivity.onDataLoaded(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity != null) {
                    editAddressActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and response path as deleteAddress; only the endpoint differs.
     */
    public void editAddress(Map<String, Object> head, Map<String, Object> body) {
        String url = "https://api.example/stu-center/student_info/edit_addr";
        dataImp.postDataJsonAll(url, head, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (editAddressActivity != null) {
                            editAddressActivity.startLogin(message);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(response, GlobalBean.class);
                    if (editAddressActivity != null) {
                        editAddressActivity.onDataLoaded(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity != null) {
                    editAddressActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and response path as deleteAddress and editAddress, against the add endpoint.
     */
    public void addAddress(Map<String, Object> head, Map<String, Object> body) {
        String url = "https://api.example/stu-center/student_info/add_addr";
        dataImp.postDataJsonAll(url, head, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody globalBeanResponseBody) {
                try {
                    String response = globalBeanResponseBody.string();
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (editAddressActivity != null) {
                            editAddressActivity.startLogin(message);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(response, GlobalBean.class);
                    if (editAddressActivity != null) {
                        editAddressActivity.onDataLoaded(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity != null) {
                    editAddressActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends body through getDataBody to an external address-parsing endpoint, with no header map.
     * The result is parsed as RecognizeAddressListBean.
     */
    public void recognizeAddress(Map<String, Object> body) {
        String url = "https://kzaddress2.market.alicloudapi.com/api/address/parse?AppCode=YOUR_APP_CODE";
        dataImp.getDataBody(url, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    // A login-expired response is routed to myAddressActivity here, while the
                    // parsed result below goes to editAddressActivity, so each presenter reaches
                    // only one of the two paths.
                    if (!TextUtils.isEmpty(response) && JsonResponseUtils.isLoginExpired(response)) {
                        String message = JsonResponseUtils.parseMessage(response);
                        if (myAddressActivity != null) {
                            myAddressActivity.startLogin(message);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    RecognizeAddressListBean addressListBean = gson.fromJson(response, RecognizeAddressListBean.class);
                    // Only the edit screen receives the parsed list; a presenter built for the
                    // list screen drops it.
                    if (editAddressActivity != null) {
                        editAddressActivity.onDataLoaded(addressListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors also go only to the edit screen.
                if (editAddressActivity != null) {
                    editAddressActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
