/*
 * Posts the invoice application through RxJavaDataImp and routes the single reply to the activity.
 * An expired-session reply opens login, any other body is parsed into NoteBean for onCommitResult,
 * and read, parse or transport failures go to showNetError. Every callback checks the activity for
 * null, so clearing the field silences later results.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.activity.my.invoice.ApplyInvoiceActivity;
import cn.evnono.edu.bean.course.NoteBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Sends an invoice application for the chosen orders and hands the reply to the screen.
 */
public class ApplyInvoicePresenter {
    public ApplyInvoiceActivity activity;
    public RxJavaDataImp dataModel;

    public ApplyInvoicePresenter(ApplyInvoiceActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    //申请开票
    public void applyInvoice(Map<String, Object> headersMap, HashMap<String, Object> paramsMap) {
        dataModel.postDataJsonAll("https://api.example/stu-center/invoice/apply", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once.
                    String json = value.string();
                    // An empty body skips the session check and goes straight to Gson.
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        // A reply without msg gets the fixed "-5" text of startLogin.
                        String message = JsonResponseUtils.parseMessage(json);
                        if (activity != null) {
                            activity.startLogin(message != null ? message : "-5");
                        }
                    } else {
                        // Every reply not flagged as expired is parsed as NoteBean; malformed JSON
                        // throws into the catch below.
                        NoteBean bean = new Gson().fromJson(json, NoteBean.class);
                        if (activity != null) {
                            activity.onCommitResult(bean);
                        }
                    }
                } catch (Exception e) {
                    // Local failures are reported here directly rather than through onError, and
                    // they reach showNetError just like transport errors.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showNetError(String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null" instead of failing.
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
