/*
 * Response with status OK, content type text/html and an empty zero-length body, holding a header
 * map and a URI set at construction and returned unchanged by its getters; the map reference is
 * stored as given, not copied.
 */
package com.bokecc.sdk.mobile.live.replay.local.webserver;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Response;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Status;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class InternalRewrite extends Response {
    private final Map<String, String> headers;

    private final String uri;

    public InternalRewrite(final Map<String, String> headers, final String uri) {
        super(Status.OK, "text/html", new ByteArrayInputStream(new byte[0]), 0L);
        this.headers = headers;
        this.uri = uri;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUri() {
        return this.uri;
    }
}
