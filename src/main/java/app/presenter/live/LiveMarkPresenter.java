/*
 * Posts a live-marking request and returns the server's reply to an adapter. markLive passes a
 * fixed endpoint and the caller's maps to RxJavaDataImp.postDataJsonAll, with an anonymous
 * Observer. That Observer parses every body straight into a GlobalBean, with no login-expiry
 * check, and hands it to an adapter. Transport errors go to an adapter's message method. The
 * constructor sets liveListAdapter only.
 */
package app.presenter.live;

import cn.evnono.edu.adapter.live.LiveListTwoAdapter;
import cn.evnono.edu.adapter.live.LiveOpenLiveTwoAdapter;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveMarkPresenter {
    /**
     * 说明：直播标记接口
     */
    private RxJavaDataImp dataModel;
    private CompositeDisposable disposables;

    private LiveListTwoAdapter liveListAdapter;
    private LiveOpenLiveTwoAdapter openLiveAdapter;

    public LiveMarkPresenter(LiveListTwoAdapter adapter) {
        liveListAdapter = adapter;
        dataModel = new RxJavaDataImp();
    }

    /**
     * 标记直播
     */
    public void markLive(Map<String,Object> u, Map<String,Object> mapParams){
        String url =  "https://api.example/stu-center/live_stream/mark_live";
        dataModel.postDataJsonAll(url, u, mapParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container per subscription, holding only this request's Disposable.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    Gson gson = new Gson();
                    // An empty body gives a null GlobalBean from Gson, and that null is still
                    // passed to the adapter.
                    GlobalBean bean = gson.fromJson(jsonStr, GlobalBean.class);
                    if (openLiveAdapter != null) {
                        openLiveAdapter.onResult(bean);
                    } else if (liveListAdapter != null) {
                        liveListAdapter.onResponse(bean);
                    }
                }catch (Exception e){
                    // Read and parse failures end here with a stack trace; no adapter is told,
                    // unlike transport errors in onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Checks the adapters in the opposite order to onNext: with both set, results
                // would go to openLiveAdapter but errors to liveListAdapter.
                if (liveListAdapter != null) {
                    liveListAdapter.onMessage(e.getMessage());
                }else if (openLiveAdapter != null) {
                    openLiveAdapter.onStatusChanged(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
