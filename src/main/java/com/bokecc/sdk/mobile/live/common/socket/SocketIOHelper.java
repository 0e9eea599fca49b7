/*
 * Builds socket.io client options and connection URLs for the live and replay channels from a
 * server JSON object. createOptions returns a fresh option set with reconnection on, a fixed
 * attempt count and a fixed timeout. The two URL builders look up a domain under a key the caller
 * chooses, pick the scheme from the secure-transport flag, and append the session together with
 * fixed platform and terminal query parameters. Both builders return null when the key is absent,
 * so callers must check for null before connecting.
 */
package com.bokecc.sdk.mobile.live.common.socket;

import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.socket.client.IO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * description：socket操作辅助类
 */
public final class SocketIOHelper {

    private static final String TAG = "SocketIOHelper";
    private static final long TIMEOUT_MS = 5000L;
    public static final int RECONNECTION_ATTEMPTS = 5;

    /**
     * forceNew makes the client library open a new connection instead of reusing one it already
     * holds for the same host, so each socket made with these options is independent.
     */
    public static IO.Options createOptions() {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnectionAttempts = RECONNECTION_ATTEMPTS;
        options.reconnection = true;
        options.timeout = TIMEOUT_MS;
        return options;
    }

    public static String buildViewerUrl(JSONObject socket_server, Viewer viewer, boolean supportwss,
                                        String connector_key, String namespace) throws JSONException {
        StringBuilder url = new StringBuilder();
        if (socket_server.has(connector_key)) {
            String domain = socket_server.getString(connector_key);
            if (supportwss) {
                url.append("https://").append(domain);
            } else {
                url.append("http://").append(domain);
            }
            url.append("/").append(namespace);
            Map<String, String> customQuery = new HashMap<String, String>();
            // A null viewer still produces a sessionid parameter, only with no value, so the query
            // always carries the same three keys.
            if (viewer == null) {
                customQuery.put("sessionid", "");
            } else {
                customQuery.put("sessionid", viewer.getKey());
            }
            customQuery.put("platform", "2");
            customQuery.put("terminal", "1");
            url.append("?").append(HttpUtil.createQueryString(customQuery));
            return url.toString();
        }
        return null;
    }

    public static String buildReplayUrl(JSONObject socket_server, String sessionid, boolean supportwss,
                                        String connector_key, String roomId) throws JSONException {
        StringBuilder url = new StringBuilder();
        if (socket_server.has(connector_key)) {
            String domain = socket_server.getString(connector_key);
            if (supportwss) {
                url.append("https://").append(domain);
            } else {
                url.append("http://").append(domain);
            }
            // roomid is written into the URL by hand ahead of the map-built parameters, and the
            // trailing "&" joins it to them.
            url.append("/").append("replay?");
            url.append("roomid=").append(roomId).append("&");
            Map<String, String> customQuery = new HashMap<String, String>();
            customQuery.put("sessionid", sessionid);
            customQuery.put("platform", "2");
            customQuery.put("terminal", "1");
            url.append(HttpUtil.createQueryString(customQuery));
            return url.toString();
        }
        return null;
    }
}
