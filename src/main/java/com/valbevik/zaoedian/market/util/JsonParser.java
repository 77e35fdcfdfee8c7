/*
 * Joins the recognised words of one dictation result JSON into a single string.
 */
package com.valbevik.zaoedian.market.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

    /**
     * 取出识别的文字：ws[].cw[0].w 依次拼接；不是合法 json 时返回已取到的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            // Only the first candidate of each cw array is used: ws
            // [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] yields "你好".
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
