/*
 * Serves an HLS playlist and its segments from a local NanoHTTPD server, fetching each segment
 * from its remote location with OkHttp. loadPlaylist rewrites every segment line to point at this
 * server's /segment path, records the resolved remote URLs as the only ones that may be served,
 * and starts a background download for each. The handler b returns the rewritten playlist, or
 * answers a segment request from the cache and downloads the segment itself on a miss. The
 * handler, the prefetch threads and playlist reloads all touch segmentCache and playlistSegments
 * at the same time, which is why both are concurrent collections. loadPlaylist must run before the
 * playlist can be served.
 */
package com.bokecc.sdk.mobile.live.dlna;

import com.bokecc.okhttp.OkHttpClient;
import com.bokecc.okhttp.Request;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.IHTTPSession;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Response;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Status;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class M3u8ProxyServer extends NanoHTTPD {
    private static final String TAG = "M3U8ProxyServer";
    /**
     * Maps a remote segment URL to its downloaded bytes. Entries for URLs that drop out of the
     * playlist are removed on each reload.
     */
    private final Map<String, byte[]> segmentCache = new ConcurrentHashMap<>();
    /**
     * Holds the resolved URLs of the current playlist. A /segment request for any other URL gets
     * 404, so the server only downloads URLs the playlist named.
     */
    private final Set<String> playlistSegments = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private OkHttpClient httpClient;
    /**
     * Holds the rewritten playlist text. It stays null until loadPlaylist has run with non-null
     * content.
     */
    private String playlist;
    private final String sourceUrl;

    public M3u8ProxyServer(int port, OkHttpClient okHttpClient, String sourceUrl) throws IOException {
        super(port);
        this.httpClient = okHttpClient;
        this.sourceUrl = sourceUrl;
    }

    /**
     * Absolute http(s) lines pass through unchanged. Any other line is joined to the directory of
     * sourceUrl: a source ending in /live/index.m3u8 and the line seg1.ts give .../live/seg1.ts.
     */
    private String resolveUrl(String baseUrl) {
        if (baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) {
            return baseUrl;
        }
        int lastSlash = sourceUrl.lastIndexOf('/');
        // When there is no slash past index 0 there is no directory to join, so the line is
        // returned as it is.
        if (lastSlash > 0) {
            return sourceUrl.substring(0, lastSlash + 1) + baseUrl;
        }
        return baseUrl;
    }

    @Override
    public Response b(IHTTPSession session) {
        String uri = session.f();
        Map<String, String> parms = session.d();

        try {
            // Until a playlist has been loaded, the client gets a 500 rather than an empty
            // playlist.
            if (uri.equals("/proxy.m3u8")) {
                if (playlist == null) {
                    return Response.a(
                            Status.INTERNAL_ERROR,
                            "text/plain",
                            "M3U8 content not loaded yet");
                }
                // getBytes uses the platform default charset. The length sent is the byte count,
                // not the character count.
                byte[] playlistBytes = playlist.getBytes();
                return Response.a(
                        Status.OK,
                        "application/x-mpegURL",
                        new ByteArrayInputStream(playlistBytes),
                        playlistBytes.length);
            } else if (uri.equals("/segment")) {
                String segmentUrl = parms.get("url");
                if (segmentUrl == null) {
                    return Response.a(
                            Status.BAD_REQUEST,
                            "text/plain",
                            "Missing segment URL");
                }
                // Only URLs listed by the latest rewrite are proxied.
                if (!playlistSegments.contains(segmentUrl)) {
                    return Response.a(
                            Status.NOT_FOUND,
                            "text/plain",
                            "Segment not found");
                }

                byte[] segmentData = segmentCache.get(segmentUrl);
                // A miss happens while the prefetch is still running or after it failed. The
                // download then runs on the request thread, so the client waits for it. A null
                // result means no HTTP client was given; failed downloads throw instead and end in
                // the 500 branch below.
                if (segmentData == null) {
                    // If not in cache, download it now
                    segmentData = downloadSegment(segmentUrl);
                    if (segmentData == null) {
                        return Response.a(
                                Status.NOT_FOUND,
                                "text/plain",
                                "Segment not found");
                    }
                    segmentCache.put(segmentUrl, segmentData);
                }
                return Response.a(
                        Status.OK,
                        "video/MP2T",
                        new ByteArrayInputStream(segmentData),
                        segmentData.length);
            }

            return Response.a(
                    Status.NOT_FOUND,
                    "text/plain",
                    "Not found");
        } catch (Exception e) {
            // Any exception, including a failed segment download, becomes a 500 whose body carries
            // the exception message.
            return Response.a(
                    Status.INTERNAL_ERROR,
                    "text/plain",
                    "Server error: " + e.getMessage());
        }
    }

    /**
     * Performs a blocking GET. It returns null only when no client was given and throws
     * IOException on a non-success status or a missing body. The response is closed by
     * try-with-resources.
     */
    public byte[] downloadSegment(String url) throws IOException {
        if (httpClient != null) {
            Request request = new Request.Builder().url(url).build();
            try (com.bokecc.okhttp.Response response = httpClient.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("Failed to download: " + response.code());
                }
                return response.body().bytes();
            }
        }
        return null;
    }

    private String rewritePlaylist(String content) {
        if (content == null) return null;

        StringBuilder result = new StringBuilder();
        // Splitting on \n leaves a trailing \r on CRLF lines. Segment lines are trimmed, but tag
        // lines are copied with the \r still on them.
        String[] lines = content.split("\n");
        Set<String> current = new HashSet<>();

        for (String line : lines) {
            // Lines starting with # are kept verbatim and blank lines are dropped. Every other
            // line is treated as a segment URI.
            if (line.startsWith("#")) {
                result.append(line).append("\n");
            } else if (!line.trim().isEmpty()) {
                // This is a segment URL, update it to point to our server
                String segmentUrl = resolveUrl(line.trim());
                current.add(segmentUrl);
                // The URL is percent-encoded so it survives as a single query value; for example,
                // its : and / become %3A and %2F.
                result.append("/segment").append("?url=" + Uri.encode(segmentUrl)).append("\n");
                
                // Start prefetching the segment
                prefetchSegment(segmentUrl);
            }
        }

        // Adding before retaining means a concurrent request never finds a URL of the new playlist
        // missing. Once both calls finish, the set holds exactly the new URLs.
        playlistSegments.addAll(current);
        playlistSegments.retainAll(current);
        // Drops cached bytes for segments no longer listed, which keeps the cache to the current
        // playlist.
        segmentCache.keySet().retainAll(current);
        return result.toString();
    }

    /**
     * Starts one new thread per uncached URL. A failed download is ignored, and the handler
     * downloads that segment on demand instead.
     */
    private void prefetchSegment(final String url) {
        // If already in cache, skip
        if (segmentCache.containsKey(url)) {
            return;
        }

        // Start a new thread to prefetch the segment
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] segmentData = downloadSegment(url);
                    if (segmentData != null) {
                        segmentCache.put(url, segmentData);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Each call replaces the served playlist. Passing null stores null without pruning the sets,
     * and /proxy.m3u8 then answers 500 again.
     */
    public void loadPlaylist(String content) {
        this.playlist = rewritePlaylist(content);
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the cache directly.
     */
    public static Map getSegmentCache(M3u8ProxyServer server) {
        return server.segmentCache;
    }
}
