/*
 * Copies the status and result strings out of a payment result map once, when the object is built,
 * and exposes them read-only.
 */
package cn.evnono.edu.bean.my;

import java.util.Map;

/** The result map Alipay hands back, read into its status and result. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so the getters return null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
