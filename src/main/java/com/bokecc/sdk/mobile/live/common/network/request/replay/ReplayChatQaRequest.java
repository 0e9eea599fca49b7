/*
 * Downloads a replay's chat log, questions and answers in one GET and assembles them into a
 * ReplayMessageStore. onParserBody reads the meta object and runs three private parsers in a fixed
 * order: chat messages into a sorted set, questions into a map keyed by question id, then answers
 * attached to the matching questions. Each parser first sorts its array by the time field through
 * SortUtils and turns any parse error into a DWLiveException carrying a chat or question error
 * code. Success and failure are forwarded to the callback unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMessageStore;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.SortUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回放聊天请求
 */
public class ReplayChatQaRequest extends BaseNetworkRequest implements
        RequestListener {

    private final String tag = ReplayChatQaRequest.class.getSimpleName();

    public ReplayChatQaRequest(String userId,
                               String roomId,
                               String liveId,
                               String recordId,
                               CCRequestCallback<ReplayMessageStore> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        // userid, roomid and liveid are always added, even when null; only recordid is skipped
        // when empty.
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        onGet("https://view.csslcloud.net/api/view/replay/v2/chatqa/info", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // getJSONObject throws if the body has no meta object, so nothing is parsed in that case.
        JSONObject object = bodyJson.getJSONObject("meta");
        Object messageObject = parseChatLog(object);
        // Questions have to be parsed before answers, because the answer pass finds each answer's
        // question in this map.
        Map<String, ReplayQAMsg> replayQAMsgMap = parseQuestionaire(object);
        parseAnswerAndSetQuestionaire(object, replayQAMsgMap);

        ReplayMessageStore replayMessageStore = new ReplayMessageStore();
        // 仅在存在聊天记录时设置聊天消息
        if (messageObject != null) {
            replayMessageStore.setChatMessages((TreeSet<ReplayChatMsg>) messageObject);
        }
        // The QA map is always set, and is empty when meta has no question key.
        replayMessageStore.setQaMessages(replayQAMsgMap);
        return replayMessageStore;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        callback.onSuccess(response);
    }

    /**
     * Returns Object rather than the set so that null can mean there was no chatLog key;
     * onParserBody casts a non-null result back to TreeSet<ReplayChatMsg>.
     */
    private Object parseChatLog(JSONObject meta) throws Exception {
        if (meta.has("chatLog")) {
            JSONArray chatLogArray = meta.optJSONArray("chatLog");
            // The sort returns a string, which is parsed again into a JSONArray; the ordering that
            // the false flag selects is decided by SortUtils.
            String sort = SortUtils.jsonArraySort(chatLogArray, "time", false);
            chatLogArray = new JSONArray(sort);
            // A ReplayChatMsg instance is the TreeSet's comparator, so two messages it compares as
            // equal are stored only once.
            TreeSet<ReplayChatMsg> messages = new TreeSet<>(new ReplayChatMsg());
            ReplayChatMsg message = null;
            try {
                for (int i = 0; i < chatLogArray.length(); i++) {
                    message = new ReplayChatMsg(chatLogArray.getJSONObject(i));
                    messages.add(message);
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败");
            }
            return messages;
        }
        return null;
    }

    private Map<String, ReplayQAMsg> parseQuestionaire(JSONObject meta) throws Exception {
        Map<String, ReplayQAMsg> replayQAMsgMap = new HashMap<>();
        if (meta.has("question")) {
            JSONArray questionArray = meta.optJSONArray("question");
            String sort = SortUtils.jsonArraySort(questionArray, "time", false);
            questionArray = new JSONArray(sort);

            try {
                for (int i = 0; i < questionArray.length(); i++) {
                    ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                    replayQAMsg.setQuestionMsg(questionArray.getJSONObject(i));
                    // Keyed by question id, so when two questions share an id the later one in
                    // sorted order replaces the earlier.
                    replayQAMsgMap.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }

        }

        return replayQAMsgMap;
    }

    private void parseAnswerAndSetQuestionaire(JSONObject meta, Map<String, ReplayQAMsg> replayQAMsgMap) throws Exception {
        if (meta.has("answer")) {
            JSONArray answerArray = meta.optJSONArray("answer");
            // Answers are sorted by time like the other arrays, so several answers to one question
            // are applied in that order.
            String sort = SortUtils.jsonArraySort(answerArray, "time", false);
            answerArray = new JSONArray(sort);
            try {
                for (int i = 0; i < answerArray.length(); i++) {
                    // 跳过私密回答
                    if (answerArray.getJSONObject(i).getInt("isPrivate") == 1) {
                        continue;
                    }

                    // The answer's encryptId is looked up against the question ids used as map
                    // keys; answers whose question is not in the map are dropped without an error.
                    String encryptId = answerArray.getJSONObject(i).getString("encryptId");
                    ReplayQAMsg replayQAMsg = replayQAMsgMap.get(encryptId);
                    if (replayQAMsgMap.get(encryptId) != null && replayQAMsg != null) {
                        // Called once for each matching public answer, so a question with several
                        // answers receives them one after another in sorted order.
                        replayQAMsg.setAnswerMsg(answerArray.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
    }
}
