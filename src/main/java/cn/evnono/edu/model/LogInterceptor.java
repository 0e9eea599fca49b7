/*
 * Intercepts every OkHttp call, writing one log line before chain.proceed and one after, plus
 * small text bodies. A request body of up to MAX_LOGGED_BODY bytes is written into a separate
 * Buffer, and a reply body is read through peekBody, which leaves the real body for later readers.
 */
package cn.evnono.edu.model;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, URL, body size) and its answer (code, time taken, start of the
 * body) under the tag "Http". The body is peeked, so the caller still reads all of it.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "Http";
    /** How much of a reply body goes into the log. */
    private static final long MAX_LOGGED_BODY = 2048;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // contentLength is -1 when the size is unknown; such a body is neither sized nor logged,
        // because both checks need a positive length.
        long bodyLength = request.body() != null ? request.body().contentLength() : 0;
        Log.d(TAG, "--> " + request.method() + " " + request.url()
                + (bodyLength > 0 ? " (" + bodyLength + "-byte body)" : ""));
        if (request.body() != null && bodyLength > 0 && bodyLength <= MAX_LOGGED_BODY
                && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            // Writing into a separate buffer leaves the request object itself unchanged for
            // chain.proceed.
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- FAILED " + request.url() + ": " + e);
            // The failure is logged and then rethrown, so callers still receive the IOException.
            throw e;
        }
        // The time covers only proceed, meaning the network and any later interceptors, not the
        // request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + " ms)");
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody copies at most 2048 bytes. For example, a 10 KB JSON reply logs only its
            // first 2048 bytes while the caller still reads all 10 KB.
            String text = response.peekBody(MAX_LOGGED_BODY).string();
            if (!text.isEmpty()) {
                Log.d(TAG, text);
            }
        }
        return response;
    }

    /** JSON, form and text bodies are logged; files and images are not. */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        // Matching is by substring, so application/json, application/problem+json and text/html
        // all count. A null type counts as not text.
        return "text".equals(type.type()) || subtype.contains("json")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("xml");
    }
}
