/*
 * Parses a single chat history message from JSON into flat fields plus optional nested sender,
 * @-mention, reply and live card objects. The constructor reads everything once, the nested User,
 * At and Reply types each parse their own sub-object, and the getters only return what was stored.
 * A nested object stays null when its key is absent or is not an object, so callers must
 * null-check getUser, getAt, getReply and getLiveCard.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.pojo.ChatLiveCardMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCChatHistoryItemInfo {

    /**
     * 用户信息
     */
    public static class User {
        // 用户Id
        private String id;
        // 用户昵称
        private String name;
        // 用户角色
        private int role;
        // 用户头像
        private String avatar;
        // 用户组Id
        private String groupId;
        // 自定义用户标示
        private String customMark;

        /**
         * Absent keys give an empty string for the text fields and 0 for role.
         */
        public User(JSONObject jsonObject) throws JSONException {
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            role = jsonObject.optInt("role", 0);
            avatar = jsonObject.optString("avatar");
            groupId = jsonObject.optString("groupId");
            customMark = jsonObject.optString("customMark");
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCustomMark() {
            return customMark;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRole() {
            return role;
        }
    }

    /**
     * 艾特用户信息
     */
    public static class At {
        private String uid;
        private String name;

        /**
         * Built either from an at object or from the first element of an at array; the item
         * constructor decides which.
         */
        public At(JSONObject jsonObject) throws JSONException {
            uid = jsonObject.optString("uid");
            name = jsonObject.optString("name");
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * 回复内容
     */
    public static class Reply {
        private String cid;
        private String content;

        /**
         * A missing cid or content becomes an empty string.
         */
        public Reply(JSONObject jsonObject) throws JSONException {
            cid = jsonObject.optString("cid");
            content = jsonObject.optString("content");
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }
    }

    // 消息id
    private String id;
    // 消息发送用户信息
    private User user;
    // 消息@人
    private At at;
    // 消息回复某条消息
    private Reply reply;
    // 消息发送时间
    private long time;
    // 消息内容
    private String content;
    // 消息状态
    private int status;
    // 聊天检查状态
    private int checkStatus;
    // 消息过滤状态
    private int filterStatus;
    private String sRoomId;
    // 消息类型
    private int type;
    // 子类型
    private int st;
    // 直播卡片消息内容
    private ChatLiveCardMessage liveCard;
    // 直播间id
    private String sourceRoomId;

    /**
     * Scalar fields are read first with defaults of an empty string or 0, so a message carrying
     * only an id still builds. The at array branch throws JSONException when its first element is
     * not an object.
     */
    public CCChatHistoryItemInfo(JSONObject jsonObject) throws JSONException {
        id = jsonObject.optString("id");
        time = jsonObject.optLong("time");
        content = jsonObject.optString("content");
        status = jsonObject.optInt("status", 0);
        checkStatus = jsonObject.optInt("checkStatus", 0);
        filterStatus = jsonObject.optInt("filterStatus", 0);
        sRoomId = jsonObject.optString("sRoomId");
        type = jsonObject.optInt("type", 0);
        st = jsonObject.optInt("st", 0);
        JSONObject user = jsonObject.optJSONObject("user");
        if (user != null) {
            this.user = new User(user);
        }
        // 部分返回是对象
        JSONObject atObj = jsonObject.optJSONObject("at");
        if (atObj != null) {
            this.at = new At(atObj);
        } else {
            // 部分是返回是数组
            JSONArray array = jsonObject.optJSONArray("at");
            if (array != null && array.length() > 0) {
                atObj = array.getJSONObject(0);
                this.at = new At(atObj);
            }
        }
        JSONObject reply = jsonObject.optJSONObject("reply");
        if (reply != null) {
            this.reply = new Reply(reply);
        }
        // When ext is present, the live card is read only from ext.liveCard, and a top-level
        // liveCard is ignored even if ext has no card. The top-level key is used only when ext is
        // absent or not an object.
        JSONObject ext = jsonObject.optJSONObject("ext");
        if (ext != null) {
            JSONObject liveCard = ext.optJSONObject("liveCard");
            if (liveCard != null) {
                this.liveCard = new ChatLiveCardMessage(liveCard);
            }
        } else {
            JSONObject liveCard = jsonObject.optJSONObject("liveCard");
            if (liveCard != null) {
                this.liveCard = new ChatLiveCardMessage(liveCard);
            }
        }
        this.sourceRoomId = jsonObject.optString("sourceRoomId");
    }

    public At getAt() {
        return at;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getContent() {
        return content;
    }

    public int getFilterStatus() {
        return filterStatus;
    }

    public String getId() {
        return id;
    }

    public ChatLiveCardMessage getLiveCard() {
        return liveCard;
    }

    public Reply getReply() {
        return reply;
    }

    public String getSRoomId() {
        return sRoomId;
    }

    public String getSourceRoomId() {
        return sourceRoomId;
    }

    public int getSt() {
        return st;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }
}
