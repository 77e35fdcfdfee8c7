/*
 * Stand-in for the app's backend (not part of the tree, can't be had): a small HTTP server on
 * 127.0.0.1 answering the paths of http/ApiService.java (and the image upload) with the JSON the
 * beans parse ({code,msg} envelope, code 200 = success). State lives in memory (Db), starting from
 * the seed file backend/seed.json on the class path. Uploaded files and the update APK are served
 * at /files/NAME. Tests start it in-process and read db / lastSmsCode(..).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    /** 一个接口: 请求 → 响应 JSON */
    interface Handler {
        JsonObject handle(Req r);
    }

    /** 全部数据; 每个请求在它的锁内处理 */
    public final Db db = new Db();
    /** 上传的文件与更新包, 名字 → 内容 */
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    /** http://127.0.0.1:PORT (无结尾斜杠) */
    String base;

    public static BackendServer start(int port) {
        final BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.base = "http://127.0.0.1:" + s.port();
        s.reset();
        AccountApi.register(s);
        MarketApi.register(s);
        OrderApi.register(s);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in at " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 给 Retrofit 的 base url, 以 / 结尾 */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- 测试用的读取/设置 ----

    /** 最近发给该手机号且尚未用掉的验证码, 没有时 null */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return smsCodes.get(phone);
        }
    }

    /** 回到种子数据: 清空全部表、验证码和文件 */
    public void reset() {
        synchronized (db) {
            db.tables.clear();
            smsCodes.clear();
            files.clear();
            db.load(read(BackendServer.class.getResourceAsStream("/backend/seed.json")).replace("{base}", base));
            files.put("zaoedian.apk", apk());
        }
    }

    /** 表的行(活的对象) */
    public List<JsonObject> table(String name) {
        return db.t(name);
    }

    /** 改版本行: codeNumber 大于 app 的 versionCode(1) 时 app 提示更新, forceUpdateFlag 1 = 强制 */
    public void setAppVersion(int codeNumber, String versionName, int forceUpdateFlag) {
        synchronized (db) {
            JsonObject v = db.t("versions").get(0);
            v.addProperty("codeNumber", String.valueOf(codeNumber));
            v.addProperty("versionCode", versionName);
            v.addProperty("isForceUpdateFlag", String.valueOf(forceUpdateFlag));
            v.addProperty("forceUpdateFlag", String.valueOf(forceUpdateFlag));
        }
    }

    // ---- 路由与响应 ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    static JsonObject ok() {
        return ok("成功");
    }

    static JsonObject ok(String msg) {
        return Db.obj("code", 200, "msg", msg);
    }

    static JsonObject fail(String msg) {
        return Db.obj("code", 400, "msg", msg);
    }

    static JsonObject entity(JsonObject e) {
        JsonObject o = ok();
        o.add("entity", e == null ? JsonNull.INSTANCE : e);
        return o;
    }

    /** 分页: pageNum 从 1 起, pageSize 默认 10; 没有 pageNum 时全部返回 */
    static JsonObject page(List<JsonObject> rows, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), total = rows.size();
        int num = r.s("pageNum").isEmpty() ? 0 : Math.max(1, r.i("pageNum", 1));
        List<JsonObject> part = num == 0 ? rows : rows.subList(Math.min(total, (num - 1) * size), Math.min(total, num * size));
        boolean last = num == 0 || num * size >= total;
        int pages = num == 0 ? 1 : (total + size - 1) / size;
        return Db.obj("code", 200, "msg", "成功", "list", part, "isLastPage", last ? 1 : 0,
                "pageNum", Math.max(num, 1), "pageSize", num == 0 ? total : size, "total", total, "pages", pages);
    }

    /** 不分页的列表 */
    static JsonObject all(List<JsonObject> rows) {
        return Db.obj("code", 200, "msg", "成功", "list", rows, "isLastPage", 1, "pageNum", 1, "total", rows.size(), "pages", 1);
    }

    String url(String file) {
        return base + "/files/" + file;
    }

    JsonObject user(String id) {
        return db.get("users", id);
    }

    /** 手机号或用户名找用户 */
    JsonObject account(String name) {
        if (name.isEmpty()) return null;
        JsonObject u = db.first("users", "phone", name);
        return u != null ? u : db.first("users", "userName", name);
    }

    /** 验证码正确时用掉它 */
    boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** 上传记录 id 或已是地址的值 → 图片地址 */
    String picUrl(String picId) {
        JsonObject up = db.get("uploads", picId);
        return up != null ? Db.s(up, "fileUrl") : picId;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                byte[] data;
                synchronized (db) {
                    data = files.get(name);
                }
                if (data == null && name.matches(".*\\.(png|jpg|jpeg)")) data = picture(name);
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", data);
                return;
            }
            Req r = new Req(path);
            r.form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            r.body(type == null ? "" : type, readBytes(ex.getRequestBody()));
            if (path.equals("pages/enterResult") || path.equals("pages/shop")) { // 入驻结果页、店铺分享页
                String html;
                synchronized (db) {
                    html = "<html><body><h3>" + (path.endsWith("shop") ? Db.s(db.get("shops", r.s("id")), "shopName")
                            : Db.s(db.get("companyApplies", r.s("id")), "result")) + "</h3></body></html>";
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "application/json", Db.obj("code", 404, "msg", "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            synchronized (db) {
                out = h.handle(r);
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Db.obj("code", 500, "msg", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String read(InputStream in) {
        try {
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 种子里引用的图片: 按名字着色的格子图 */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int c = 0x606060 | (name.hashCode() & 0x9F9F9F);
        for (int y = 0; y < 160; y++)
            for (int x = 0; x < 160; x++) img.setRGB(x, y, ((x / 40 + y / 40) % 2 == 0) ? c : 0xF0F0F0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 更新下载用的安装包(一个小 zip) */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[64]);
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 一个请求: 表单/查询/JSON 字段合在 p 里, JSON 原文在 json, 上传文件在 file */
    static class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;
        String fileName = "";

        Req(String path) {
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        void form(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        void body(String type, byte[] b) throws IOException {
            String text = new String(b, StandardCharsets.UTF_8).trim();
            if (type.contains("multipart/form-data")) multipart(type, b);
            else if (type.contains("json") || text.startsWith("{")) {
                if (text.isEmpty()) return;
                json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            } else form(text);
        }

        private void multipart(String type, byte[] b) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) return;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int pos = indexOf(b, delim, 0); pos >= 0; ) {
                int start = pos + delim.length;
                int head = indexOf(b, crlf2, start), next = head < 0 ? -1 : indexOf(b, delim, head + 4);
                if (next < 0) break;
                String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
                String name = attr(headers, "name"), fn = attr(headers, "filename");
                if (fn != null && (file == null || "file".equals(name))) {
                    file = data;
                    fileName = fn;
                } else if (fn == null && name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
