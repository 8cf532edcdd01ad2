// Stand-in for Alipay's PayTask (the Alipay SDK is not served, and billing is not rebuilt): there is no
// Alipay here, so every payment answers unpaid, as when the user leaves the cashier: resultStatus "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the signed order string from the app's server and reports the cashier's result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus "6001" (用户中途取消) with an empty result, whatever the order.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
