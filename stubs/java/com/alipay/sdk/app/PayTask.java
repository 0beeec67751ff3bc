package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (no registry serves it). Alipay is never reachable here, so every
 * payment answers unpaid: resultStatus "6001" (the user cancelled), with an empty result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo and blocks until it ends.
     *
     * @return the outcome under the keys "resultStatus", "result" and "memo"
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not installed");
        return result;
    }
}
