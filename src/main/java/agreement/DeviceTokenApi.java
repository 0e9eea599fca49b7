/*
 * Sends one POST of the device token through RxJavaDataImp.postDataJsonAll, with headers and
 * params the caller builds. The reply is only logged and errors are only printed, so callers get
 * no result back and nothing retries from here.
 */
package agreement;

import cn.evnono.edu.model.RxJavaDataImp;

import app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Sends the push device token to the backend ({device_token, os_type: 0, msg_version}); an
 * empty token at logout stops pushes to this device. Nothing is shown to the user either way.
 */
public class DeviceTokenApi {
    /** Backend route (not known from the app; the backend stand-in serves it). */
    public static final String URL = "https://api.example/stu-center/my_info/device_token";

    private final RxJavaDataImp model = new RxJavaDataImp();

    public void upload(Map<String, Object> headers, Map<String, Object> params) {
        // Each call starts its own request, and nothing here keeps or cancels the subscription.
        model.postDataJsonAll(URL, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    LogUtil.d("device_token reply: " + body.string());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the body in finally, so it is released even when reading it fails.
                    body.close();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
