/*
 * Loads push messages and records reads for a message list screen and a single message screen. The
 * constructor keeps one screen. loadMessageList and markMessageRead report only to the list
 * screen, while loadFirstLayer reports to the list screen when it is set and otherwise to the
 * single message screen. Each reply is read as text and checked with JsonResponseUtils for an
 * expired login, which redirects to startLogin with the parsed message. Otherwise Gson parses it
 * into a bean that goes to the screen's onSuccess. The list screen's onSuccess therefore receives
 * three bean types, one per request.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.InformationActivity;
import cn.evnono.edu.activity.my.InformationListActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.my.InformationBean;
import cn.evnono.edu.bean.my.InformationListBean;
import cn.evnono.edu.bean.my.InformationWhiteReadBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class MessagePushPresenter {

    public RxJavaDataImp dataSource;

    /**
     * Set only by the first constructor. When set, loadFirstLayer uses it in preference to
     * informationActivity.
     */
    public InformationListActivity informationListActivity;

    /**
     * Set only by the second constructor, and used only by loadFirstLayer.
     */
    public InformationActivity informationActivity;

    public MessagePushPresenter(InformationListActivity informationListActivity) {
        this.informationListActivity = informationListActivity;
        dataSource = new RxJavaDataImp();
    }

    public MessagePushPresenter(InformationActivity informationActivity) {
        this.informationActivity = informationActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Passes a query map and separate headers to getDataAll. The reply becomes an
     * InformationListBean.
     */
    public void loadMessageList(Map<String,Object> map,Map<String,Object> headerMap){
        dataSource.getDataAll("https://api.example/stu-center/msg_push/list", map, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // An empty body bypasses the expiry check and reaches Gson, which returns null
                    // for an empty string, so onSuccess can receive null. The return keeps an
                    // expired-session reply from also being parsed and delivered.
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(informationListActivity!=null){
                            informationListActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    InformationListBean informationMessageBean = gson.fromJson(result,InformationListBean.class);
                    if(informationListActivity!=null){
                        informationListActivity.onSuccess(informationMessageBean);
                    }
                } catch (Exception e) {
                    // Read or parse failures only show the global network error. The screen is not
                    // told.
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(informationListActivity!=null){
                    informationListActivity.onFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The single map goes into the same argument position that cancelAccount and loadTeacher use
     * for headers, and there is no separate query map.
     */
    public void loadFirstLayer(Map<String,Object> map){
        dataSource.getDataHead("https://api.example/stu-center/msg_push/first_layer", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        // Because of the else-if, the single message screen is used only when no
                        // list screen is set, so at most one screen is notified.
                        if(informationListActivity!=null){
                            informationListActivity.startLogin(error);
                        }else if(informationActivity!=null){
                            informationActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    InformationBean informationMessageBean = gson.fromJson(result,
                            InformationBean.class);
                    if(informationListActivity!=null){
                        informationListActivity.onSuccess(informationMessageBean);
                    }else if(informationActivity!=null){
                        informationActivity.onSuccess(informationMessageBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are routed in the same list-first order as success and login.
                if(informationListActivity!=null){
                    informationListActivity.onFailure(e.getMessage());
                }else if(informationActivity!=null){
                    informationActivity.onFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports the read mark to the list screen only. The reply is parsed as
     * InformationWhiteReadBean and delivered through an onSuccess call on the list screen, just as
     * the list data is.
     */
    public void markMessageRead(Map<String,Object> map,Map<String,Object> headerMap){
        dataSource.getDataAll("https://api.example/stu-center/msg_push/write_read", map, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(informationListActivity!=null){
                            informationListActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    InformationWhiteReadBean informationMessageBean = gson.fromJson(result,
                            InformationWhiteReadBean.class);
                    if(informationListActivity!=null){
                        informationListActivity.onSuccess(informationMessageBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(informationListActivity!=null){
                    informationListActivity.onFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
