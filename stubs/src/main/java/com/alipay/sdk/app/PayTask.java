// Stand-in for the Alipay SDK (not served here; billing is not rebuilt): no payment can be made,
// so every payment ends as cancelled by the user (resultStatus "6001") and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does when the user leaves the payment: keys resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
