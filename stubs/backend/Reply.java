// Part of the backend stand-in (a stand-in for the app's unavailable server): reply envelopes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A reply body and its content type. JSON replies are the app's envelope {code, err, msg, data}. */
record Reply(byte[] body, String type) {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static Reply ok(Object data) {
        return envelope(0, "success", data);
    }

    static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** Token missing, unknown or revoked: the app sends the user back to login. */
    static Reply expired() {
        return fail(-5, "-5");
    }

    static Reply raw(byte[] body, String type) {
        return new Reply(body, type);
    }

    private static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("err", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
