// Not an iFlytek class: the stand-in's microphone. What the user "says" is the static heard text when set, else the
// system property "iflytek.heard"; empty or unset means silence (ErrorCode.MSP_ERROR_NO_DATA). The text persists
// until changed. result() wraps it as iFlytek iat JSON: {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":…}]}]}.
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Microphone {
    public static volatile String heard;

    private Microphone() {
    }

    /** The text heard now, or null for silence. */
    public static String heard() {
        String s = heard != null ? heard : System.getProperty("iflytek.heard");
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    public static RecognizerResult result(String text) {
        try {
            JSONObject cw = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw));
            return new RecognizerResult(new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
