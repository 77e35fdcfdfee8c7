/*
 * Wraps one Gson instance to turn objects into a JSON tree and to parse JSON text into a given
 * class.
 */
package com.valbevik.zaoedian.market.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * Gson 工具
 */
public class GsonUtil {
    private Gson gson = new Gson();

    public JsonElement getJsonElement(Object object) {
        return gson.toJsonTree(object);
    }

    /**
     * 空字符串或解析失败时返回 null
     */
    public <T> T getJsonObject(String json, Class<T> cls) {
        // Only null and "" are caught here; any other text is passed to Gson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
