/*
 * Uploads a feedback file, submits feedback, and lists past feedback, serving either a
 * FeedActivity or a FeedListActivity depending on the constructor used. Each call reads the reply
 * body once as a string and routes an expired-login reply to startLogin. Otherwise the body is
 * parsed with Gson and the bean goes to the activity's onResponse. Upload and submit report both
 * transport and parse failures through onRequestFailed, while the list reports only transport
 * failures. Upload and submit touch only feedActivity, and the list touches only feedListActivity,
 * so each method does visible work only for a presenter built with the matching constructor.
 */
package app.presenter4;

import android.text.TextUtils;

import cn.evnono.edu.activity.my.FeedActivity;
import cn.evnono.edu.activity.my.FeedListActivity;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.FeedListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FeedPresenter {
    public RxJavaDataImp model;
    /**
     * Exactly one of these two fields is set, by the constructor that ran; the other stays null.
     */
    public FeedActivity feedActivity;
    public FeedListActivity feedListActivity;
    public CompositeDisposable disposables;

    public FeedPresenter(FeedActivity mContext){
        this.feedActivity=mContext;
        model=new RxJavaDataImp();
    }

    public FeedPresenter(FeedListActivity mContext){
        this.feedListActivity=mContext;
        model=new RxJavaDataImp();
    }


/**
 * Sends one multipart part through the model's upload call, with "1" passed as a fixed first
 * argument. The reply is parsed as an UploadFileBean and passed to onResponse.
 */
public void uploadFile(MultipartBody.Part part) {
        model.uploadFile("1",part,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                String json;
                    try {
                        json = responseBody.string();
                        if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                            String message = JsonResponseUtils.parseMessage(json);
                            if (feedActivity != null) {
                                feedActivity.startLogin(message);
                            }
                            return;
                        }

                        UploadFileBean bean = new Gson().fromJson(json, UploadFileBean.class);
                        if (feedActivity != null) {
                            feedActivity.onResponse(bean);
                        }
                    } catch (Exception e) {
                        // A read or parse failure is reported to the activity just like a
                        // transport error, carrying the exception's message.
                        e.printStackTrace();
                        if (feedActivity != null) {
                            feedActivity.onRequestFailed(e.getMessage());
                        }
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (feedActivity != null) {
                    feedActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
}

    /**
     * Posts the caller's feedback map as JSON and parses the reply as a GlobalBean. FeedActivity
     * therefore receives both upload and submit results through onResponse.
     */
    public void submitFeedback(Map<String, Object> headers, Map<String,Object> maps) {
        model.postDataJsonAll("https://api.example/stu-center/feed_back/commit",headers,maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (feedActivity != null) {
                            feedActivity.startLogin(message);
                        }
                        return;
                    }

                    GlobalBean bean = new Gson().fromJson(json, GlobalBean.class);
                    if (feedActivity != null) {
                        feedActivity.onResponse(bean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (feedActivity != null) {
                        feedActivity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (feedActivity != null) {
                    feedActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * GETs the feedback list with headers only; the parsed FeedListBean goes to feedListActivity.
     */
    public void loadFeedList(Map<String, Object> headers) {
        model.getDataHead("https://api.example/stu-center/feed_back/list",headers,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();
                    if (!TextUtils.isEmpty(json) && JsonResponseUtils.isLoginExpired(json)) {
                        String message = JsonResponseUtils.parseMessage(json);
                        if (feedListActivity != null) {
                            feedListActivity.startLogin(message);
                        }
                        return;
                    }

                    FeedListBean bean = new Gson().fromJson(json, FeedListBean.class);
                    if (feedListActivity != null) {
                        feedListActivity.onResponse(bean);
                    }
                }catch (Exception e){
                    // Unlike upload and submit, a read or parse failure here is only printed, so
                    // the list screen receives neither data nor an error.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (feedListActivity != null) {
                    feedListActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
