/*
 * Turns one chat message JSON object into a read-only card describing a live broadcast: cover
 * image, title, description, type text and the address opened on click. The constructor reads all
 * five string fields at once and the getters only return them.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLiveCardMessage {

    /**
     * 直播缩略图
     */
    private String coverUrl;
    /**
     * 直播标题
     */
    private String title;
    /**
     * 直播预告简介
     */
    private String description;
    /**
     * 直播类型描述
     */
    private String typeDescription;
    /**
     * 点击跳转地址
     */
    private String redirectUrl;

    /**
     * Each field is read with optString, so a missing key yields an empty string rather than null;
     * a null argument throws NullPointerException on the first read.
     */
    public ChatLiveCardMessage(JSONObject jsonObject) throws JSONException {
        coverUrl = jsonObject.optString("coverUrl");
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        typeDescription = jsonObject.optString("typeDescription");
        redirectUrl = jsonObject.optString("redirectUrl");
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDescription() {
        return typeDescription;
    }
}
