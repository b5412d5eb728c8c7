package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's own backend (yundongjiaProject/ydj/user/* of network/Urls, network/api,
 * pay/PayApi), which can't be had: one HTTP server, data in memory seeded from seed.json, each reply
 * computed from the request and that state. Requests carry "str" (form field; query parameter for
 * the multipart avatar upload) = base64 of the JSON parameters RSA-encrypted with the project's
 * public key; replies are {"str": the reply JSON encrypted with the private key}. status "0" ok, "1"
 * error with a message, "-1" unreadable, "-2" unknown path or type. WeChat and Alipay payment leave
 * the order unpaid; balance, enterprise card and coupons are this backend's bookkeeping and work.
 * Image paths are relative, as the app expects; any GET answers an uploaded avatar or a small PNG,
 * and one of a page under images/html/ a plain HTML page with its title. Links that the app opens or
 * shares as they come are absolute addresses on this server (page()).
 * <p>
 * main(args): port args[0] or -Dgoheng.port (8099); the app takes the printed URL as
 * -Dgoheng.server. Tests: start(0), baseUrl(), lastSmsCode(phone), setAndroidCode(n), stop().
 * -Dgoheng.androidCode: android_code of the update reply (default 1, the manifest's versionCode).
 * -Dgoheng.seed: another seed file.
 */
public class GohengServer {

    /** The project's own private key (PKCS#8 DER, base64); it belongs only in stubs/. */
    static final String PRIVATE_KEY = "MIICdsWQOSXODwxftznM3l2DMVRLSDIDSeGpfbLbXgJILyUFIAnNtFzcIJU6utmu/bcviXs4V8QhqZC8+ym3IfXhxqrk9VjEyEvA"
            + "VG8pQcXVBF3rjWLW+pXQiKuLdcwsKjGKs6JYt86QCWSpDpyxSnEE5IpLMuFVxT9tk7ltfuZT7xgtzbkZKFKoqx1UzNt5+qkizKbw"
            + "QbeaghvhZv8lWlQedIYgEiOKGYPEhNLGfkEyc9+trh1vIrrRlOW26u+D4P2UEyjfEGA9S7vP8iGVS1DSAZNnO2JeJncVyTzSxG2F"
            + "dxB4XqSXBan5coA+5O0pqIYEbP1tBqHLhnL0zuvfIplOYeE301Nz+E2oGEhnOaafjv20ohPqkjgeTQAnujSQR//0YjYDJNe7h9r2"
            + "AQJBAEfQpoY7yWM9iY/5FwrHf4dmPrcVKs1y4IjgoLQBgnVB2mrKLtCYqNgbpC+ejkrr1DaUzn+MbHGW219jS8eGefRLXIBPs8Qk"
            + "twqE9wMtt3yYCJyQj8iIqZ63O8g8mxvY0IDVur8lptRBOi11RFH6q/whS9JjNGYKBdn1wLuvalcUohpLRhOPX4Xe6EWRd1WtV2m0"
            + "7BEe89oPGjAZsR2ZfeDHXWePUHaKyT+s06zzvCGuCwt24Ex+8ydudfUfMzaHtRVsHBuwNyAYyAqnjVgqODergUSjc0UXr1VkrjJn"
            + "21e//igNQkCjyyXNAQGK150ZoySGA0LdXYNHT8WVfsUQ04ge1EEsjOj7IJTXQQ4dhLh7EndHFgJV6F17nJLDN1jzWMlik+fBCu+a"
            + "wUDtTtqJ9uVjoVMsCWdHVzgs35Pyj4a/DS8ZBdpQtsWYOdx=";

    private static final int PAGE = 9;
    // 订单类型 1 活动，2 商品，3 教练，4 场馆，5 会员卡：种子列表、编号键、名称键、找不到时的提示
    private static final String[] ITEMS = {"", "actives,activeId,activeName,活动不存在", "goods,goodsId,goodsName,商品不存在",
            "coaches,coachId,nickName,教练不存在", "studios,studioId,studioName,场馆不存在", "cards,cardId,cardTypeName,会员卡不存在"};
    // 订单状态：0 待支付，1 已支付，2 已取消，3 已退订
    // app 的 pay_status 标签（res/values/arrays.xml），按订单列表的 payStatus 下标
    private static final String[] PAY_STATUS = {"待支付", "已取消", "已支付", "退订中", "已退订", "逾期没有参加活动"};

    private final HttpServer http;
    private final String base;
    private final PrivateKey key;
    private final JsonObject seed;
    private final Random rnd = new Random();
    private int androidCode = Integer.getInteger("goheng.androidCode", 1);
    private int seq = 1000;

    private final Map<String, JsonObject> users = new HashMap<>();      // by phone
    private final Map<Integer, JsonObject> members = new HashMap<>();   // by memberId (= userId)
    private final Map<String, String> codes = new HashMap<>();          // phone -> code still valid
    private final Map<String, String> sentCodes = new HashMap<>();      // phone -> last code sent
    private final Map<String, byte[]> uploads = new HashMap<>();        // path -> uploaded image
    private final Map<String, String> pages = new HashMap<>();          // images/html/… -> title
    private final Map<String, Integer> steps = new HashMap<>();         // memberId|date -> steps
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> sessions = new ArrayList<>();       // timing at a studio
    private final List<JsonObject> measures = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();

    /** Ends a request with this status and message. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private GohengServer(int port) throws Exception {
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        String file = System.getProperty("goheng.seed");
        InputStream in = file != null ? new FileInputStream(file) : GohengServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/resources/seed.json");
        }
        try {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.start();
    }

    // ---- API for runs and tests ----

    /** Starts on this port (0: a free one). */
    public static GohengServer start(int port) throws Exception {
        return new GohengServer(port);
    }

    /** The base URL for -Dgoheng.server, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone (it is only logged), or null. */
    public synchronized String lastSmsCode(String phone) {
        return sentCodes.get(phone);
    }

    /** android_code of the update reply; above the app's versionCode the app offers an update. */
    public synchronized void setAndroidCode(int code) {
        androidCode = code;
    }

    public static void main(String[] args) throws Exception {
        GohengServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("goheng.port", 8099));
        System.out.println("GohengServer stand-in at " + s.baseUrl() + "  (app: -Dgoheng.server=" + s.baseUrl() + ")");
    }

    // ---- HTTP and RSA ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (OlderRoutes.serve(this, this::dispatch, ex, path, body)) {
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = null;
            String str;
            if (ct.startsWith("multipart/")) {
                str = param(ex.getRequestURI().getRawQuery());
                file = filePart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                str = param(new String(body, StandardCharsets.ISO_8859_1));
            }
            JsonObject reply;
            synchronized (this) {
                reply = reply(path.substring(path.lastIndexOf('/') + 1), str, file);
            }
            log(path + " -> " + reply);
            JsonObject out = new JsonObject();
            out.addProperty("str", crypt(reply.toString().getBytes(StandardCharsets.UTF_8)));
            send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject reply(String name, String str, byte[] file) {
        JsonObject p;
        try {
            p = new JsonParser().parse(decrypt(str)).getAsJsonObject();
        } catch (Exception e) {
            return o("status", "-1", "message", "签名错误");
        }
        log(name + " <- " + p);
        try {
            JsonObject r = dispatch(name, p, file);
            if (!r.has("status")) {
                ok("成功", r);
            }
            return r;
        } catch (Fail f) {
            return o("status", f.status, "message", f.getMessage());
        }
    }

    private String decrypt(String b64) throws Exception {
        return new String(rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(b64.replace(' ', '+')), 128), StandardCharsets.UTF_8);
    }

    private String crypt(byte[] in) throws Exception {
        return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, in, 117));
    }

    private byte[] rsa(int mode, byte[] in, int block) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(c.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }

    /** The "str" parameter of a form body or query. */
    private static String param(String query) throws IOException {
        for (String kv : String.valueOf(query).split("&")) {
            if (kv.startsWith("str=")) {
                return URLDecoder.decode(kv.substring(4), "UTF-8");
            }
        }
        return null;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"file\"");
        if (at < 0) {
            return null;
        }
        int start = s.indexOf("\r\n\r\n", at) + 4;
        byte[] b = new byte[Math.max(0, s.indexOf("\r\n--" + boundary, start) - start)];
        System.arraycopy(body, start, b, 0, b.length);
        return b;
    }

    /** The absolute address on this server of a page under images/html/ that answers this title. */
    synchronized String page(String path, String title) {
        pages.put(path, title);
        return base + path;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/images/html/")) {
            String title;
            synchronized (this) {
                JsonObject item = first(all("goods"), g -> path.equals("/" + s(g, "path")));
                JsonObject news = first(all("news"), n -> path.equals("/" + s(n, "path")));
                title = pages.getOrDefault(path.substring(1), item != null ? s(item, "goodsName") : news != null ? s(news, "infoTitle")
                        : path.substring(path.lastIndexOf('/') + 1).replace(".html", ""));
            }
            send(ex, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] up;
        synchronized (this) {
            up = uploads.get(path.substring(1));
        }
        if (up != null) {
            send(ex, 200, "image/png", up);
        } else {
            // 32x32 in a colour taken from the path, so different images differ.
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            for (int n = 0; n < 32 * 32; n++) {
                img.setRGB(n % 32, n / 32, path.hashCode() | 0x404040);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(Object s) {
        System.out.println("[GohengServer] " + s);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            j.add((String) kv[n], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    static JsonObject ok(String msg, JsonObject j) {
        j.addProperty("status", "0");
        j.addProperty("message", msg);
        return j;
    }

    static JsonObject ok(String msg) {
        return ok(msg, new JsonObject());
    }

    static void need(boolean cond, String msg) {
        if (!cond) {
            throw new Fail("1", msg);
        }
    }

    static String s(JsonObject p, String k) {
        JsonElement e = p == null ? null : p.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        return v.isEmpty() ? null : v;
    }

    static double d(JsonObject p, String k, double def) {
        try {
            return s(p, k) == null ? def : Double.parseDouble(s(p, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject p, String k, int def) {
        return (int) d(p, k, def);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", 0);
    }

    static String day(int offset) {
        return fmt("yyyy-MM-dd", offset);
    }

    static String fmt(String pattern, int dayOffset) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + dayOffset * 86400000L));
    }

    /** 1 (Monday) to 7 (Sunday) of today + offset. */
    static int week(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** Whether a date (yyyy-MM-dd) is after today. */
    static boolean future(String date) {
        return date != null && day(0).compareTo(date) < 0;
    }

    /** A seed list, as objects (strings stay out). */
    private List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray()) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private JsonObject find(String list, String idKey, int id) {
        return first(all(list), j -> i(j, idKey, -1) == id);
    }

    static JsonObject first(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> w = where(l, p);
        return w.isEmpty() ? null : w.get(0);
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> w = new ArrayList<>();
        for (JsonObject j : l) {
            if (j != null && p.test(j)) {
                w.add(j);
            }
        }
        return w;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonArray page(List<JsonObject> l, int pageNum) {
        int from = Math.min(l.size(), (Math.max(pageNum, 1) - 1) * PAGE);
        return arr(l.subList(from, Math.min(from + PAGE, l.size())));
    }

    static JsonObject copy(JsonObject j) {
        return new JsonParser().parse(j.toString()).getAsJsonObject();
    }

    static int id(JsonObject u) {
        return i(u, "memberId", 0);
    }

    static int status(JsonObject order) {
        return i(order, "orderStatus", 0);
    }

    static int otype(JsonObject order) {
        return i(order, "orderType", 0);
    }

    static boolean owns(JsonObject j, JsonObject u) {
        return i(j, "memberId", -1) == i(u, "memberId", -2);
    }

    /** Orders of this type for this item that are paid. */
    private List<JsonObject> paidOrders(int orderType, int pro) {
        return where(orders, o -> otype(o) == orderType && i(o, "proTableId", 0) == pro && status(o) == 1);
    }

    // ---- Dispatch ----

    private JsonObject dispatch(String name, JsonObject p, byte[] file) {
        int type = i(p, "type", -1);
        switch (name) {
            case "userlogin":
                return login(type, p);
            case "pay":
                return pay(type, p);
            case "my":
                return mine(type, p);
            case "savemyselfInfo":
            case "savemyselfInformation":
                return information(p, file);
            case "myorther":
                return myOther(type, p);
            case "shoppingmall":
                return type == 2 ? createOrder(p, 2) : type == 3 ? payOrder(p) : mall(type, p);
            case "myorder":
                return order(type, p);
            case "active":
                return active(type, p);
            case "sports":
                return sport(type, p);
            case "search":
                return search(type, p);
            default:
                throw unknown();
        }
    }

    private static Fail unknown() {
        return new Fail("-2", "方法错误");
    }

    // ---- Login ----

    private JsonObject member(JsonObject p) {
        JsonObject u = members.get(i(p, "memberId", i(p, "userId", -1)));
        need(u != null, "用户不存在，请重新登录");
        return u;
    }

    private static String phone(JsonObject p, String k) {
        String ph = s(p, k);
        need(ph != null && ph.matches("1\\d{10}"), "请输入正确的手机号");
        return ph;
    }

    private static String password(JsonObject p) {
        String pw = s(p, "password");
        need(pw != null, "请您输入密码");
        need(pw.length() >= 6, "密码长度不能少于6位");
        return pw;
    }

    private void checkCode(String phone, String code) {
        need(code != null, "请您输入验证码");
        need(codes.containsKey(phone), "请先获取验证码");
        need(code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    private JsonObject newUser(String phone, String pw) {
        int id = ++seq;
        JsonObject u = o("memberId", id, "userId", id, "mobilePhoneNo", phone, "password", pw, "nickName", "用户" + phone.substring(7),
                "gender", "1", "age", "1990-01-01", "height", 170, "imgpath", "images/avatar/default.png", "autopragh", "",
                "balance", 0.0, "redAmount", d(seed, "newUserRedPackage", 0));
        users.put(phone, u);
        members.put(id, u);
        for (JsonObject c : all("newUserCoupons")) {
            c = copy(c);
            c.addProperty("rowId", ++seq);
            c.addProperty("memberId", id);
            c.addProperty("status", "0");
            c.addProperty("createDate", day(0));
            c.addProperty("expirtionDate", day(i(c, "validDay", 30)));
            coupons.add(c);
        }
        return u;
    }

    private static JsonObject loginReply(JsonObject u, String msg) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"memberId", "nickName", "userId", "imgpath", "mobilePhoneNo", "gender", "autopragh", "age", "height"}) {
            r.add(k, u.get(k));
        }
        return ok(msg, r);
    }

    private JsonObject login(int type, JsonObject p) {
        if (type == 7) {
            return ok("成功", o("android_code", androidCode, "android_version", "1." + (androidCode - 1),
                    "androidisupdate", s(seed, "androidisupdate"), "ios_code", "1", "ios_version", "1.0", "iosisupdate", "0",
                    "hot_search_keys", s(seed, "hot_search_keys")));
        } else if (type == 5) {
            JsonObject u = member(p);
            need(s(u, "password") == null || s(u, "password").equals(s(p, "oldPassword")), "原密码错误");
            u.addProperty("password", password(p));
            return ok("修改成功");
        } else if (type < 0 || type > 4) {
            throw unknown();
        }
        String ph = phone(p, "mobilePhoneNo");
        JsonObject u = users.get(ph);
        switch (type) {
            case 0:
                int codeType = i(p, "codeType", 2); // 1 注册，2 登录，3 找回密码
                need(codeType != 1 || u == null, "该手机号已注册，请直接登录");
                need(codeType != 3 || u != null, "该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(ph, code);
                sentCodes.put(ph, code);
                // No SMS goes to the phone: the six-digit code from java.util.Random is only
                // printed on the console and kept in codes and sentCodes, whereas a real SMS
                // service would deliver it to the handset.
                log("SMS code for " + ph + ": " + code);
                return ok("验证码已发送");
            case 1:
                need(u == null, "该手机号已注册，请直接登录");
                String pw = password(p);
                checkCode(ph, s(p, "code"));
                return loginReply(newUser(ph, pw), "注册成功");
            case 2:
                need(u != null, "该手机号未注册");
                need(s(p, "password") != null, "请您输入密码");
                need(s(p, "password").equals(s(u, "password")), "密码错误");
                return loginReply(u, "登录成功");
            case 3:
                checkCode(ph, s(p, "code"));
                return loginReply(u != null ? u : newUser(ph, null), "登录成功");
            default:
                need(u != null, "该手机号未注册");
                String npw = password(p);
                checkCode(ph, s(p, "verifyCode"));
                u.addProperty("password", npw);
                return ok("密码已重置，请登录");
        }
    }

    // ---- Pay: orders, payment, coupons ----

    private JsonObject orderBy(String k, String v) {
        JsonObject order = first(orders, o -> v != null && v.equals(s(o, k)));
        need(order != null, "订单不存在");
        return order;
    }

    /** discountAmount of 1 or more takes that much off, below 1 is a rate; maxMoney caps it. */
    static double couponMoney(JsonObject c, double total) {
        double a = d(c, "discountAmount", 0);
        double m = a >= 1 ? a : total * (1 - a);
        double max = d(c, "maxMoney", 0);
        return money(Math.min(total, max > 0 ? Math.min(m, max) : m));
    }

    /** An older-version order used this coupon: it is used for both versions. */
    synchronized void useCoupon(int rowId) {
        coupons.stream().filter(c -> i(c, "rowId", 0) == rowId).forEach(c -> c.addProperty("status", "1"));
    }

    private List<JsonObject> usableCoupons(JsonObject u, String couponType, double total) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where(coupons, c -> owns(c, u) && "0".equals(s(c, "status")) && d(c, "startMoney", 0) <= total
                && ("0".equals(s(c, "couponType")) || s(c, "couponType").equals(couponType)) && day(0).compareTo(s(c, "expirtionDate")) <= 0)) {
            c = copy(c);
            c.addProperty("selCouponMoney", couponMoney(c, total));
            c.addProperty("isChecked", 0);
            l.add(c);
        }
        l.sort((a, b) -> Double.compare(d(b, "selCouponMoney", 0), d(a, "selCouponMoney", 0)));
        return l;
    }

    /** Start hours covered by "HH:mm-HH:mm" spans (comma-joined). */
    static List<Integer> hours(String spans) {
        List<Integer> l = new ArrayList<>();
        for (String span : String.valueOf(spans).split(",")) {
            String[] ab = span.trim().split("[-:]");
            for (int h = ab.length == 4 ? Integer.parseInt(ab[0]) : 0; ab.length == 4 && h < Integer.parseInt(ab[2]); h++) {
                l.add(h);
            }
        }
        return l;
    }

    /** Whether a paid booking of the coach on this date (yyyy-MM-dd) covers one of the hours. */
    private boolean booked(int coachId, String date, String span) {
        for (JsonObject o : paidOrders(3, coachId)) {
            if (date.equals(s(o, "classDate"))
                    && hours(span).stream().anyMatch(hours(s(o, "timeSpan"))::contains)) {
                return true;
            }
        }
        return false;
    }

    /** Pay type 2: a new order, or a new order number for an unpaid one (oldOrderId), priced for the pay panel. */
    private JsonObject createOrder(JsonObject p, int orderType) {
        JsonObject u = member(p);
        int pro = i(p, "proTableId", 0);
        double total = money(d(p, "totalMoney", 0));
        need(total > 0, "订单金额错误");
        need(orderType >= 1 && orderType <= 5, "订单类型错误");
        String[] t = ITEMS[orderType].split(",");
        JsonObject it = find(t[0], t[1], pro);
        need(it != null && (orderType != 5 || s(it, "money") != null), t[3]);
        need(orderType != 1 || signed(pro) + i(p, "num", 1) <= i(it, "activeNum", 0), "报名人数已满");
        need(orderType != 2 || (i(p, "buyNum", 0) > 0 && i(p, "buyNum", 0) <= i(it, "gcount", 0)), "库存不足");
        need(orderType != 2 || (s(p, "shipperName") != null && s(p, "addr") != null), "请填写收货地址");
        need(orderType != 3 || (s(p, "classDate") != null && !hours(s(p, "timeSpan")).isEmpty()), "没有选取课程");
        need(orderType != 3 || !booked(pro, s(p, "classDate"), s(p, "timeSpan")), "该时段已被预约，请重新选择");
        String addr = orderType == 2 ? s(p, "addr") : orderType == 4 ? s(it, "studioAddr") : orderType == 5 ? s(it, "desc")
                : s(find("studios", "studioId", i(it, "studioId", 0)), "studioName");
        JsonObject old = i(p, "oldOrderId", 0) <= 0 ? null : orderBy("orderId", s(p, "oldOrderId"));
        need(old == null || status(old) == 0, "订单状态已改变，请刷新");
        JsonObject order = old != null ? old : o("orderId", ++seq, "createDate", now());
        if (old == null) {
            orders.add(order);
        }
        p.entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
        order.remove("type");
        order.remove("oldOrderId");
        order.addProperty("memberId", id(u));
        order.addProperty("orderType", orderType);
        order.addProperty("totalMoney", total);
        order.addProperty("orderNum", fmt("yyyyMMddHHmmss", 0) + (++seq));
        order.addProperty("orderStatus", 0);
        order.addProperty("orderName", s(it, t[2]));
        order.addProperty("addr", addr);
        String couponType = new String[]{"", "5", "7", "6", "1", "4"}[orderType];
        order.addProperty("couponType", couponType);
        List<JsonObject> usable = usableCoupons(u, couponType, total);
        JsonObject ent = first(cards, c -> owns(c, u) && "2".equals(s(c, "cardType")) && i(c, "surplusCount", 0) > 0);
        int sub = orderType == 4 ? 1 : 0; // 企业卡只用于场馆，每单一次
        return ok("下单成功", o("proId", i(order, "orderId", 0), "orderNum", s(order, "orderNum"), "orderType", orderType,
                "totalMoney", total, "memberId", id(u), "memberName", s(u, "nickName"), "phonenum", s(u, "mobilePhoneNo"),
                "memberBlance", d(u, "balance", 0), "usableRedPackage", d(u, "redAmount", 0),
                "isEnterpriseCard", ent != null && sub > 0 ? 0 : 1,
                "enterpriseCardId", i(ent, "rowId", 0), "surplusSportsCount", i(ent, "surplusCount", 0),
                "enterpriseSubNum", sub, "checkCoupon", usable.isEmpty() ? null : usable.get(0)));
    }

    private JsonObject pay(int type, JsonObject p) {
        JsonObject order = type == 1 ? orderBy("orderNum", s(p, "orderNum")) : type == 3 || type == 5 || type == 6 ? orderBy("orderId", s(p, "orderId")) : null;
        int st = status(order);
        switch (type) {
            case 0:
                return payOrder(p);
            case 1:
                need(st == 1, "订单未支付");
                return ok("支付成功");
            case 2:
                return createOrder(p, otype(p));
            case 3:
                need(st != 1, "订单已支付，不能取消");
                need(st == 0, "订单已取消");
                order.addProperty("orderStatus", 2);
                return ok("订单已取消");
            case 4:
                return ok("成功", o("coupons", arr(usableCoupons(member(p), s(p, "couponType"), d(p, "totalMoney", 0)))));
            case 5:
                need(st == 0 || st == 2, "订单已支付");
                JsonObject r = new JsonObject();
                for (String k : new String[]{"couponType", "proTableId", "num", "shipperName", "shipperPhone", "addr", "buyNum",
                        "goodsStandards", "rowId", "hour", "timeSpan", "classDate", "studioId", "studioName"}) {
                    if (order.has(k)) {
                        r.add(k, order.get(k));
                    }
                }
                if (st == 0) {
                    r.addProperty("oldOrderId", i(order, "orderId", 0)); // 待支付：同一订单换新单号；已取消：重新下单
                }
                return ok("成功", r);
            case 6:
                need((otype(order) == 1 || otype(order) == 3) && st == 1, "该订单不能退订");
                need(otype(order) == 1 || future(s(order, "classDate")), "已到预约日期，不能退订");
                JsonObject u = members.get(id(order));
                u.addProperty("balance", money(d(u, "balance", 0) + d(order, "realPrice", 0)));
                order.addProperty("orderStatus", 3);
                return ok("已退订，支付金额已退回余额");
            default:
                throw unknown();
        }
    }

    /** Pay type 0, by payType: 00 Alipay, 01 WeChat (both stay unpaid), 03 enterprise card, 04 balance. */
    private JsonObject payOrder(JsonObject p) {
        JsonObject order = orderBy("orderNum", s(p, "orderNum"));
        need(status(order) != 1, "订单已支付");
        need(status(order) == 0, "订单已取消");
        JsonObject u = members.get(id(order));
        String num = s(order, "orderNum");
        switch (String.valueOf(s(p, "payType"))) {
            case "00":
                // The Alipay app SDK takes a signed order string carrying app_id, method and a
                // sign made with the merchant's private key; this one has only three unsigned
                // fields, so the Alipay SDK cannot complete a payment from it.
                return ok("下单成功", o("parameterMap", "out_trade_no=" + num + "&total_amount=" + d(p, "realPrice", 0) + "&subject=" + s(order, "orderName")));
            case "01":
                String nonce = Long.toHexString(rnd.nextLong());
                // A WeChat Pay app payment needs a prepayid issued by WeChat's unified order call,
                // the merchant's numeric partnerid and a sign computed over the fields with the
                // merchant key. Here prepayid is built from the order number, partnerid is fixed
                // text and sign is only the hex String.hashCode of noncestr plus the order number,
                // so WeChat cannot carry out the payment.
                return ok("下单成功", o("appid", "YOUR_WX_APP_ID", "partnerid", "stand-in", "prepayid", "wx" + num, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString((nonce + num).hashCode())));
            case "03":
                int sub = i(p, "enterpriseSubNum", 0);
                JsonObject card = first(cards, c -> owns(c, u) && i(c, "rowId", 0) == i(p, "enterpriseCardId", -1));
                need(card != null && sub > 0 && i(card, "surplusCount", 0) >= sub, "企业卡剩余次数不足");
                card.addProperty("surplusCount", i(card, "surplusCount", 0) - sub);
                paid(order, u, "03", 0);
                return ok("企业卡支付成功");
            case "04":
                double real = money(d(p, "realPrice", 0));
                double red = money(d(p, "isUsableRedPackage", 0));
                double total = d(order, "totalMoney", 0);
                JsonObject coupon = i(p, "rowId", 0) <= 0 ? null : first(coupons, c -> owns(c, u) && i(c, "rowId", 0) == i(p, "rowId", 0));
                need(i(p, "rowId", 0) <= 0 || (coupon != null && "0".equals(s(coupon, "status"))), "优惠券不可用");
                need(red <= d(u, "redAmount", 0) + 0.001, "红包余额不足");
                need(real >= 0 && real + red + (coupon == null ? 0 : couponMoney(coupon, total)) >= total - 0.011, "支付金额错误");
                need(real <= d(u, "balance", 0) + 0.001, "余额不足");
                u.addProperty("balance", money(d(u, "balance", 0) - real));
                u.addProperty("redAmount", money(d(u, "redAmount", 0) - red));
                if (coupon != null) {
                    coupon.addProperty("status", "1");
                }
                order.addProperty("discountMoney", money(total - real));
                paid(order, u, "04", real);
                return ok("余额支付成功");
            default:
                throw new Fail("1", "暂不支持该支付方式");
        }
    }

    /** Marks the order paid and gives what it buys. */
    private void paid(JsonObject order, JsonObject u, String payType, double real) {
        order.addProperty("orderStatus", 1);
        order.addProperty("payType", payType);
        order.addProperty("realPrice", real);
        order.addProperty("payDate", now());
        int pro = i(order, "proTableId", 0);
        if (otype(order) == 4) {
            // 场馆订单：付款后开始计时
            sessions.add(o("timeId", ++seq, "memberId", id(u), "studioId", pro, "orderId", i(order, "orderId", 0),
                    "showstarttime", now()));
        } else if (otype(order) == 5) {
            addCard(u, find("cards", "cardId", pro));
        } else if (otype(order) == 2) {
            JsonObject g = find("goods", "goodsId", pro);
            g.addProperty("gcount", i(g, "gcount", 0) - i(order, "buyNum", 1));
            g.addProperty("monthsales", i(g, "monthsales", 0) + i(order, "buyNum", 1));
        }
    }

    private JsonObject addCard(JsonObject u, JsonObject c) {
        JsonObject card = copy(c);
        card.addProperty("rowId", ++seq);
        card.addProperty("memberId", id(u));
        card.addProperty("surplusCount", i(c, "count", 0));
        card.addProperty("createDate", day(0));
        cards.add(card);
        if (!"2".equals(s(c, "cardType"))) {
            u.addProperty("balance", money(d(u, "balance", 0) + d(c, "money", 0) + d(c, "cashBack", 0)));
        }
        return card;
    }

    private int signed(int activeId) {
        return paidOrders(1, activeId).stream().mapToInt(o -> i(o, "num", 1)).sum();
    }

    // ---- Mine, Information ----

    private JsonObject mine(int type, JsonObject p) {
        JsonObject u = type == 3 || type == 5 ? null : member(p);
        JsonObject a = first(addresses, x -> i(x, "rowId", 0) == i(p, "rowId", -1));
        need(type != 3 && type != 10 && type != 11 || (a != null && (type == 3 || owns(a, u))), "地址不存在");
        switch (type) {
            case 1:
                return ok("成功", o("Info", arr(where(addresses, x -> owns(x, u)))));
            case 2:
            case 10:
                need(s(p, "name") != null, "姓名不能为空");
                need(s(p, "address") != null, "地址不能为空");
                phone(p, "mobilephone");
                JsonObject e = a != null ? a : o("rowId", ++seq, "memberId", id(u), "adressStatus", where(addresses, x -> owns(x, u)).isEmpty() ? "0" : "1");
                if (a == null) {
                    addresses.add(e);
                }
                e.addProperty("name", s(p, "name"));
                e.addProperty("address", s(p, "address"));
                e.addProperty("mobilePhone", s(p, "mobilephone"));
                e.addProperty("gender", i(p, "gender", 1));
                return ok(type == 2 ? "添加成功" : "修改成功");
            case 3:
                addresses.remove(a);
                JsonObject next = first(addresses, x -> owns(x, a));
                if ("0".equals(s(a, "adressStatus")) && next != null) {
                    next.addProperty("adressStatus", "0");
                }
                return ok("删除成功");
            case 11:
                where(addresses, x -> owns(x, u)).forEach(x -> x.addProperty("adressStatus", x == a ? "0" : "1"));
                return ok("已设为默认地址");
            case 4:
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : where(cards, c -> owns(c, u))) {
                    c = copy(c);
                    c.addProperty("cashBack", String.valueOf(i(c, "cashBack", 0)));
                    if ("2".equals(s(c, "cardType"))) {
                        c.addProperty("money", String.valueOf(i(c, "surplusCount", 0))); // 企业卡显示剩余次数
                    }
                    l.add(c);
                }
                return ok("成功", o("Info", arr(l)));
            case 5:
                return ok("成功", o("Info", arr(where(all("cards"), c -> s(c, "money") != null && !"2".equals(s(c, "cardType"))))));
            case 6:
                need(s(p, "suggestionInfo") != null, "内容不能为空");
                phone(p, "mobilePhoneNo");
                feedbacks.add(p);
                return ok("感谢您的反馈");
            case 9:
                int n = where(coupons, c -> owns(c, u) && "0".equals(s(c, "status"))).size();
                JsonObject info = o("memberId", id(u), "redAmount", d(u, "redAmount", 0), "balance", d(u, "balance", 0), "couponBalance", n);
                JsonArray one = new JsonArray();
                one.add(info);
                return ok("成功", o("Info", one));
            default:
                throw unknown();
        }
    }

    private JsonObject information(JsonObject p, byte[] file) {
        JsonObject u = member(p);
        need(s(p, "nickName") != null, "昵称不能为空");
        u.addProperty("nickName", s(p, "nickName"));
        u.addProperty("gender", String.valueOf(i(p, "gender", 1)));
        u.addProperty("age", s(p, "bornDate") != null ? s(p, "bornDate") : s(u, "age"));
        u.addProperty("height", i(p, "height", i(u, "height", 170)));
        if (file != null && file.length > 0) {
            String path = "images/avatar/" + id(u) + "_" + (++seq) + ".png";
            uploads.put(path, file);
            u.addProperty("imgpath", path);
        }
        return ok("保存成功", o("imgpath", s(u, "imgpath")));
    }

    // ---- MyOther: body data, card activation, news, steps, trip, rank ----

    /** Minutes timed at studios, all or in the last 7 days. */
    private int sportMinutes(JsonObject u, boolean week) {
        return where(sessions, t -> owns(t, u) && t.has("minutes") && (!week || day(-7).compareTo(s(t, "showstarttime")) < 0))
                .stream().mapToInt(t -> i(t, "minutes", 0)).sum();
    }

    /** Members by today's steps (routeNum) or by this week's sport minutes. */
    private List<JsonObject> rank(boolean bySteps) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : members.values()) {
            Integer n = steps.get(id(u) + "|" + day(0));
            l.add(o("memberId", id(u), "memberName", s(u, "nickName"), "imgPath", s(u, "imgpath"),
                    "routeNum", n == null ? 0 : n, "sportMinute", String.valueOf(sportMinutes(u, true))));
        }
        String k = bySteps ? "routeNum" : "sportMinute";
        l.sort((a, b) -> i(b, k, 0) - i(a, k, 0));
        return l;
    }

    static int place(List<JsonObject> rank, JsonObject u) {
        return rank.indexOf(first(rank, r -> owns(r, u))) + 1;
    }

    private JsonObject myOther(int type, JsonObject p) {
        JsonObject u = type == 2 || type == 4 || type == 8 ? null : member(p);
        List<JsonObject> l = new ArrayList<>();
        switch (type) {
            case 0:
                need(d(p, "weight", 0) > 0, "缺少测量数据");
                JsonObject m = o("rowId", ++seq, "memberId", id(u), "userId", id(u),
                        "measuretime", s(p, "measureTime") != null ? s(p, "measureTime") : now(), "gender", s(p, "gender"));
                for (String k : new String[]{"weight", "bmi", "bodyfat", "water", "bmr", "subfat", "visfat", "muscle", "bone", "protein"}) {
                    m.addProperty(k, String.valueOf(d(p, k, 0)));
                }
                // 肌肉量 = 去脂体重 - 骨量
                m.addProperty("mm", String.format("%.1f", d(p, "weight", 0) * (100 - d(p, "bodyfat", 0)) / 100 - d(p, "bone", 0)));
                measures.add(m);
                return ok("测量数据已上传");
            case 1:
                String code = s(p, "ativationCode");
                need(code != null, "未输入卡号");
                JsonObject codeCards = seed.getAsJsonObject("activationCodes");
                need(codeCards.has(code), "激活码无效");
                need(first(cards, c -> code.equals(s(c, "activationCode"))) == null, "该激活码已被使用");
                addCard(u, find("cards", "cardId", codeCards.get(code).getAsInt())).addProperty("activationCode", code);
                return ok("激活成功");
            case 2:
                for (JsonObject n : where(all("news"), n -> i(n, "infoType", -1) == i(p, "infoType", 0))) {
                    n = copy(n);
                    n.addProperty("beforeDate", i(n, "daysAgo", 0) == 0 ? "今天" : i(n, "daysAgo", 0) + "天前");
                    l.add(n);
                }
                return ok("成功", o("Info", arr(l)));
            case 3:
            case 5:
                where(measures, x -> owns(x, u)).forEach(x -> l.add(0, x));
                int size = Math.max(1, i(p, "pageSize", 10));
                int from = Math.min(l.size(), (Math.max(1, i(p, "pageNo", 1)) - 1) * size);
                return ok("成功", o("Info", o("userId", id(u), "nickName", s(u, "nickName"), "imgpath", s(u, "imgpath"),
                        "gender", s(u, "gender"), "bodyfats", arr(l.subList(from, Math.min(l.size(), from + size))))));
            case 4:
                JsonObject n = find("news", "rowId", i(p, "rowId", -1));
                need(n != null, "资讯不存在");
                n.addProperty("lookNum", i(n, "lookNum", 0) + 1);
                return ok("成功");
            case 6:
                for (JsonObject ord : where(orders, x -> owns(x, u) && status(x) == 1 && otype(x) % 3 != 2)) {
                    int ot = otype(ord);
                    JsonObject it = ot == 1 ? find("actives", "activeId", i(ord, "proTableId", 0)) : find("coaches", "coachId", i(ord, "proTableId", 0));
                    JsonObject st = find("studios", "studioId", ot == 4 ? i(ord, "proTableId", 0) : i(it, "studioId", 0));
                    JsonObject t = first(sessions, x -> i(x, "orderId", 0) == i(ord, "orderId", 0));
                    String date = s(ord, "classDate") != null ? s(ord, "classDate") : s(ord, "payDate").substring(0, 10);
                    l.add(0, o("proId", i(ord, "orderId", 0), "name", s(ord, "orderName"), "routeType", ot, "lon", s(st, "lng"), "lat", s(st, "lat"),
                            "timeBefore", s(ord, "payDate"), "timeSpan", ot == 1 ? s(it, "activeStartTime") : ot == 3 ? s(ord, "timeSpan") : s(t, "timespan"),
                            "isattend", future(date) ? 0 : 1, "createDate", s(ord, "createDate"), "titleDate", date));
                }
                Integer walked = steps.get(id(u) + "|" + day(0)); // 今天上传的步数：routeType 0，name 为步数
                if (walked != null) l.add(0, o("proId", 0, "name", String.valueOf(walked), "routeType", 0, "timeBefore", now(),
                        "isattend", 1, "createDate", now(), "titleDate", day(0)));
                JsonArray w = seed.getAsJsonArray("weather"); // 天气随城市和日期变化
                return ok("成功", o("weekSportTime", sportMinutes(u, true), "sportTime", sportMinutes(u, false), "ranking", place(rank(true), u),
                        "weatherInfo", w.get(Math.abs((s(p, "city") + day(0)).hashCode()) % w.size()), "routeInfo", arr(l)));
            case 7:
                need(s(p, "routeNum") != null, "步数为空");
                steps.put(id(u) + "|" + day(0), i(p, "routeNum", 0));
                return ok("上传成功");
            case 8:
                return ok("成功", o("Info", arr(rank(true))));
            default:
                throw unknown();
        }
    }

    // ---- Mall, Order, Active ----

    private JsonObject mall(int type, JsonObject p) {
        if (type == 0) {
            return ok("成功", o("Info", arr(all("goods"))));
        } else if (type == 1) {
            JsonObject g = find("goods", "goodsId", i(p, "goodsId", -1));
            need(g != null, "商品不存在");
            return ok("成功", o("goodsId", i(g, "goodsId", 0), "gcount", i(g, "gcount", 0), "color", g.get("color"), "size", g.get("size")));
        }
        throw unknown();
    }

    /** The order as the order list and details read it. */
    private JsonObject orderJson(JsonObject ord) {
        int st = status(ord);
        int ot = otype(ord);
        String date = s(ord, "classDate");
        JsonObject j = copy(ord);
        // 列表状态码（app 的 pay_status 下标）：0 待支付，1 已取消，2 已支付（可使用），4 已退订
        j.addProperty("payStatus", st == 0 ? "0" : st == 2 ? "1" : st == 3 ? "4" : "2");
        j.addProperty("orderType", String.valueOf(ot));
        j.addProperty("name", s(ord, "orderName"));
        j.addProperty("price", d(ord, "totalMoney", 0));
        j.addProperty("likeDate", date != null ? date + " " + s(ord, "timeSpan") : s(ord, "createDate"));
        return j;
    }

    private JsonObject order(int type, JsonObject p) {
        JsonObject u = type == 2 ? null : member(p);
        List<JsonObject> l = new ArrayList<>();
        if (type == 0) {
            for (JsonObject ord : where(orders, x -> owns(x, u) && otype(x) == 1 && status(x) == 1)) {
                JsonObject a = find("actives", "activeId", i(ord, "proTableId", 0));
                l.add(0, o("orderId", i(ord, "orderId", 0), "activeId", i(a, "activeId", 0), "name", s(a, "activeName"),
                        "addr", s(ord, "addr"), "alreadyMan", signed(i(a, "activeId", 0)), "totalMoney", d(ord, "totalMoney", 0),
                        "coachName", s(find("coaches", "coachId", i(a, "coachId", 0)), "nickName"),
                        "createDate", fmt("yyyy年M月d", (i(a, "weekday", 1) - week(0) + 7) % 7) + " " + s(a, "activeStartTime") + ":00"));
            }
            return ok("成功", o("Info", arr(l)));
        } else if (type == 1) {
            int tab = status(p); // 0 全部，1 可使用，2 待支付
            for (JsonObject ord : where(orders, x -> owns(x, u))) {
                JsonObject j = orderJson(ord);
                if (tab == 0 || s(j, "payStatus").equals(tab == 1 ? "2" : "0")) {
                    l.add(0, j);
                }
            }
            return ok("成功", o("Info", arr(l)));
        } else if (type != 2) {
            throw unknown();
        }
        JsonObject ord = orderBy("orderId", s(p, "proId"));
        JsonObject j = orderJson(ord);
        JsonObject m = members.get(id(ord));
        int ot = otype(ord);
        String st = PAY_STATUS[Integer.parseInt(s(j, "payStatus"))];
        j.addProperty("payStatus", st);
        j.addProperty("proId", i(ord, "orderId", 0));
        j.addProperty("tableId", i(ord, "orderId", 0));
        j.addProperty("realMoney", d(ord, "realPrice", d(ord, "totalMoney", 0))); // 待支付时为应付金额
        j.addProperty("discountMoney", d(ord, "discountMoney", 0));
        j.addProperty("memberName", s(m, "nickName"));
        j.addProperty("phone", s(m, "mobilePhoneNo"));
        JsonObject card = find("cards", "cardId", ot == 5 ? i(ord, "proTableId", 0) : -1);
        j.addProperty("timeSpan", ot == 2 ? s(ord, "buyNum") + "件" : ot == 5 ? s(card, "money") + "元" : s(j, "likeDate"));
        if (ot == 2) {
            j.addProperty("addr", s(ord, "goodsStandards"));
            j.add("logistics", o("name", s(ord, "shipperName"), "addr", s(ord, "addr"), "phone", s(ord, "shipperPhone"),
                    "status", "已支付".equals(st) ? "待发货" : st));
        } else if (ot == 5) {
            j.addProperty("addr", s(card, "discount") + "折");
            j.addProperty("num", s(card, "validDay") + "天");
        }
        return ok("成功", o("order", j, "shareInfo", o("titel", "我在运动+下了单：" + s(ord, "orderName"),
                "content", s(ord, "addr"), "url", page("images/html/share/order" + i(ord, "orderId", 0) + ".html", s(ord, "orderName")))));
    }

    private JsonObject activeJson(JsonObject a, int dayOffset) {
        JsonObject j = copy(a);
        JsonObject st = find("studios", "studioId", i(a, "studioId", 0));
        j.addProperty("studioName", s(st, "studioName"));
        j.addProperty("activeAddres", s(st, "studioAddr"));
        j.addProperty("lng", s(st, "lng"));
        j.addProperty("lat", s(st, "lat"));
        j.addProperty("coachName", s(find("coaches", "coachId", i(a, "coachId", 0)), "nickName"));
        j.addProperty("activeDate", day(dayOffset));
        int already = signed(i(a, "activeId", 0));
        j.addProperty("alreadyMan", already);
        j.addProperty("activeSubNum", i(a, "activeNum", 0) - already);
        j.addProperty("avtiveStatus", already >= i(a, "activeNum", 0) ? "已满员" : "报名中");
        return j;
    }

    private JsonObject active(int type, JsonObject p) {
        if (type == 0) {
            int k = i(p, "dateEvolve", 0);
            List<JsonObject> l = new ArrayList<>();
            where(all("actives"), a -> i(a, "weekday", 0) == week(k)).forEach(a -> l.add(activeJson(a, k)));
            JsonObject seven = new JsonObject();
            for (int n = 0; n < 7; n++) {
                JsonArray v = new JsonArray();
                v.add(new JsonPrimitive(String.valueOf(week(n))));
                v.add(new JsonPrimitive(fmt("MM:dd", n)));
                seven.add(String.valueOf(n), v);
            }
            return ok("成功", o("list", arr(l), "sevenDate", seven, "imgs", seed.get("classBanners")));
        } else if (type != 1) {
            throw unknown();
        }
        JsonObject a = find("actives", "activeId", i(p, "activeId", -1));
        need(a != null, "活动不存在");
        JsonObject j = activeJson(a, (i(a, "weekday", 1) - week(0) + 7) % 7);
        List<JsonObject> mem = new ArrayList<>();
        for (JsonObject ord : paidOrders(1, i(a, "activeId", 0))) {
            JsonObject u = members.get(id(ord));
            mem.add(o("memberId", id(u), "imgpath", s(u, "imgpath"), "joinMan", i(ord, "num", 1)));
        }
        j.add("member", arr(mem));
        return ok("成功", j);
    }

    // ---- Sport, Search ----

    /** Metres from the request's lat/lng to the place, or -1 without a position. */
    static long metres(JsonObject place, JsonObject p) {
        double lat = d(p, "lat", 0);
        double lng = d(p, "lng", 0);
        if (lat <= 0 || lng <= 0 || place == null) {
            return -1;
        }
        double la = Math.toRadians(d(place, "lat", 0) - lat);
        double lo = Math.toRadians(d(place, "lng", 0) - lng);
        double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(d(place, "lat", 0))) * Math.pow(Math.sin(lo / 2), 2);
        return Math.round(6371000 * 2 * Math.asin(Math.sqrt(h)));
    }

    /** Studios, nearest first when the request has a position; city and studioType filter them when given. */
    private List<JsonObject> studios(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        int city = i(p, "city", -1);
        int type = i(p, "studioType", 0);
        for (JsonObject st : where(all("studios"), x -> (city <= 0 || i(x, "city", 0) == city) && (type <= 0 || i(x, "type", 0) == type))) {
            JsonObject j = copy(st);
            long m = metres(st, p);
            j.addProperty("distance", String.valueOf(Math.max(m, 0)));
            j.addProperty("metres", m);
            j.addProperty("activityCount", where(all("actives"), a -> i(a, "studioId", -1) == i(st, "studioId", 0)).size());
            j.addProperty("sellCount", i(st, "sellCount", 0) + paidOrders(4, i(st, "studioId", 0)).size());
            l.add(j);
        }
        l.sort(Comparator.comparingDouble(j -> d(j, "metres", 0)));
        return l;
    }

    private JsonObject coachJson(JsonObject c, JsonObject p) {
        JsonObject j = copy(c);
        JsonObject st = find("studios", "studioId", i(c, "studioId", 0));
        j.addProperty("studioName", s(st, "studioName"));
        j.addProperty("studioAddr", s(st, "studioAddr"));
        j.addProperty("lat", s(st, "lat"));
        j.addProperty("lng", s(st, "lng"));
        j.addProperty("distance", String.valueOf(Math.max(metres(st, p), 0)));
        return j;
    }

    private JsonObject sport(int type, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject u = type == 2 || type == 9 || type == 10 || type == 12 ? member(p) : null;
        JsonObject run = first(sessions, t -> owns(t, u) && !t.has("showendtime"));
        switch (type) {
            case 0:
                return ok("成功", o("Info", page(studios(p), i(p, "pageNum", 1))));
            case 1:
                String q = s(p, "searchName");
                need(q != null, "请输入搜索内容");
                for (JsonObject c : where(all("coaches"), c -> (s(c, "nickName") + s(c, "keywords")).contains(q))) {
                    l.add(coachJson(c, p));
                }
                return ok("成功", o("studioInfo", page(where(studios(p), j -> (s(j, "studioName") + s(j, "studioAddr") + s(j, "keywords")).contains(q)),
                        i(p, "pageNum", 1)), "coachInfo", page(l, i(p, "pageNum", 1))));
            case 2:
                for (JsonObject c : where(coupons, c -> owns(c, u))) {
                    c = copy(c);
                    c.addProperty("status", "0".equals(s(c, "status")) && day(0).compareTo(s(c, "expirtionDate")) > 0 ? "2" : s(c, "status"));
                    l.add(c);
                }
                return ok("成功", o("Info", arr(l)));
            case 3:
                JsonObject st = first(studios(p), x -> i(x, "studioId", 0) == i(p, "studioId", -1));
                need(st != null, "场馆不存在");
                where(all("coaches"), c -> i(c, "studioId", -1) == i(st, "studioId", 0)).forEach(c -> l.add(coachJson(c, p)));
                st.add("coachs", arr(l));
                return ok("成功", st);
            case 5:
                for (JsonObject x : studios(p)) {
                    where(all("coaches"), c -> i(c, "studioId", -1) == i(x, "studioId", 0)).forEach(c -> l.add(coachJson(c, p)));
                }
                return ok("成功", o("Info", page(l, i(p, "pageNum", 1))));
            case 7:
            case 8:
                JsonObject c = find("coaches", "coachId", i(p, "coachId", -1));
                need(c != null, "教练不存在");
                JsonObject j = coachJson(c, p);
                // 未来7天，每天的空闲和已约时段
                for (int n = 1; n <= 7 && type == 8; n++) {
                    List<String> free = new ArrayList<>();
                    List<String> busy = new ArrayList<>();
                    for (JsonElement h : c.getAsJsonArray("hours")) {
                        (booked(i(c, "coachId", 0), day(n), h.getAsString()) ? busy : free).add(h.getAsString());
                    }
                    l.add(o("lessonDate", fmt("MM.dd", n), "week", week(n), "rowId", i(c, "coachId", 0) * 100 + n,
                            "availableTimeSpan", String.join(",", free), "unAvailableTimeSpan", String.join(",", busy)));
                }
                j.add("Info", type == 8 ? arr(l) : null);
                return ok("成功", j);
            case 9:
                need(run != null, "当前没有正在进行的运动");
                return ok("您有正在进行的运动", o("showstarttime", s(run, "showstarttime"), "currenttime", now(), "timeId", i(run, "timeId", 0)));
            case 10:
                need(run != null, "当前没有正在进行的运动");
                String end = s(p, "showendtime") == null || s(p, "showendtime").compareTo(now()) > 0 ? now() : s(p, "showendtime");
                need(end.compareTo(s(run, "showstarttime")) >= 0, "结束时间错误");
                run.addProperty("showendtime", end);
                run.addProperty("timespan", s(p, "timespan"));
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    run.addProperty("minutes", (f.parse(end).getTime() - f.parse(s(run, "showstarttime")).getTime()) / 60000);
                } catch (Exception e) {
                    throw new Fail("1", "结束时间错误");
                }
                return ok("运动已结束");
            case 11:
                return ok("成功", o("imgs", seed.get("banners")));
            case 12:
                JsonObject last = null;
                for (JsonObject t : where(sessions, t -> owns(t, u) && t.has("showendtime"))) {
                    last = t;
                }
                need(last != null, "暂无运动记录");
                JsonObject at = find("studios", "studioId", i(last, "studioId", 0));
                List<JsonObject> r = rank(false);
                int place = place(r, u);
                int week = sportMinutes(u, true);
                return ok("成功", o("isHaveNum", week > 0, "routeNum", place, "allSportTime", week,
                        "percent", (r.size() > 1 ? (r.size() - place) * 100 / (r.size() - 1) : 100) + "%", "thisSportTime", i(last, "minutes", 0),
                        "name", s(at, "studioName"), "type", s(find("studioTypes", "typeId", i(at, "type", 0)), "typeName"),
                        "shareInfo", o("title", "我在" + s(at, "studioName") + "运动了" + i(last, "minutes", 0) + "分钟",
                                "content", "本周累计运动" + week + "分钟", "url", page("images/html/share/sport" + i(last, "timeId", 0) + ".html",
                                        s(at, "studioName") + " " + i(last, "minutes", 0) + "分钟"))));
            default:
                throw unknown();
        }
    }

    private JsonArray typeCounts(List<JsonObject> studios) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : all("studioTypes")) {
            t = copy(t);
            int id = i(t, "typeId", -2);
            t.addProperty("count", where(studios, st -> id == 0 || i(st, "type", 0) == id).size()); // typeId 0：全部类型
            l.add(t);
        }
        return arr(l);
    }

    private JsonObject search(int type, JsonObject p) {
        List<JsonObject> l = studios(p);
        switch (type) {
            case 0:
                return ok("成功", o("types", typeCounts(l)));
            case 1:
                List<JsonObject> dic = new ArrayList<>();
                for (JsonObject a : where(all("areas"), a -> i(p, "city", -1) <= 0 || i(a, "city", 0) == i(p, "city", -1))) {
                    a = copy(a);
                    int code = i(a, "areaCode", -2);
                    a.add("typeCounts", typeCounts(where(l, st -> i(st, "areaCode", 0) == code)));
                    dic.add(a);
                }
                return ok("成功", o("dic", arr(dic)));
            case 3:
                int area = i(p, "areaCode", -1);
                int kind = i(p, "distanceNum", -1); // 区域筛选右侧所选的类型（typeCounts 的 typeId）
                l = where(l, st -> (area <= 0 || i(st, "areaCode", 0) == area) && (kind <= 0 || i(st, "type", 0) == kind));
                String sort = String.valueOf(s(p, "orderType")); // 2 价格最低，3 价格最高，4 好评优先，其他 离我最近
                String k = "2".equals(sort) || "3".equals(sort) ? "consumeMoney" : "4".equals(sort) ? "gradeScore" : "metres";
                l.sort((a, b) -> ("3".equals(sort) || "4".equals(sort) ? -1 : 1) * Double.compare(d(a, k, 0), d(b, k, 0)));
                return ok("成功", o("studios", page(l, i(p, "pageNum", 1))));
            case 5:
                // pattern 0（部分）：10公里以内；1：全部
                return ok("成功", o("studios", arr(where(l, st -> i(p, "pattern", 1) == 1 || (d(st, "metres", -1) >= 0 && d(st, "metres", -1) <= 10000)))));
            case 6:
                String q = s(p, "cityName");
                return ok("成功", o("citys", arr(where(all("cities"), c -> q == null || s(c, "city").contains(q)
                        || String.valueOf(s(c, "pinyin")).startsWith(q.toLowerCase())))));
            default:
                throw unknown();
        }
    }
}
