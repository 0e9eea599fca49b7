/*
 * Trims an order string and undoes five HTML entities in it; null passes through as null.
 */
package util;

/**
 * The Alipay order string arrives HTML-escaped inside the JSON reply ("&amp;" between the
 * parameters); PayTask needs the plain text.
 */
public class OrderInfoUtil {

    public static String convert(String orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        // "&amp;" is replaced last, so doubly escaped text is decoded one level only: "&amp;lt;"
        // becomes "&lt;", not "<".
        return orderInfo.trim()
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}
