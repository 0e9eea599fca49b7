/*
 * Appends one query parameter to a URL string and keeps any #fragment at the end.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL building helpers. */
public class UrlUtil {

    /**
     * Adds key=value to the query of url (value URL-encoded), before any #fragment. A null url
     * gives null; a null value is sent as an empty string.
     */
    public static String appendParam(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        String fragment = "";
        // The fragment is cut off and put back after the new parameter, because a query must come
        // before the #.
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value == null ? "" : value;
        }
        StringBuilder sb = new StringBuilder(url);
        // For "a?x=1#top" with key k and value "b c", the result is "a?x=1&k=b+c#top". A URL that
        // already ends in ? or & gets no extra separator. The key itself is not encoded.
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        sb.append(key).append('=').append(encoded).append(fragment);
        return sb.toString();
    }
}
