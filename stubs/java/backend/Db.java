/*
 * Stand-in for the app's backend (not part of the tree, can't be had): the in-memory database.
 * Each table is a list of JSON objects (rows); values are kept as strings, nested lists as arrays.
 * Tests may read and change the rows, holding the lock of this object (every request runs under it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long seq = 10000;

    /** 表(不存在时建空表) */
    public synchronized List<JsonObject> t(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** 按 id 取一行, 没有时 null */
    public synchronized JsonObject get(String table, String id) {
        return first(table, "id", id);
    }

    /** 第一行满足全部 key,value 对的行 */
    public synchronized JsonObject first(String table, String... kv) {
        List<JsonObject> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 满足全部 key,value 对的行 (新列表, 行本身是表里的对象) */
    public synchronized List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= s(row, kv[i]).equals(kv[i + 1] == null ? "" : kv[i + 1]);
            if (ok) out.add(row);
        }
        return out;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        if (s(row, "id").isEmpty()) row.addProperty("id", newId());
        t(table).add(row);
        return row;
    }

    /** 删除满足条件的行, 返回删除数 */
    public synchronized int delete(String table, String... kv) {
        List<JsonObject> hit = where(table, kv);
        for (Iterator<JsonObject> it = t(table).iterator(); it.hasNext(); ) if (hit.contains(it.next())) it.remove();
        return hit.size();
    }

    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    /** 读入种子数据 {table:[rows]} */
    public synchronized void load(String json) {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet())
            for (JsonElement row : e.getValue().getAsJsonArray()) t(e.getKey()).add(row.getAsJsonObject());
    }

    // ---- 行工具 ----

    /** 字段的字符串值, 缺失或 null 时 "" */
    public static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** key,value,... 组成对象; value 可为 String/Number/JsonElement/List (null 存为 "") */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof List) o.add(k, array((List<?>) v));
        else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
        else o.add(k, new JsonPrimitive(v == null ? "" : String.valueOf(v)));
    }

    public static JsonArray array(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object x : list) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
        return a;
    }

    /** 浅拷贝一行, 再追加 key,value 对 */
    public static JsonObject copy(JsonObject src, Object... kv) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) o.add(e.getKey(), e.getValue());
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    /** 逗号分隔串 → 非空项 */
    public static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 金额两位小数 */
    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** 数量: 两位小数内, 整数不带小数 ("2"), 否则原样 ("2.5") */
    public static String qty(double v) {
        v = Math.round(v * 100) / 100.0;
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
