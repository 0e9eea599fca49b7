/*
 * Inspects JSON reply strings from the server. It detects the login-expired code -5 under the keys
 * error_code, code or err, checked in that order, and extracts the msg text.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonResponseUtils {
    /**
     * 判断返回值类型 是否需要登录过期提示
     * @return true 登录过期
     */
    public static boolean isLoginExpired(String res){
        // res must be non-null JSON object text; a parse failure is passed to the caller rather
        // than being turned into false.
        res = res.trim();

        JSONObject resultObj = JSON.parseObject(res);

        if (resultObj.containsKey("error_code")) {
            int errCode = resultObj.getIntValue("error_code");
            if (errCode == -5) {
                return true;
            }
        }
        if (resultObj.containsKey("code")) {
            int errCode = resultObj.getIntValue("code");
            if (errCode == -5) {
                return true;
            }
        }
        // err is the last key checked, so its result is returned directly; any value other than -5
        // gives false.
        if (resultObj.containsKey("err")) {
            int errCode = resultObj.getIntValue("err");
            return errCode == -5;
        }

        return false;
    }

    public static String parseMessage(String res) {
        res = res.trim();

        JSONObject resultObj = JSON.parseObject(res);

        return resultObj.getString("msg");
    }
}
