// Stand-in for the bokecc live SDK (not served): document-page URLs for replays.
package com.bokecc.sdk.mobile.live.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the URL of a replay document page's watermarked image, signed with the app key.
 */
public class DocUtils {

    /** Where the document page images are served. */
    public static String imageServer = "http://127.0.0.1/doc";

    public static String getReplayImageWaterUrl(int sign, String appId, String appKey, String encryptDocId, int pageNum, String salt) {
        long time = System.currentTimeMillis() / 1000;
        String digest = md5(appId + "|" + encryptDocId + "|" + pageNum + "|" + sign + "|" + time + "|" + salt + "|" + appKey);
        return imageServer + "/" + encryptDocId + "/" + pageNum + ".jpg?watermark=1&appid=" + appId
                + "&sign=" + sign + "&t=" + time + "&hash=" + digest;
    }

    private static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
