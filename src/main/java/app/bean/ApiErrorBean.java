/*
 * Holds an API error's code, message and detail, filled either from two strings or from the
 * matching keys of a JSON object.
 */
package app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorBean {
    public String code;
    public String message;
    public JSONObject detail;

    public ApiErrorBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public ApiErrorBean(JSONObject jsobj) throws JSONException {
        if (jsobj == null) return;
        // The has() checks keep absent keys as null, since optString alone would turn a missing
        // key into an empty string.
        if (jsobj.has("code"))
            this.code = jsobj.optString("code");
        if (jsobj.has("message"))
            this.message = jsobj.optString("message");
        if (jsobj.has("detail"))
            this.detail = jsobj.optJSONObject("detail");
    }

}
