/*
 * Copies the three entries of an Alipay pay result map into fields; getters expose the status and
 * the memo.
 */
package com.valbevik.zaoedian.market.ui.pay.plat.zfb;

import java.util.Map;

/**
 * 支付宝支付结果: the map returned by PayTask.payV2 (keys resultStatus, result, memo).
 * resultStatus "9000" = 支付成功.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
