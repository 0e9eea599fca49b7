/*
 * Produces the header map for signed API requests. A seconds timestamp and a random four-digit
 * number are joined with a fixed client id and the static salt, then hashed by md5Hex into
 * lowercase hex. The hash is sent alongside those inputs, the app version code and any stored
 * login token.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.evnono.edu.base.Constants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名工具类
 * <p>
 * 用于生成请求头中所需的签名信息，包括：
 * - X-Cid
 * - X-Timestamp（当前时间戳）
 * - X-Num（随机数）
 * - X-Sign（签名）
 * - X-Version（应用版本号）
 * - Authorization（用户Token）
 * <p>
 * 签名算法为 MD5("cid:timestamp:num:salt")
 */
public class RequestSigner {

    /**
     * Public and mutable: whatever this holds when buildRequestHeaders runs goes into the hash.
     */
    public static String salt  = "YOUR_SIGN_SALT";

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 构建请求头，包含签名信息和用户Token
     *
     * @param context 当前上下文，用于获取设备信息和Token
     * @return Map 包含所有请求头字段
     */
    public static Map<String, Object> buildRequestHeaders(Context context) {
        Map<String, Object> headers = new HashMap<>();

        // 当前时间戳
        long timestamp = System.currentTimeMillis() / 1000;
        // 随机数（1000 - 9999）
        int num = RANDOM.nextInt(9000) + 1000;

        // 获取当前应用版本号
        String version = String.valueOf(DeviceInfo2.getPackageInfo(context).versionCode);

        // 构建待签名字符串并进行MD5加密
        String signString = "5001:" + timestamp + ":" + num + ":" +salt;
        // The client id in the hashed text and in X-Cid is the same hard-coded literal, and the
        // timestamp and num headers carry the exact strings that were hashed.
        String signature = md5Hex(signString);

        headers.put("X-Cid", "5001");
        headers.put("X-Timestamp", String.valueOf(timestamp));
        headers.put("X-Num", String.valueOf(num));
        headers.put("X-Sign", signature);
        headers.put("X-Version",version);

        // 如果已登录，则添加Token到请求头中
        String token = SharedPrefs.getInstance(context)
                .getString(Constants.token);
        // No Authorization header is added when the stored token is null or empty.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }

        return headers;
    }


    /**
     * 将字符串进行MD5加密，返回32位小写16进制字符串
     *
     * @param input 原始字符串
     * @return MD5加密后的字符串，失败返回null
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x on a Byte prints a negative value as its unsigned two-digit form, e.g. -1
                // as ff, so every byte takes exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
