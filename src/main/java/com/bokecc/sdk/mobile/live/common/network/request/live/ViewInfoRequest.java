/*
 * Loads a room's history for one viewer and sorts it into a ReplayDataSet: broadcasts, questions,
 * answers, chat log, the latest page change and animation, and raw drawing data. Parsing happens
 * only while the room is publishing; otherwise onParserBody returns null and the callback receives
 * null as a success. The question step records which questions this viewer asked, and the answer
 * filter depends on that list, so questions must be parsed before answers. A section whose array
 * is absent is left unset in the data set.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayDataSet;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewInfoRequest
 */
public class ViewInfoRequest extends BaseNetworkRequest<ReplayDataSet> implements RequestListener {

    private final String tag = ViewInfoRequest.class.getSimpleName();
    /**
     * Supplies the key sent with the request and the id used to pick out this viewer's questions;
     * the constructor calls getKey on it, so it must be non-null.
     */
    private final Viewer viewer;

    public ViewInfoRequest(String userId, String watchId, Viewer viewer, CCRequestCallback<ReplayDataSet> callback) {
        super(callback);
        this.viewer = viewer;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", watchId);
        params.put("key", viewer.getKey());
        this.onGet("https://view.stream-host.example/api/view/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        ReplayDataSet replayDataSet = new ReplayDataSet();
        // getJSONObject and getString throw when "meta" or "isPublishing" is missing, which fails
        // the whole parse instead of returning null.
        JSONObject meta = jsonObject.getJSONObject("meta");

        //仅在isPublishing为1时解析
        String isPublishing = meta.getString("isPublishing");
        // For example, isPublishing "0" logs the value and returns null, so no section below is
        // parsed.
        if (!"1".equals(isPublishing)) {
            ELog.d(tag,
                    "parseHistoryInfoJsonObject isPublishing:" + isPublishing);
            return null;
        }

        //广播消息
        JSONArray broadcast = meta.optJSONArray("broadcast");
        if (null != broadcast && broadcast.length() > 0) {
            ArrayList<BroadCastMsg> broadCastMsgs = new ArrayList<>();
            // A JSONException stops the loop at the bad entry; messages parsed before it are kept,
            // sorted and stored.
            try {
                for (int i = 0; i < broadcast.length(); i++) {
                    broadCastMsgs.add(new BroadCastMsg(broadcast.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(tag, "parseHistoryBroadcast error");
            }
            if (broadCastMsgs.size() > 1) {
                // Sorts broadcasts by ascending time.
                Collections.sort(broadCastMsgs, new Comparator<BroadCastMsg>() {
                    @Override
                    public int compare(BroadCastMsg o1, BroadCastMsg o2) {
                        return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                    }
                });
            }
            replayDataSet.setBroadcasts(broadCastMsgs);
        }

        //提问消息
        List<String> encryptIds = new ArrayList<>();
        JSONArray question = meta.optJSONArray("question");
        if (null != question && question.length() > 0) {
            List<Question> questions = new ArrayList<Question>();
            for (int i = 0; i < question.length(); i++) {
                Question question1 = new Question();
                question1.setHistoryQuestion(question.getJSONObject(i));
                questions.add(question1);
                // viewer.getId() must be non-null; a question with no user id simply fails to
                // match.
                if (viewer.getId().equals(question1.getQuestionUserId())) {
                    encryptIds.add(question1.getId());
                }
            }
            if (questions.size() > 1) {
                Collections.sort(questions, new Comparator<Question>() {
                    @Override
                    public int compare(Question o1, Question o2) {
                        // If a time cannot be converted, the comparator logs it and returns 0,
                        // treating the pair as equal instead of aborting the sort.
                        try {
                            return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                        }
                        catch (Exception e)
                        {
                            ELog.e(tag,"sort questions error o1 = "+o1.toString()+"  o2 = "+o2.toString());
                        }
                        return 0;
                    }
                });
            }
            replayDataSet.setQuestions(questions);
        }

        //回答消息，私密回答只保留当前观看者提问的
        JSONArray answers = meta.optJSONArray("answer");
        if (answers != null) {
            List<Answer> answersList = new ArrayList<Answer>();
            for (int i = 0; i < answers.length(); i++) {
                // getInt and getString throw if an answer lacks isPrivate or encryptId, which
                // fails the whole parse.
                int isPrivate = answers.getJSONObject(i).getInt("isPrivate");
                String encryptId = answers.getJSONObject(i).getString("encryptId");
                // Keeps public answers and private ones tied to this viewer's questions. For
                // example, isPrivate 1 with encryptId "q7" is kept only if "q7" was collected
                // above, while isPrivate 0 is always kept.
                if (isPrivate != 1 || encryptIds.contains(encryptId)) {
                    Answer answer = new Answer();
                    answer.setHistoryAnswer((JSONObject) answers.get(i));
                    answersList.add(answer);
                }
            }
            // Sorts by receive time even when the list is empty; unlike the other sections, a
            // present but empty "answer" array still sets an empty list.
            Collections.sort(answersList, new Comparator<Answer>() {
                @Override
                public int compare(Answer o1, Answer o2) {
                    try {
                        return Integer.valueOf(o1.getReceiveTime()).compareTo(Integer.valueOf(o2.getReceiveTime()));
                    }
                    catch (Exception e)
                    {
                        ELog.e(tag,"sort Answer error o1 = "+o1.toString()+"  o2 = "+o2.toString());
                    }
                    return 0;
                }
            });
            replayDataSet.setAnswers(answersList);
        }


        //历史聊天记录
        JSONArray chatLog = meta.optJSONArray("chatLog");
        if (null != chatLog && chatLog.length() > 0) {
            ArrayList<ChatMessage> chatMessages = new ArrayList<>();
            for (int i = 0; i < chatLog.length(); i++) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setHistoryChat(chatLog.getJSONObject(i));
                chatMessages.add(chatMessage);
            }
            // Orders chat messages by ascending time; times that cannot be converted compare as
            // equal.
            Collections.sort(chatMessages, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage o1, ChatMessage o2) {
                    try{
                        return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                    }catch (Exception e){
                        ELog.e(tag,"sort ChatMessage error o1 = "+o1.toString()+"  o2 = "+o2.toString());
                    }
                    return 0;
                }
            });
            replayDataSet.setChats(chatMessages);
        }


        //pageChange 翻页消息，取最后一条
        JSONArray pageChange = meta.optJSONArray("pageChange");
        if (null != pageChange && pageChange.length() > 0) {
            try {
                // Only the last pageChange entry is parsed; earlier ones are ignored.
                JSONObject object = pageChange.getJSONObject(pageChange.length() - 1);
                PageInfo pageInfo = new PageInfo();
                // PageInfo is filled before the encoding below, which rewrites fields of this JSON
                // object; the encoded object is what setJsonString stores.
                pageInfo.setHistoryPageInfo(object, true);

                //对docName和pageTitle进行URL编码
                String docName = pageInfo.getDocName();
                String pageTitle = pageInfo.getPageTitle();
                try {
                    // URLEncoder uses form encoding, so a title "Lesson 1" becomes "Lesson+1" and
                    // non-ASCII text becomes UTF-8 %XX bytes. A docName equal to "WhiteBorad" is
                    // left unencoded.
                    if (!TextUtils.isEmpty(docName) && !docName.equals("WhiteBorad")) {
                        object.put("docName", URLEncoder.encode(docName, StandardCharsets.UTF_8.name()));
                    }
                    if (!TextUtils.isEmpty(pageTitle)) {
                        object.put("pageTitle", URLEncoder.encode(pageTitle, StandardCharsets.UTF_8.name()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pageInfo.setJsonString(object.toString());
                replayDataSet.setPageInfo(pageInfo);
            } catch (JSONException e) {
                ELog.e(tag, String.format("historyPageChange:%s", e.toString()));
            }
        }


        //animation 页面动画消息，取最后一条
        JSONArray animation = meta.optJSONArray("animation");
        try {
            if (null != animation && animation.length() > 0) {
                // Only the last animation entry is used; on a JSONException the animation stays
                // unset and parsing goes on.
                JSONObject animationObject = animation.getJSONObject(animation.length() - 1);
                ReplayStaticPageAnimation replayStaticPageAnimation = new ReplayStaticPageAnimation(animationObject);
                replayDataSet.setAnimation(replayStaticPageAnimation);
            }
        } catch (JSONException e) {
            ELog.e(tag, String.format("historyAnimation:%s", e.toString()));
        }


        //白板绘图消息
        JSONArray draws = meta.optJSONArray("draw");
        if (draws != null)
            replayDataSet.setPrefix(draws.toString());
        return replayDataSet;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        // callback must be non-null, and data is null when the room was not publishing.
        callback.onSuccess(((ReplayDataSet) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
