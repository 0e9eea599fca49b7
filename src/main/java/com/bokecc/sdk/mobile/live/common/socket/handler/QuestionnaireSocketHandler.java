/*
 * Bridges questionnaire traffic between the live-room socket and a DWLiveListener. Each listen
 * method registers a handler for one socket event on the LiveSocketClient. Publish and statistics
 * events carry only a questionnaire id, so their handlers fetch the full data over HTTP, keyed by
 * the viewer's key, before delivering it. Stop and external-publish events are delivered straight
 * from the message. Every DWLiveListener callback is posted to the main looper through the one
 * Handler built in the constructor. submitQuestionnaire and fetchQuestionnaire issue requests
 * directly, and submission results go to a separate QuestionnaireListener without that main-thread
 * hop.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireInfoRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireStatisInfoRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireSubmitRequest;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireSocketHandler {
    private static final String TAG = "SocketQuestionnaire";

    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Bound to the main looper, so every DWLiveListener callback below runs on the UI thread,
     * whatever thread the socket or request callback arrived on.
     */
    private Handler mainHandler;

    public QuestionnaireSocketHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 注册问卷消息监听器
    public void listenQuestionnairePublish(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final boolean isOnLine,
            final Viewer viewer){
        // A null listener or client means nothing is registered and no error is reported.
        if (listener == null || liveSocketClient == null) {
            return;
        }
        liveSocketClient.on("questionnaire_publish", new SocketEventListener() {
            @Override
            public void call(Object... args){
                try {
                    // Using toString on args[0] accepts the payload whether it arrives as text or
                    // as an object whose string form is JSON.
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String questionnaireId = null;
                    // The id is optional here. When the key is missing, null is passed to the
                    // request, the same as fetchQuestionnaire does.
                    if(jsonObject.has("questionnaireId")){
                        questionnaireId = jsonObject.getString("questionnaireId");
                    }
                    // The socket message only names the questionnaire. The full QuestionnaireInfo
                    // is requested with the viewer's key, which is read when the event arrives,
                    // not when the handler is registered.
                    new QuestionnaireInfoRequest(questionnaireId, viewer.getKey(), new CCRequestCallback<QuestionnaireInfo>() {
                        @Override
                        public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                            if(questionnaireInfo != null){
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onQuestionnairePublish(questionnaireInfo);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // A failed fetch is only logged, so the listener never hears about
                            // this publish event.
                            ELog.e(TAG, "get questionnaireInfo fail,code =  "+errorCode);
                        }
                    });
                } catch (JSONException e) {
                    // Malformed JSON drops the event after logging.
                    ELog.e(TAG, "registQuestionnaireListener:" +  e.toString());
                }
            }
        });
    }

    // 注册统计结果监听器
    public void listenQuestionnaireStatis(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final boolean isOnLine,
            final Viewer viewer){
        if (listener == null || liveSocketClient == null) {
            return;
        }
        liveSocketClient.on("questionnaire_publish_statis", new SocketEventListener() {
            @Override
            public void call(Object... args){
               try {
                   JSONObject jsonObject = new JSONObject(args[0].toString());
                   // Unlike the publish handler, getString throws when questionnaireId is absent,
                   // so such a message ends in the catch and is dropped.
                   String questionnaireId = jsonObject.getString("questionnaireId");
                   new QuestionnaireStatisInfoRequest(questionnaireId, viewer.getKey(), new CCRequestCallback<QuestionnaireStatisInfo>() {
                       @Override
                       public void onSuccess(final QuestionnaireStatisInfo questionnaireStatis) {
                           // The result is posted without a null check, so whatever the request
                           // returns reaches the listener.
                           mainHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   listener.onQuestionnaireStatis(questionnaireStatis);
                               }
                           });
                       }

                       @Override
                       public void onFailure(int errorCode, String msg) {
                           ELog.e(TAG, "get questionnaire statis fail,code = "+errorCode);
                       }
                   });
               } catch (JSONException e) {
                   // Parse failures are printed to the stack trace instead of going through ELog.
                   e.printStackTrace();
               }
            }
        });
    }

    // 注册问卷停止监听器
    public void listenQuestionnaireStop(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient){
        if (listener == null || liveSocketClient == null) {
            return;
        }
        liveSocketClient.on("questionnaire_publish_stop", new SocketEventListener() {
            @Override
            public void call(Object... args){
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Declared final so the Runnable can capture it. The stop event is forwarded
                    // with just this id, and nothing is fetched.
                    final String questionnairId = jsonObject.getString("questionnaireId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnaireStop(questionnairId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 注册外部问卷监听器
    public void listenExternalQuestionnaire(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final boolean isOnLine,
            final Viewer viewer){
        if (listener == null || liveSocketClient == null) {
            return;
        }
        liveSocketClient.on("external_questionnaire_publish", new SocketEventListener() {
            @Override
            public void call(Object... args){
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Both title and externalUrl are required. If either is missing, getString
                    // throws and the event is dropped.
                    final String title = jsonObject.getString("title");
                    final String url = jsonObject.getString("externalUrl");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExeternalQuestionnairePublish(title,url);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 提交问卷
    public void submitQuestionnaire(
            final SocketQuestionnaireHandler.QuestionnaireListener questionnaireListener,
            final Viewer viewer,
            final RoomInfo roomInfo,
            final boolean isOnLine,
            String qnrId,
            String answer,
            String servName) {
        // Nothing is null-checked here, so questionnaireListener, viewer and roomInfo must be
        // non-null. The room id, viewer id, name and key are all read from them for the request.
        new QuestionnaireSubmitRequest(qnrId, roomInfo.getId(), answer, viewer.getId(), viewer.getName(),
                servName, viewer.getKey(), new CCRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The result is delivered on whatever thread the request callback uses; it
                        // is not posted to mainHandler.
                        questionnaireListener.onSubmitResult(true, result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ELog.e(TAG, "submitQuestionnaire onFailure errorCode="+errorCode+"&errorMsg="+errorMsg);
                        // The caller receives a fixed message. The server's error code and text
                        // appear only in the log.
                        questionnaireListener.onSubmitResult(false, "提交问卷失败！");
                    }
                });
    }

    // 问卷补拉
    public void fetchQuestionnaire(
            final DWLiveListener listener,
            boolean isOnLine,
            final Viewer viewer){
        // Only the listener is checked, so viewer must be non-null for the getKey call below.
        if (listener == null) {
            ELog.e(TAG,"dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        // A null id sends the same request as a publish event that carried no questionnaireId. A
        // non-null result is delivered through onQuestionnairePublish, just like a live publish.
        new QuestionnaireInfoRequest(null, viewer.getKey(), new CCRequestCallback<QuestionnaireInfo>() {
            @Override
            public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                if(questionnaireInfo != null){
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnairePublish(questionnaireInfo);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.e(TAG, "get questionnaire info fail,code = " + errorCode);
            }
        });
    }
}
