// Stand-in for the umeng push SDK (not served): one push message, parsed from its JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** A push message: the raw JSON plus the fields of its "body" object. */
public class UMessage {

    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            after_open = body.optString("after_open", null);
            url = body.optString("url", null);
            activity = body.optString("activity", null);
            // Only these body fields are read; the SDK's message also parses the "extra" key-value
            // pairs, which this stub leaves out.
            custom = body.optString("custom", null);
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    public String getTitle() {
        return title;
    }
}
