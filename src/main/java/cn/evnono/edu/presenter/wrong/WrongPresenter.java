/*
 * Loads wrong-question menus for WrongTabFragment, grouped either by chapter or by paper, plus the
 * entries under one menu group. The two menu calls send headers only; the two child calls also
 * send the caller's parameters. Each call makes its own Reply with a bean class, and every parsed
 * reply goes to the single onDataLoaded, so the fragment tells replies apart by class. Failures go
 * to onLoadFailed.
 */
package cn.evnono.edu.presenter.wrong;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;
import cn.evnono.edu.fragment.subject.WrongTabFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the wrong-question menus by chapter or by paper type, and the entries under one menu
 * group. Every reply goes to onDataLoaded.
 */
public class WrongPresenter {
    /**
     * Null-checked in every callback, so replies after it is cleared are dropped.
     */
    public WrongTabFragment fragment;
    public RxJavaDataImp dataModel;

    public WrongPresenter(WrongTabFragment view) {
        this.fragment = view;
        dataModel = new RxJavaDataImp();
    }

    //章节错题菜单
    public void getSubjectDrameNex(Map<String, Object> headersMap) {
        // Header-only request; the chapter menu takes no parameters.
        dataModel.getDataHead("https://api.example/stu-center/topic_err/chapter_menu", headersMap, new Reply(WrongZhangJieMenuBean.class));
    }

    //章节错题
    public void getSubjectWrongChildren(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Chapter children and paper children both parse to DrameNexChildBean, so at onDataLoaded
        // they have the same class and only the fragment knows which call it made.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/chapter_sub_menu", headersMap, paramsMap, new Reply(DrameNexChildBean.class));
    }

    //试卷错题菜单
    public void getTypeDrameNex(Map<String, Object> headersMap) {
        // Header-only, like the chapter menu, but parsed as WrongShiJuanMenuBean so it is
        // distinguishable from it.
        dataModel.getDataHead("https://api.example/stu-center/topic_err/paper_menu", headersMap, new Reply(WrongShiJuanMenuBean.class));
    }

    //试卷错题
    public void getTypeWrongChildren(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Which paper group to expand comes from paramsMap as given.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/paper_sub_menu", headersMap, paramsMap, new Reply(DrameNexChildBean.class));
    }

    /**
     * Reads the body once. An expired session goes to the login screen; any other reply is parsed
     * into beanType and handed to the view.
     */
    public class Reply implements Observer<ResponseBody> {
        public final Class<?> beanType;

        public Reply(Class<?> beanType) {
            this.beanType = beanType;
        }

        /**
         * The Disposable is not kept, so none of the four requests can be cancelled here.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * An empty body skips the login check and parses to null, so onDataLoaded may receive null
         * with no class to identify the request.
         */
        @Override
        public void onNext(ResponseBody value) {
            try {
                // string() consumes the body, so it is read once and reused.
                String json = value.string();
                if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                    // A reply without msg gets the fixed "-5" text of startLogin.
                    String message = JsonResponseUtils.parseMessage(json);
                    if (message == null) message = "-5";
                    if (fragment != null) {
                        fragment.startLogin(message);
                    }
                } else {
                    // beanType depends on which of the four calls built this Reply.
                    Object bean = new Gson().fromJson(json, beanType);
                    if (fragment != null) {
                        fragment.onDataLoaded(bean);
                    }
                }
            } catch (Exception e) {
                // Read and parse failures are reported like transport errors.
                e.printStackTrace();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (fragment != null) {
                // String.valueOf sends "null" when the exception carries no message.
                fragment.onLoadFailed(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
