// Stand-in for the Alipay SDK (not served): billing service; every payment answers "cancelled by the user" (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Client of the Alipay payment flow. No payment can be made here, so the order stays unpaid. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers Alipay's result map: resultStatus 6001 means the user left the payment without paying. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored here; Alipay's SDK pays orderInfo's order.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
