/*
 * Loads the public-course list for either of two fragment types and routes each outcome to
 * whichever one the presenter was built with. Each constructor sets one view field and leaves the
 * other null, and every callback checks backFragment first. loadPublicLive posts the caller's maps
 * through RxJavaDataImp.postDataJsonAll. Its Observer sends expired-login replies to startLogin
 * and parses other bodies into a LiveOpenBean. Read, parse and transport errors go to the
 * fragment's error method: onLoadFailed or showError.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.fragment.live.open.LiveOpenBackFragment;
import cn.evnono.edu.fragment.live.open.LiveOpenLiveFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 公开课相关
 */
public class LiveOpenPresenter {
    /**
     * Set only by the first constructor, while the second leaves it null; when non-null it is
     * chosen in every branch below before liveFragment.
     */
    private LiveOpenBackFragment backFragment;
    private LiveOpenLiveFragment liveFragment;

    private RxJavaDataImp dataModel;
    private CompositeDisposable disposables;

    public LiveOpenPresenter(LiveOpenBackFragment view) {
        this.backFragment = view;
        dataModel = new RxJavaDataImp();
    }

    public LiveOpenPresenter(LiveOpenLiveFragment view){
        this.liveFragment = view;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 公开课
     */
    public void loadPublicLive(Map<String, Object> u, Map<String, Object> mapParams) {
        String url =  "https://api.example/stu-center/live_stream/public_live";

        dataModel.postDataJsonAll(url, u, mapParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each call replaces the container, so it holds just the most recent request's
                // Disposable.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // With an empty body the login check is skipped and Gson returns null, so the
                    // fragment receives a null bean instead of a login prompt.
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        // 需要重新登录时跳转到登录页面
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (backFragment != null) {
                            backFragment.startLogin(msg);
                        } else if (liveFragment != null){
                            liveFragment.startLogin(msg);
                        }
                    }else {
                        Gson gson = new Gson();
                        LiveOpenBean bean = gson.fromJson(jsonStr, LiveOpenBean.class);
                        if (backFragment != null) {
                            backFragment.handleResult(bean);
                        } else if (liveFragment != null) {
                            liveFragment.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures, such as malformed JSON, reach the same error methods
                    // that onError uses below.
                    e.printStackTrace();
                    if (backFragment != null) {
                        backFragment.onLoadFailed(e.getMessage());
                    } else if (liveFragment != null) {
                        liveFragment.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (backFragment != null) {
                    backFragment.onLoadFailed(e.getMessage());
                }else if (liveFragment != null){
                    liveFragment.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
