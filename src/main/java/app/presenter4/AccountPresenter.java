/*
 * Sends account requests for three screens and routes each parsed reply back to whichever screen
 * was passed to the constructor. Each constructor sets one screen field and builds its own
 * RxJavaDataImp, so the other screen fields stay null and every callback checks for null before
 * calling. updateBaseInfo posts a JSON body and parses the reply into UpdateUserBean for the info
 * or nickname screen. uploadFile sends one multipart part and hands an UploadFileBean to the info
 * screen. cancelAccount sends a header-only request, sends the user to login when the reply
 * reports an expired session, and otherwise delivers a GlobalBean to the cancellation screen.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.AccountCancellationActivity;
import cn.evnono.edu.activity.my.UpdateInfoActivity;
import cn.evnono.edu.activity.my.UpdateNickActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.UpdateUserBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AccountPresenter {

    /**
     * Request helper created in every constructor. All three request methods go through it, so it
     * is not null after construction.
     */
    public RxJavaDataImp dataSource;
    /**
     * A given constructor sets only one of these three screen fields and leaves the rest null. The
     * null checks in each callback rely on this to pick the receiver.
     */
    public UpdateInfoActivity updateInfoActivity;
    public UpdateNickActivity updateNickActivity;
    public AccountCancellationActivity accountCancellationActivity;

    public AccountPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        dataSource = new RxJavaDataImp();
    }

    public AccountPresenter(UpdateNickActivity updateNickActivity) {
        this.updateNickActivity = updateNickActivity;
        dataSource = new RxJavaDataImp();
    }

    public AccountPresenter(AccountCancellationActivity accountCancellationActivity) {
        this.accountCancellationActivity = accountCancellationActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * headerMap carries the request headers and map the JSON body. Both the info and nickname
     * screens may call this, so onNext and onError try both fields, and whichever is non-null gets
     * the result.
     */
    public void updateBaseInfo(Map<String,Object> headerMap,Map<String,Object> map){
        dataSource.postDataJsonAll("https://api.example/stu-center/student_info/set_base_info", map, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body once. A read failure, or a Gson
                    // failure on malformed JSON, falls into the catch, which only shows the
                    // app-wide network error, so neither screen gets handleResponse.
                    String result = value.string();
                    UpdateUserBean updateUserBean = new Gson().fromJson(result,UpdateUserBean.class);
                    if(updateInfoActivity!=null){
                        updateInfoActivity.handleResponse(updateUserBean);
                    }
                    if(updateNickActivity!=null){
                        updateNickActivity.handleResponse(updateUserBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures are reported through different methods on the two screens:
                // onFailure for the info screen and onRequestError for the nickname screen.
                if(updateInfoActivity!=null){
                    updateInfoActivity.onFailure(e.getMessage());
                }
                if(updateNickActivity!=null){
                    updateNickActivity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one multipart file part. Results go only to the info screen, so a presenter built
     * for another screen sends the request but delivers nothing.
     */
    public void uploadFile(MultipartBody.Part file_info){
        dataSource.uploadFile("1", file_info, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    UploadFileBean uploadFileBean = new Gson().fromJson(result,UploadFileBean.class);
                    if(updateInfoActivity!=null){
                        updateInfoActivity.handleResponse(uploadFileBean);
                    }
                } catch (Exception e) {
                    // Unlike updateBaseInfo, a read or parse failure here shows the global network
                    // error and also calls onFailure. The info screen is therefore told through
                    // the same method as for a transport error.
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                    if(updateInfoActivity!=null){
                        updateInfoActivity.onFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(updateInfoActivity!=null){
                    updateInfoActivity.onFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only headers are sent. The reply is checked for an expired login before it is parsed as
     * GlobalBean.
     */
    public void cancelAccount(Map<String,Object> headerMap){
        dataSource.getDataHead("https://api.example/stu-center/account/cancel_account", headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // An empty body skips the expiry check and goes straight to Gson. The return
                    // keeps an expired-session reply from also reaching onCancelResult.
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(accountCancellationActivity!=null){
                            accountCancellationActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result,GlobalBean.class);
                    if(accountCancellationActivity!=null){
                        accountCancellationActivity.onCancelResult(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            // Transport errors are not passed on to the cancellation screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
