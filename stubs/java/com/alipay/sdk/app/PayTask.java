// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not obtainable here): billing stand-in.
// payV2 blocks about a second (it runs on a worker thread) and answers unpaid: resultStatus "6001"
// (user cancelled) with a memo; no payment ever succeeds.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
