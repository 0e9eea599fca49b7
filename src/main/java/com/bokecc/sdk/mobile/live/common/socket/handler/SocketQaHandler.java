/*
 * Wires the Q&A socket events to a DWLiveListener and sends viewer questions. Each listen method
 * registers one event on the LiveSocketClient, parses the JSON payload and posts the listener
 * callback to the main looper. All three listeners drop the event when the template's QA view flag
 * equals "0". The flag is checked when each event arrives, so a change to the TemplateInfo takes
 * effect without registering again. Answers are also filtered so private ones reach only the
 * viewer who asked. sendQuestion checks the same flag before emitting and reports a permission
 * message instead when QA is off.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketQaHandler {

    private static final String TAG = "SocketQaHandler";

    /**
     * Compared as QA_VIEW_DISABLED.equals(value), so a null getQaView counts as enabled. Only the
     * exact string "0" blocks QA.
     */
    private static final String QA_VIEW_DISABLED = "0";

    private static final String NO_QA_PERMISSION_MESSAGE = "您没有提问的权限";

    private Handler mainHandler;

    public SocketQaHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 注册提问事件监听器
    public void listenQuestion(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final TemplateInfo templateInfo) {
        if (listener == null || liveSocketClient == null || templateInfo == null) {
            return;
        }
        liveSocketClient.on("question", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // This check runs on every incoming event, not once when the handler is
                // registered.
                if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                    return;
                }
                Question question = null;
                try {
                    // The payload is cast to String here, so this handler expects text, whereas
                    // publish_question accepts any payload via toString.
                    JSONObject jSONObject = new JSONObject((String) args[0]);
                    question = new Question(jSONObject);
                } catch (JSONException e) {
                    e.getMessage();
                }
                // If parsing failed, question stays null and nothing is posted.
                if (question != null) {
                    // The value is copied into a final local so the anonymous Runnable can capture
                    // it.
                    final Question newQuestion = question;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestion(newQuestion);
                        }
                    });
                }
            }
        });
    }

    // 注册提问事件监听器
    public void listenPublishQuestion(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final TemplateInfo templateInfo) {
        if (listener == null || liveSocketClient == null || templateInfo == null) {
            return;
        }
        liveSocketClient.on("publish_question", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(args[0].toString());
                    // Here the "value" field is a string holding nested JSON, so it is parsed a
                    // second time. For example, {"value":"{\"questionId\":\"q1\"}"} gives
                    // questionId "q1".
                    JSONObject value = new JSONObject(jSONObject.getString("value"));
                    final String questionId = value.getString("questionId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPublishQuestion(questionId);
                        }
                    });
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        });
    }

    // 注册回答事件监听器
    public void listenAnswer(
            final DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            final TemplateInfo templateInfo,
            final Viewer viewer) {
        if (listener == null || liveSocketClient == null || templateInfo == null || viewer == null) {
            return;
        }
        liveSocketClient.on("answer", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject((String) args[0]);
                    // The answer handler reads "value" as a nested object, not as a string like
                    // publish_question does.
                    JSONObject value = jSONObject.getJSONObject("value");
                    // 如果是私聊，判断提问ID是否一致
                    if (value.getInt("isPrivate") == 1) {
                        // isPrivate must be present as an int, or the answer is dropped in the
                        // catch. A private answer reaches only the asker: with questionUserId "u2"
                        // and viewer id "u1" it returns early. Any isPrivate other than 1 goes to
                        // everyone.
                        String questionUserId = value.getString("questionUserId");
                        if (!viewer.getId().equals(questionUserId)) {
                            return;
                        }
                    }
                    // The Answer is built from the whole message, not just from the value object.
                    final Answer answer = new Answer(jSONObject);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAnswer(answer);
                        }
                    });
                } catch (JSONException e) {
                    // 回答数据解析失败时忽略该消息
                }
            }
        });
    }

    // 发送提问
    public void sendQuestion(
            DWLiveListener listener,
            LiveSocketClient liveSocketClient,
            TemplateInfo templateInfo,
            Viewer viewer,
            String content) throws JSONException {
        // templateInfo, viewer and liveSocketClient must be non-null, but listener may be null.
        // The permission message is delivered synchronously on the caller's thread, not through
        // mainHandler.
        if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
            if (listener != null) {
                listener.onInformation(NO_QA_PERMISSION_MESSAGE);
            }
            return;
        }
        // The message has the shape {"action":"question","value":{"userId","userName","content"}}.
        // Any JSONException from put propagates to the caller through the throws clause.
        JSONObject jSONObject = new JSONObject();
        JSONObject value = new JSONObject();
        value.put("userId", viewer.getId());
        value.put("userName", viewer.getName());
        value.put("content", content);
        jSONObject.put("value", value);
        jSONObject.put("action", "question");
        // The JSON is sent as its serialized text, the only element of the argument array.
        liveSocketClient.emit("question", new Object[]{jSONObject.toString()});
    }
}
