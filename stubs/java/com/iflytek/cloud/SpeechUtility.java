// Stand-in for the iFlytek MSC SDK's SpeechUtility (not obtainable here): nothing to connect to; keeps the params.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility(params);
        return utility;
    }
}
