/*
 * Reads an Alipay authorization result map into fields and pulls result_code out of the
 * ampersand-joined result string. The constructor does all the parsing; the getters only return
 * stored values.
 */
package com.valbevik.zaoedian.market.ui.pay.plat.zfb;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: the map keys resultStatus, result, memo; result is a
 * key="value"&key="value" string holding result_code ("200" = 授权成功).
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes around the values inside result
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string, resultCode stays null while resultStatus and memo are still
        // set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first '=', and a repeated result_code keeps the last value:
        // result_code="200"&x="1" gives "\"200\"", or "200" with removeBrackets.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that have no '=' or an empty key.
            if (eq > 0 && "result_code".equals(pair.substring(0, eq))) {
                String value = pair.substring(eq + 1);
                // Quotes are stripped only when both ends have one and the value has at least two
                // characters, so a lone quote is kept.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
