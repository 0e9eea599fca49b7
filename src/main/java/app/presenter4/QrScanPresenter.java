/*
 * Presenter for QR-code login. submitQrScan reports a scanned code for CaptureActivity, and
 * confirmQrCode sends the confirmation for ScannerSureActivity. Both call RxJavaDataImp.getDataAll
 * after writing a fixed cid entry into the caller's header map, so that map must be mutable. Each
 * constructor sets one view, and each method delivers only to its own activity's field, so a call
 * made on the presenter built for the other activity has its result dropped. Subscriptions are not
 * kept, and read or parse exceptions are only printed.
 */
package app.presenter4;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.activity.zxing.activity.CaptureActivity;
import cn.evnono.edu.activity.zxing.activity.ScannerSureActivity;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * P层操作类
 * 作用为M层和V层通信
 */
public class QrScanPresenter {
    /**
     * Set only by the CaptureActivity constructor; null when the presenter is built for a
     * ScannerSureActivity.
     */
    public CaptureActivity captureView;
    /**
     * Set only by the ScannerSureActivity constructor; null when the presenter is built for a
     * CaptureActivity.
     */
    public ScannerSureActivity sureView;
    public RxJavaDataImp model;

    /**
     * 构造器
     */
    public QrScanPresenter(CaptureActivity view) {
        this.captureView = view;
        model = new RxJavaDataImp();
    }

    /**
     * 构造器
     *
     */
    public QrScanPresenter(ScannerSureActivity view) {
        this.sureView = view;
        model = new RxJavaDataImp();
    }

    /**
     * 扫码登录
     */
    public void submitQrScan(Map<String, Object> bodyParams, Map<String, Object> headMap) {
        //1.设置请求头
        headMap.put("cid", "5001");
        //2.设置接口
        String path = "https://stuapi.school.example/stu-center/account/qr_code_scan";
        //3.获取数据
        model.getDataAll(path, bodyParams, headMap, new Observer<ResponseBody>() {
            // The Disposable is not stored, so this presenter has no handle for cancelling the
            // request.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body skips the expiry check, and Gson returns null for empty input,
                    // so onLoginResult can receive a null bean.
                    if (!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)) {
                        String message = JsonResponseUtils.parseMessage(result);
                        if (captureView != null) {
                            captureView.startLogin(message);
                        }
                    } else {
                        GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                        if (captureView != null) {
                            captureView.onLoginResult(bean);
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed and the view gets no callback, so the capture
                    // screen receives no result for this request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (captureView != null) {
                    // getMessage() can be null, so logFailure has to accept a null message.
                    captureView.logFailure(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 登录确认
     */
    public void confirmQrCode(Map<String, Object> bodyParams, Map<String, Object> headMap) {
        //1.设置请求头
        headMap.put("cid", "5001");
        //2.设置接口
        String path = "https://stuapi.school.example/stu-center/account/qr_code_confirm";
        //3.获取数据
        model.getDataAll(path, bodyParams, headMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result;
                try {
                    result = responseBody.string();
                    // Every body goes straight to GlobalBean with no expiry check, so
                    // onConfirmResult has to recognise an expired-login reply by itself.
                    GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                    if (sureView != null) {
                        sureView.onConfirmResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (sureView != null) {
                    // Only the message text is forwarded, and it can be null.
                    sureView.onError(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
