/*
 * Loads the home screen's data through one RxJavaDataImp: class list, project countdown, latest
 * news, notices, function tabs, banners and the unread-message flag. Every loader follows the same
 * path: the data model performs the request, onNext reads the body as a string, Gson parses it
 * into a loader-specific bean, and the fragment's handleResponse receives it. The fragment
 * therefore has to dispatch by the bean's type. The loaders are independent and may be called in
 * any order, and the presenter stores none of their results. Only the unread-message check looks
 * for an expired login before parsing.
 */
package app.presenter2;

import android.text.TextUtils;

import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.exercises.ProjectCountDownBean;
import cn.evnono.edu.bean.home.IndexBannerBean;
import cn.evnono.edu.bean.home.IndexHotBean;
import cn.evnono.edu.bean.home.IndexNoticeBean;
import cn.evnono.edu.bean.home.IndexTabBean;
import cn.evnono.edu.bean.home.MsgStateBean;
import cn.evnono.edu.bean.home.classs.ClassList;
import cn.evnono.edu.fragment.home.IndexFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

import app.util.JsonResponseUtils;

/**
 * 获取首页数据
 */
public class IndexPresenter {
    /**
     * Public and non-final, so the fragment can be cleared; every onNext except the unread-message
     * one tests it for null before calling handleResponse.
     */
    public IndexFragment fragment;
    /**
     * Created once in the constructor and shared by all loaders.
     */
    public RxJavaDataImp dataModel;

    public IndexPresenter(IndexFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 获取我的班级列表数据
     */
    public void loadClassList(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/class/list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads and consumes the whole body, so it is called once and the
                    // result is reused for parsing.
                    String json = value.string();
                    ClassList map = new Gson().fromJson(json, ClassList.class);
                    // The null check comes after parsing, so a detached fragment still costs a
                    // parse but receives nothing.
                    if (fragment == null)
                        return;
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    // A read or Gson syntax failure is only printed; unlike
                    // loadUnreadMessageState, no BaseApp.netErrors call follows.
                    ex.printStackTrace();
                }
            }

            // Transport errors leave the fragment untouched, so it keeps whatever it showed
            // before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取倒计时时间
     */
    public void loadProjectCountDown(Map<String, Object> param, Map<String, Object> head) {
        // Same flow as loadClassList, producing a ProjectCountDownBean for handleResponse.
        String url = "https://api.school.example/stu-center/index/get_by_pid";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Gson ignores JSON keys the bean does not declare, so a body with unexpected fields
            // still parses and leaves the unmatched bean fields at their defaults.
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    ProjectCountDownBean map = new Gson().fromJson(json, ProjectCountDownBean.class);
                    if (fragment == null)
                        return;
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // As in loadClassList, request errors never reach the fragment.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取最新动态
     */
    public void loadNewList(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/new_list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // The latest-news body is parsed into IndexHotBean before it is handed to the
                    // fragment.
                    IndexHotBean map = new Gson().fromJson(json, IndexHotBean.class);
                    if (fragment == null)
                        return;
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取消息小红点
     */
    public void loadUnreadMessageState(Map<String, Object> head) {
        // Sends only headers; getDataHead takes no parameter map.
        String url = "https://api.school.example/stu-center/msg_push/has_unread";
        dataModel.getDataHead(url, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Checked before Gson, so an expired-login reply becomes a login prompt that
                    // carries the message parsed from the same body.
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String errMessage = JsonResponseUtils.parseMessage(json);
                        if (fragment != null) {
                            fragment.startLogin(errMessage);
                        }
                        // Returns even when fragment is null, so an expired-login body is never parsed
                        // as MsgStateBean.
                        return;
                    }
                    // Reached only when the body is empty or is not an expired-login reply.
                    MsgStateBean map = new Gson().fromJson(json, MsgStateBean.class);
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception in this handler, including a failed read or parse, also
                    // triggers BaseApp.netErrors after the stack trace is printed.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取Notify列表
     */
    public void loadNotices(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/notify_list";
        // Fetched with the caller's param and head maps, like the other list loaders.
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexNoticeBean map = new Gson().fromJson(json, IndexNoticeBean.class);
                    // As in the other loaders, a null fragment drops the parsed notices silently.
                    if (fragment == null)
                        return;
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取首页的tab数据信息
     */
    public void loadFuncTabs(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/func_list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // The tab list arrives as one IndexTabBean, and splitting it into tabs is left
                    // to the fragment.
                    IndexTabBean map = new Gson().fromJson(json, IndexTabBean.class);
                    if (fragment == null)
                        return;
                    fragment.handleResponse(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取轮播图列表
     */
    public void loadBanners(Map<String, Object> param, Map<String, Object> head) {
        String url = "https://api.school.example/stu-center/index/carousel_list";
        dataModel.getDataAll(url, param, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Named bean rather than map, but handled exactly like the other loaders'
                    // results.
                    IndexBannerBean bean = new Gson().fromJson(json, IndexBannerBean.class);
                    if (fragment == null)
                        return;
                    fragment.handleResponse(bean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
