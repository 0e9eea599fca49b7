/*
 * Parses a replay's metadata JSON string into a prefix, draw info and lists of time clips for
 * chat, questions, broadcasts, pages, animations and practices. The string constructor parses each
 * section it finds, and parseClip turns one entry into a ReplayClip with a start, an end and a
 * file name. The clip sections are independent: a bad array is logged and the other sections still
 * load, while an error in draw aborts construction. The lists start empty and the setters replace
 * them whole.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayMetaData {
    /**
     * Tag passed to ELog when a section fails to parse.
     */
    private final static String logTag = "c";

    private String prefix;

    /**
     * One time range of replay data and the file that holds it. parseClip fills only startTime,
     * endTime and fileName, leaving visible false and title null.
     */
    public static class ReplayClip {
        public boolean visible;
        public int startTime;
        public int endTime;
        public String fileName;
        public String title;
    }

    /**
     * Draw settings; count stays 0 when the draw object has no count key.
     */
    public static class ReplayDrawInfo {
        public String module;
        public String global;
        public int count = 0;
    }

    /**
     * Leaves prefix and draw null and every clip list empty, ready to be filled through the
     * setters.
     */
    public ReplayMetaData() {
    }

    public List<ReplayClip> getBroadcasts() {
        return broadcasts;
    }

    public List<ReplayClip> getChats() {
        return chats;
    }

    public void setPages(List<ReplayClip> pages) {
        this.pages = pages;
    }

    public List<ReplayClip> getPages() {
        return pages;
    }

    public void setQuestions(List<ReplayClip> questions) {
        this.questions = questions;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<ReplayClip> getQuestions() {
        return questions;
    }

    /**
     * Throws JSONException when start, end or filename is missing or start or end is not a number.
     * The calling section treats this as a parse failure.
     */
    public static ReplayClip parseClip(JSONObject jsonObject) throws JSONException {
        ReplayClip replayClip = new ReplayClip();
        replayClip.startTime = jsonObject.getInt("start");
        replayClip.endTime = jsonObject.getInt("end");
        replayClip.fileName = jsonObject.getString("filename");
        return replayClip;
    }

    private List<ReplayClip> chats = new ArrayList<>();
    private List<ReplayClip> questions = new ArrayList<>();
    private List<ReplayClip> broadcasts = new ArrayList<>();
    private List<ReplayClip> animations = new ArrayList<>();
    /**
     * Null until a draw key is parsed or setDraw is called, so callers of getDraw must allow for
     * null.
     */
    private ReplayDrawInfo draw;
    private List<ReplayClip> practices = new ArrayList<>();
    private List<ReplayClip> pages = new ArrayList<>();

    @Override
    public String toString() {
        // Reports list sizes rather than contents, printing 0 for a null list and null when draw
        // is unset.
        final StringBuilder sb = new StringBuilder("CCRePlayMetaDataRule{")
                .append('\n')
                .append("prefix=")
                .append('\'')
                .append(prefix)
                .append('\'')
                .append("\nchats=")
                .append(chats == null ? "0" : chats.size()).append("questions=")
                .append(questions == null ? "0" : questions.size())
                .append("\nbroadcasts=")
                .append(broadcasts == null ? "0" : broadcasts.size())
                .append("\nanimations=")
                .append(animations == null ? "0" : animations.size())
                .append("\npractices=")
                .append(practices == null ? "0" : practices.size())
                .append("\npages=")
                .append(pages == null ? "0" : pages.size())
                .append("\ndraws=")
                .append(draw == null ? "null" : draw.count)
                .append('\n')
                .append('}');
        return sb.toString();
    }

    public void setBroadcasts(List<ReplayClip> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public void setChats(List<ReplayClip> chats) {
        this.chats = chats;
    }

    public ReplayDrawInfo getDraw() {
        return draw;
    }

    public void setPractices(List<ReplayClip> practices) {
        this.practices = practices;
    }

    public List<ReplayClip> getPractices() {
        return practices;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public List<ReplayClip> getAnimations() {
        return animations;
    }

    public void setAnimations(List<ReplayClip> animations) {
        this.animations = animations;
    }

    /**
     * Throws JSONException at once when s is not valid JSON, and later if draw is present but
     * malformed; the clip sections only log their failures. Clips are appended to the lists the
     * field initializers already created.
     */
    public ReplayMetaData(final String s) throws JSONException {
        JSONObject ruleData = new JSONObject(s);
        // prefix stays null when the key is absent.
        if (ruleData.has("prefix")) {
            this.prefix = ruleData.getString("prefix");
        }
        if (ruleData.has("chat")) {
            JSONArray chatJsonArray = null;
            List<ReplayClip> chatClipList = null;
            // The list is created only after getJSONArray succeeds, so a chat value that is not an
            // array leaves chatClipList null and adds nothing. A bad entry partway through keeps
            // the clips parsed before it: entries 0 and 1 are added when entry 2 lacks filename.
            try {
                chatJsonArray = ruleData.getJSONArray("chat");
                chatClipList = new ArrayList<>();
                for (int i = 0; i < chatJsonArray.length(); i++) {
                    chatClipList.add(parseClip(chatJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "chats get failed:" + e.toString());
            }
            if (chatClipList != null) {
                chats.addAll(chatClipList);
            }
        }
        // Same pattern as chat: qa feeds questions and keeps any clips parsed before a failing
        // entry.
        if (ruleData.has("qa")) {
            JSONArray QAJsonArray = null;
            List<ReplayClip> QAClipList = null;
            try {
                QAJsonArray = ruleData.getJSONArray("qa");
                QAClipList = new ArrayList<>();
                for (int i = 0; i < QAJsonArray.length(); i++) {
                    QAClipList.add(parseClip(QAJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "questions get failed:" + e.toString());
            }
            if (QAClipList != null) {
                questions.addAll(QAClipList);
            }
        }
        // broadcast fills broadcasts with the same partial-keep behaviour.
        if (ruleData.has("broadcast")) {
            JSONArray broadcastJsonArray = null;
            List<ReplayClip> broadcastClipList = null;
            try {
                broadcastJsonArray = ruleData.getJSONArray("broadcast");
                broadcastClipList = new ArrayList<>();
                for (int i = 0; i < broadcastJsonArray.length(); i++) {
                    broadcastClipList.add(parseClip(broadcastJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "broadcasts get failed:" + e.toString());
            }
            if (broadcastClipList != null) {
                broadcasts.addAll(broadcastClipList);
            }
        }
        // page fills pages in the same way.
        if (ruleData.has("page")) {
            JSONArray pageJsonArray = null;
            List<ReplayClip> pageClipList = null;
            try {
                pageJsonArray = ruleData.getJSONArray("page");
                pageClipList = new ArrayList<>();
                for (int i = 0; i < pageJsonArray.length(); i++) {
                    pageClipList.add(parseClip(pageJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "broadcasts get failed:" + e.toString());
            }
            if (pageClipList != null) {
                pages.addAll(pageClipList);
            }
        }
        // animation fills animations in the same way.
        if (ruleData.has("animation")) {
            JSONArray animationJsonArray = null;
            List<ReplayClip> animationClipList = null;
            try {
                animationJsonArray = ruleData.getJSONArray("animation");
                animationClipList = new ArrayList<>();
                for (int i = 0; i < animationJsonArray.length(); i++) {
                    animationClipList.add(parseClip(animationJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "animations get failed:" + e.toString());
            }
            if (animationClipList != null) {
                animations.addAll(animationClipList);
            }
        }
        // Unlike the clip sections, draw is read outside a try, so a draw value that is not an
        // object, or a count that is not a number, throws out of the constructor. draw is assigned
        // only after all its keys have been read.
        if (ruleData.has("draw")) {
            ReplayDrawInfo drawInfo = new ReplayDrawInfo();
            JSONObject drawJsonObject = ruleData.getJSONObject("draw");
            if (drawJsonObject.has("module")) {
                drawInfo.module = drawJsonObject.getString("module");
            }
            if (drawJsonObject.has("global")) {
                drawInfo.global = drawJsonObject.getString("global");
            }

            if(drawJsonObject.has("count")) {
                drawInfo.count = drawJsonObject.getInt("count");
            }
            this.draw = drawInfo;
        }
        // practice fills practices with the same partial-keep behaviour.
        if (ruleData.has("practice")) {
            JSONArray animationJsonArray = null;
            List<ReplayClip> animationClipList = null;
            try {
                animationJsonArray = ruleData.getJSONArray("practice");
                animationClipList = new ArrayList<>();
                for (int i = 0; i < animationJsonArray.length(); i++) {
                    animationClipList.add(parseClip(animationJsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(logTag, "animations get failed:" + e.toString());
            }
            if (animationClipList != null) {
                practices.addAll(animationClipList);
            }
        }

    }

    public void setDraw(ReplayDrawInfo draw) {
        this.draw = draw;
    }
}
