// Part of the backend stand-in (a stand-in for the app's unavailable server): reply envelopes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A reply body, its content type and HTTP status. JSON replies are the app's envelope {code, err, msg, data}. */
record Reply(byte[] body, String type, int status) {

    Reply(byte[] body, String type) {
        this(body, type, 200);
    }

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

    /** A file that is not there: HTTP 404, as a file server answers. */
    static Reply notFound(String msg) {
        return new Reply(msg.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", 404);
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
