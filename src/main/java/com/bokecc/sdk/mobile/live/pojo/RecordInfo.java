/*
 * Holds the title and description of a live course record. It can be filled three ways: a
 * no-argument constructor followed by parse() calls per key, a two-string constructor, or a JSON
 * constructor that reads only the keys it finds.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课件信息
 */
public class RecordInfo {

    /**
     * 直播课件描述 (description )
     */
    private String description;

    /**
     * 直播课件标题
     */
    private String title;

    public RecordInfo() {
    }

    /**
     * Only the keys "title" and "description" are handled and any other key is ignored; a null key
     * throws NullPointerException from the switch.
     */
    public void parse(String key, Object object) throws JSONException {
        switch (key) {
            case "title":
                // String.valueOf turns a null value into the text "null" rather than storing null.
                title = String.valueOf(object);
                break;
            case "description":
                description = String.valueOf(object);
                break;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "description='" + description + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Note the parameter order: description comes first, then title.
     */
    public RecordInfo(String description, String title) {
        this.description = description;
        this.title = title;
    }

    /**
     * A null object or an absent key leaves the matching field null.
     */
    public RecordInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("description")) {
            description = jsonObject.optString("description");
        }
        if (jsonObject.has("title")) {
            title = jsonObject.optString("title");
        }
    }
}
