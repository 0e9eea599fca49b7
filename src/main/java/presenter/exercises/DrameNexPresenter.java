/*
 * Fetches four wrong-question menus for an ExercisesWrongTabFragment and hands each parsed reply
 * back to it. Each load method passes the caller's header and parameter maps, plus its own
 * endpoint, to RxJavaDataImp.getDataAll along with a fresh anonymous Observer. In onNext the body
 * is read as a string and checked with JsonResponseUtils: an expired login sends the server
 * message to fragment.startLogin, and any other reply is parsed with Gson into that method's bean
 * and passed to the matching fragment.showData overload. Request failures go to
 * fragment.showError. The fragment and the data model are the only shared state, and the load
 * methods need no particular call order.
 */
package presenter.exercises;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.topic.DrameNexChildBean;
import cn.evnono.edu.bean.topic.WrongShiJuanMenuBean;
import cn.evnono.edu.bean.topic.WrongZhangJieMenuBean;
import cn.evnono.edu.fragment.exercises.ExercisesWrongTabFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DrameNexPresenter {

    /**
     * Assigned once in the constructor. Because the field is public it can be changed from
     * outside, so every callback checks it for null before touching the UI.
     */
    public ExercisesWrongTabFragment fragment;
    /**
     * All four loads share this one instance, which the constructor creates.
     */
    public RxJavaDataImp dataModel;

    /**
     * The presenter is bound to a single fragment for its whole life. Every reply and error from
     * these loads is delivered to that fragment only.
     */
    public DrameNexPresenter(ExercisesWrongTabFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
    }

    //获取试卷错题菜单
    public void loadPaperMenu(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // A new observer is built per call, so overlapping loads each deliver their own result.
        // onSubscribe keeps no reference to the Disposable, so this class has no way to cancel a
        // request once started.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/paper_menu", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body and can be consumed only once.
                    // That is why json is kept and used for both the login check and the parse;
                    // any IOException from the read lands in the catch below.
                    String json = value.string();
                    // An empty body produces no callback at all: startLogin, showData and
                    // showError are all skipped.
                    if (!TextUtils.isEmpty(json)) {
                        // The expiry check runs before parsing, so an expired-session reply goes
                        // to the login flow instead of being parsed as menu data.
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (fragment != null) {
                                fragment.startLogin(message);
                            }
                        } else {

                            // A malformed reply makes Gson throw here. The catch only prints that
                            // exception, so the fragment is not told about parse failures.
                            Gson gson = new Gson();
                            WrongShiJuanMenuBean wrongShiJuanMenuBean = gson.fromJson(json, WrongShiJuanMenuBean.class);
                            if (fragment != null) {
                                fragment.showData(wrongShiJuanMenuBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Read and parse exceptions are logged and go no further. Only failures that
                    // reach onError are shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError receives failures raised by the getDataAll pipeline.
                // Throwable.getMessage() may be null, and showError receives it unchanged.
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            // Nothing is needed here, because all delivery happens in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    //获取试卷错题子菜单
    public void loadPaperSubMenu(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Same handling as loadPaperMenu, with the reply mapped to DrameNexChildBean.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/paper_sub_menu", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (fragment != null) {
                                fragment.startLogin(message);
                            }
                        } else {

                            Gson gson = new Gson();
                            // Both sub-menu loads produce DrameNexChildBean and call the same
                            // showData overload. The fragment therefore cannot tell a paper sub
                            // menu from a chapter sub menu by the result alone.
                            DrameNexChildBean drameNexChildBean = gson.fromJson(json, DrameNexChildBean.class);
                            if (fragment != null) {
                                fragment.showData(drameNexChildBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取章节错题菜单
    public void loadChapterMenu(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Same flow as loadPaperMenu, except the reply is parsed into WrongZhangJieMenuBean and
        // sent to that showData overload.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/chapter_menu", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (fragment != null) {
                                // Login expiry is handled identically in all four loads, so an
                                // expired session during any menu load leads to the same login
                                // prompt.
                                fragment.startLogin(message);
                            }
                        } else {

                            Gson gson = new Gson();
                            WrongZhangJieMenuBean wrongZhangJieMenuBean = gson.fromJson(json, WrongZhangJieMenuBean.class);
                            if (fragment != null) {
                                fragment.showData(wrongZhangJieMenuBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取章节错题子菜单
    public void loadChapterSubMenu(Map<String, Object> headersMap, Map<String, Object> paramsMap) {
        // Shares DrameNexChildBean and its showData overload with loadPaperSubMenu.
        dataModel.getDataAll("https://api.example/stu-center/topic_err/chapter_sub_menu", headersMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body is read once here, as in the other loads, because a ResponseBody
                    // cannot be re-read after string().
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        if (JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (fragment != null) {
                                fragment.startLogin(message);
                            }
                        } else {

                            Gson gson = new Gson();
                            DrameNexChildBean drameNexChildBean = gson.fromJson(json, DrameNexChildBean.class);
                            if (fragment != null) {
                                fragment.showData(drameNexChildBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null) {
                    fragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
