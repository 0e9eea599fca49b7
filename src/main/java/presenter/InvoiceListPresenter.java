/*
 * Fetches the invoice list through RxJavaDataImp.getDataHead, which takes headers only, and
 * answers through an anonymous observer. The body is read once. An expired session sends the
 * screen to startLogin; anything else is parsed by Gson into InvoiceListBean for
 * handleInvoiceList. Failures while reading or parsing, and transport errors, both reach
 * showNetError. The activity field is read when the reply arrives, so clearing it silences the
 * callbacks.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.my.invoice.InvoiceListActivity;
import cn.evnono.edu.bean.my.InvoiceListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the invoices already applied for and hands the reply to the screen.
 */
public class InvoiceListPresenter {
    /**
     * May be set to null when the screen goes away; every callback checks it first.
     */
    public InvoiceListActivity activity;
    public RxJavaDataImp dataModel;

    public InvoiceListPresenter(InvoiceListActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    //发票列表
    public void getInvoiceList(Map<String, Object> headersMap) {
        dataModel.getDataHead("https://api.example/stu-center/invoice/list", headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once into json and reused below.
                    String json = value.string();
                    // An empty body skips the login check; Gson then returns null, and
                    // handleInvoiceList receives null.
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        // A reply without msg gets the fixed "-5" text of startLogin.
                        String message = JsonResponseUtils.parseMessage(json);
                        if (activity != null) {
                            activity.startLogin(message != null ? message : "-5");
                        }
                    } else {
                        InvoiceListBean bean = new Gson().fromJson(json, InvoiceListBean.class);
                        if (activity != null) {
                            activity.handleInvoiceList(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as onError, so a bad body looks like a network failure; a null
                    // message shows as the text "null".
                    if (activity != null) {
                        activity.showNetError(String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showNetError(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
