/*
 * Loads, deletes and updates notes for the note list screen. All three report back through its
 * onDataLoaded, with a different bean per request. Each reply is checked for an expired login,
 * which redirects to startLogin, before Gson parsing. On a transport error the callbacks build a
 * bean locally with code -98 and pass it to onDataLoaded, so the screen sees failures through the
 * same path as replies. Load and delete also call onLoadFailed first, while update puts the error
 * message into the bean's msg.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.MyNoteListActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.NoteListBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

public class NotePresenter {

    public RxJavaDataImp dataSource;
    /**
     * The only screen. Every callback null-checks it before use, except nothing here reads it
     * outside those checks.
     */
    public MyNoteListActivity myNoteListActivity;

    public NotePresenter(MyNoteListActivity myNoteListActivity) {
        this.myNoteListActivity = myNoteListActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Sends map and headmap through getDataAll. A successful reply yields a NoteListBean.
     */
    public void loadNote(Map<String,Object> map,Map<String,Object> headmap){
        dataSource.getDataAll("https://api.example/stu-center/note/get", map, headmap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // An empty body skips the expiry check. The return stops an expired-session
                    // reply from also reaching onDataLoaded.
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(myNoteListActivity!=null){
                            myNoteListActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    NoteListBean noteListBean = gson.fromJson(result,NoteListBean.class);
                    if(myNoteListActivity!=null){
                        myNoteListActivity.onDataLoaded(noteListBean);
                    }
                } catch (Exception e) {
                    // Read or parse failures only show the global network error, and onDataLoaded
                    // is not called, unlike the transport error path below.
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myNoteListActivity!=null){
                    myNoteListActivity.onLoadFailed(e.getMessage());
                }
                // -98 marks a locally built failure bean. The screen first gets onLoadFailed with
                // the message, then this bean with only its code set here.
                NoteListBean noteListBean = new NoteListBean();
                noteListBean.setCode(-98);
                if(myNoteListActivity!=null){
                    myNoteListActivity.onDataLoaded(noteListBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the delete as JSON. The reply is parsed into IsWxRegistBean and delivered through
     * onDataLoaded.
     */
    public void deleteNote(Map<String,Object> map,Map<String,Object> headmap){
        dataSource.postDataJsonAll("https://api.example/stu-center/note/del", map, headmap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(myNoteListActivity!=null){
                            myNoteListActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    IsWxRegistBean wxRegistBean = gson.fromJson(result,IsWxRegistBean.class);
                    if(myNoteListActivity!=null){
                        myNoteListActivity.onDataLoaded(wxRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myNoteListActivity!=null){
                    myNoteListActivity.onLoadFailed(e.getMessage());
                }
                // Same -98 failure bean pattern as loadNote, using IsWxRegistBean so onDataLoaded
                // receives the same type as on success.
                IsWxRegistBean wxRegistBean = new IsWxRegistBean();
                wxRegistBean.setCode(-98);
                if(myNoteListActivity!=null){
                    myNoteListActivity.onDataLoaded(wxRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the update as JSON and delivers a GlobalBean.
     */
    public void updateNote(Map<String,Object> map,Map<String,Object> headmap){
        dataSource.postDataJsonAll("https://api.example/stu-center/note/update", map, headmap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if(!TextUtils.isEmpty(result) && JsonResponseUtils.isLoginExpired(result)){
                        String error = JsonResponseUtils.parseMessage(result);
                        if(myNoteListActivity!=null){
                            myNoteListActivity.startLogin(error);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result,GlobalBean.class);
                    if(myNoteListActivity!=null){
                        myNoteListActivity.onDataLoaded(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //显示网络异常
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here onLoadFailed is not called. The message travels in the bean instead: code
                // -98, with msg set to the throwable's message, which may be null.
                GlobalBean globalBean = new GlobalBean();
                globalBean.setCode(-98);
                globalBean.setMsg(e.getMessage());
                if(myNoteListActivity!=null){
                    myNoteListActivity.onDataLoaded(globalBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
