/*
 * Loads a paged live-session list for one of two fragment types. loadLiveList fills in the paging
 * parameters, then passes the maps to RxJavaDataImp.getDataAll. The Observer sends an
 * expired-login reply to startLogin and otherwise parses the body into a LiveListBean for the
 * fragment's success method. Transport errors go to its failure method. Each constructor sets one
 * fragment field, and every callback checks liveFragment before streamingFragment. The caller's
 * mapParams is changed in place, so page and limit stay in it after the call.
 */
package app.presenter.live;

import android.text.TextUtils;

import app.util.JsonResponseUtils;

import cn.evnono.edu.bean.live.LiveListBean;
import cn.evnono.edu.fragment.course.LiveStreamingFragment;
import cn.evnono.edu.fragment.live.streaming.LiveFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveStreamPresenter {
    private LiveFragment liveFragment;
    private LiveStreamingFragment streamingFragment;

    private RxJavaDataImp dataModel;
    /**
     * Replaced per subscription with a container holding only that request's Disposable.
     */
    private CompositeDisposable disposables;

    public LiveStreamPresenter(LiveStreamingFragment streamingFragment) {
        this.streamingFragment = streamingFragment;
        this.dataModel = new RxJavaDataImp();
    }

    public LiveStreamPresenter(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 直播列表
     */
    public void loadLiveList(Map<String, Object> u, Map<String, Object> mapParams) {
        String url =  "https://api.example/stu-center/live_stream/list";
        // A page in the caller's map is kept, else the first page is asked for; the limit
        // overwrites any in the map. They need a mutable map, or put throws
        // UnsupportedOperationException. One request asks for at most 100 entries.
        if (!mapParams.containsKey("page")) mapParams.put("page",1);
        mapParams.put("limit",100);
        // A caller map of {page=3, limit=20} is sent as page=3, limit=100, and the map keeps those
        // values afterwards, so reusing it for the next page means updating page first.
        dataModel.getDataAll(url, u, mapParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    if (!TextUtils.isEmpty(jsonStr) && JsonResponseUtils.isLoginExpired(jsonStr)) {
                        String msg = JsonResponseUtils.parseMessage(jsonStr);
                        if (liveFragment != null) {
                            liveFragment.startLogin(msg);
                        } else if (streamingFragment != null) {
                            streamingFragment.startLogin(msg);
                        }
                    }else {
                        Gson gson = new Gson();
                        // An empty body parses to null with Gson and is passed to the success
                        // method unchanged.
                        LiveListBean bean = gson.fromJson(jsonStr, LiveListBean.class);
                        if (liveFragment != null) {
                            liveFragment.onLoadSuccess(bean);
                        } else if (streamingFragment != null) {
                            streamingFragment.onRequestSucceeded(bean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse failures stop here with a stack trace; neither fragment is
                    // told, while transport errors in onError do reach it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (liveFragment != null) {
                    liveFragment.onLoadFailed(e.getMessage());
                } else if (streamingFragment != null) {
                    streamingFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
