/*
 * Answers, for a GohengServer, GET requests for head images uploaded through it and any path
 * ending in .html or .htm outside /images/. Other paths return false. serve creates one
 * OlderRoutes per server, held in a weak map and built under the server's lock. It parses form or
 * multipart parameters and dispatches on the path's last two parts to route. route maps each case
 * onto GohengServer actions through Api, or onto its own in-memory lists of cards, bookings,
 * comments, complaints and bills. Replies are JSON sent with HTTP 200, or a small HTML page naming
 * the route for .htm. A RuntimeException while routing becomes status "-2".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static server.GohengServer.arr;
import static server.GohengServer.d;
import static server.GohengServer.day;
import static server.GohengServer.fmt;
import static server.GohengServer.i;
import static server.GohengServer.now;
import static server.GohengServer.o;
import static server.GohengServer.s;
import static server.GohengServer.where;

/**
 * Stands in for the older version's backend (the *.html paths of common/Urls and of the ui/
 * activities, any host and project folder): plain form posts (multipart for register and the
 * personal data), JSON replies whose keys are the model.bean fields. Accounts, addresses,
 * coupons, studios, coaches and classes are GohengServer's own data, reached through its actions;
 * what only the older version has (course cards, private classes, comments, complaints, bills,
 * notifications) is kept here. Answered by the path's last two parts.
 */
final class OlderRoutes {

    /** GohengServer's action dispatch (name, parameters, file). */
    interface Api {
        JsonObject call(String name, JsonObject p, byte[] file);
    }

    private static final Map<GohengServer, OlderRoutes> ROUTES = new WeakHashMap<>();

    private final Api api;
    private final JsonObject seed;
    private final List<JsonObject> classCards = new ArrayList<>();   // 私教课卡
    private final List<JsonObject> leagueCards = new ArrayList<>();  // 团操课卡
    private final List<JsonObject> classes = new ArrayList<>();      // 私教课、团课预约
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<JsonObject> bills = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private int seq = 5000;

    private OlderRoutes(Api api) throws IOException {
        this.api = api;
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
    }

    /** Answers an older-version path (…/*.html, …/*.htm outside images/); false for any other. */
    static boolean serve(GohengServer server, Api api, HttpExchange ex, String path, byte[] body) throws IOException {
        byte[] head = null;
        synchronized (server) {
            // 上传的头像：旧版在任一项目目录下读它（…/项目/imgpath）
            for (Map.Entry<String, byte[]> h : "GET".equals(ex.getRequestMethod()) && ROUTES.containsKey(server)
                    ? ROUTES.get(server).heads.entrySet() : Collections.<String, byte[]>emptyMap().entrySet()) {
                head = path.endsWith("/" + h.getKey()) ? h.getValue() : head;
            }
        }
        if (head != null) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, head.length);
            ex.getResponseBody().write(head);
            ex.close();
            return true;
        }
        if (!(path.endsWith(".html") || path.endsWith(".htm")) || path.startsWith("/images/")) {
            return false;
        }
        String[] parts = path.replaceAll("/+", "/").split("/");
        String route = parts[parts.length - 2] + "/" + parts[parts.length - 1].replaceAll("\\.html?$", "");
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = ct.startsWith("multipart/") ? ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "") : null;
        Map<String, String> p = boundary != null ? multipart(body, boundary)
                : form(new String(body, StandardCharsets.UTF_8) + "&" + ex.getRequestURI().getRawQuery());
        byte[] file = boundary != null ? file(body, boundary) : null;
        String reply;
        try {
            synchronized (server) {
                if (!ROUTES.containsKey(server)) {
                    ROUTES.put(server, new OlderRoutes(api));
                }
                reply = path.endsWith(".htm") ? "<html><body><h3>" + route + "</h3></body></html>" : String.valueOf(ROUTES.get(server).route(route, p, file, server));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = o("status", "-2", "message", String.valueOf(e)).toString();
        }
        System.out.println("[OlderRoutes] " + route + " " + p + " -> " + reply);
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.endsWith(".htm") ? "text/html" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
        return true;
    }

    // ---- parameters ----

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int at = kv.indexOf('=');
            if (at > 0) {
                m.put(URLDecoder.decode(kv.substring(0, at), "UTF-8"), URLDecoder.decode(kv.substring(at + 1), "UTF-8"));
            }
        }
        return m;
    }

    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> m = new HashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote("--" + boundary))) {
            int name = part.indexOf("name=\"");
            int head = part.indexOf("\r\n\r\n");
            if (name >= 0 && head > 0 && !part.substring(0, head).contains("filename=")) {
                m.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4).replaceAll("\r\n$", ""));
            }
        }
        return m;
    }

    /** The bytes of the multipart part named "file" (a head image), or null when there is none or it is empty. */
    private static byte[] file(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"file\"");
        int start = at < 0 ? -1 : s.indexOf("\r\n\r\n", at) + 4;
        int end = start < 4 ? -1 : s.indexOf("\r\n--" + boundary, start);
        return end > start ? Arrays.copyOfRange(body, start, end) : null;
    }

    // ---- replies ----

    /** {"key": [{"status", "message", more...}]} */
    private static JsonObject st(String key, boolean ok, String msg, Object... more) {
        JsonObject e = o("status", ok ? "0" : "1", "message", msg);
        o(more).entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
        JsonArray a = new JsonArray();
        a.add(e);
        JsonObject r = new JsonObject();
        r.add(key, a);
        return r;
    }

    /** Runs a GohengServer action; its failure message comes back as status "1". */
    private JsonObject call(String name, Object... kv) {
        return upload(null, name, kv);
    }

    /** call with an uploaded head image, which is kept under the imgpath the action gives it. */
    private JsonObject upload(byte[] file, String name, Object... kv) {
        try {
            JsonObject r = api.call(name, o(kv), file);
            if (file != null && s(r, "imgpath") != null) {
                heads.put(s(r, "imgpath"), file);
            }
            return r;
        } catch (GohengServer.Fail f) {
            return o("status", f.status, "message", f.getMessage());
        }
    }

    private static boolean ok(JsonObject r) {
        return "0".equals(s(r, "status"));
    }

    private static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) {
            a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private List<JsonObject> seedList(String name) {
        return list(seed.get(name));
    }

    private JsonObject seedItem(String name, String key, String id) {
        for (JsonObject j : seedList(name)) {
            if (String.valueOf(i(j, key, -1)).equals(id)) {
                return j;
            }
        }
        return null;
    }

    private JsonObject user(Map<String, String> p) {
        String id = p.get("memberId") != null ? p.get("memberId") : p.get("userId");
        JsonObject r = call("my", "type", 9, "memberId", id);
        return ok(r) ? o("memberId", id) : null;
    }

    private JsonObject studio(int id) {
        JsonObject r = call("sports", "type", 3, "studioId", id);
        return ok(r) ? r : null;
    }

    private JsonObject coach(String id) {
        JsonObject r = call("sports", "type", 7, "coachId", id);
        return ok(r) ? r : null;
    }

    private JsonArray coaches(JsonObject studio) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(studio.get("coachs"))) {
            l.add(o("studioId", i(c, "studioId", 0), "coachId", i(c, "coachId", 0), "nickName", s(c, "nickName"), "imgpath", s(c, "imgpath")));
        }
        return arr(l);
    }

    private JsonObject league(JsonObject a) {
        JsonObject st = studio(i(a, "studioId", 0));
        return o("leagueId", i(a, "activeId", 0), "leangueName", s(a, "activeName"), "totalPrice", i(a, "activePrice", 0),
                "leagueDesc", s(a, "activeIntroduce"), "maxMan", i(a, "activeNum", 0), "hour", 1,
                "dateTime", s(a, "activeStartTime") + "-" + s(a, "activeEndTime"), "weekSpan", String.valueOf(i(a, "weekday", 1)),
                "workTimeSpan", s(a, "activeStartTime") + "-" + s(a, "activeEndTime"), "restTimeSpan", "",
                "studioName", s(st, "studioName"), "studioAddr", s(st, "studioAddr"), "type", "1", "isLeagueCoupon", "1");
    }

    private JsonObject studioRow(JsonObject st) {
        return o("studioId", i(st, "studioId", 0), "studioName", s(st, "studioName"), "imgpath", s(st, "path"),
                "promotionInfo", s(st, "memberDiscount"), "studioAddr", s(st, "studioAddr"), "distance", s(st, "distance"));
    }

    private JsonObject classCard(String memberId, String coachId) {
        for (JsonObject c : classCards) {
            if (s(c, "memberId").equals(memberId) && s(c, "coachId").equals(coachId) && i(c, "hour", 0) > 0) {
                return c;
            }
        }
        return null;
    }

    private void bill(String memberId, int amount, String coachId, int studioId, String orderNum) {
        bills.add(0, o("memberId", memberId, "amount", amount, "nickName", s(coach(coachId), "nickName"),
                "studioName", s(studio(studioId), "studioName"), "orderNum", orderNum));
    }

    /** Hours (as start hour numbers) of the coach still free on that day. */
    private List<String>[] hours(JsonObject c, String date) {
        List<String> free = new ArrayList<>();
        List<String> busy = new ArrayList<>();
        for (JsonElement h : c.getAsJsonArray("hours")) {
            String start = String.valueOf(Integer.parseInt(h.getAsString().substring(0, 2)));
            boolean taken = false;
            for (JsonObject x : classes) {
                taken |= s(x, "coachId").equals(s(c, "coachId")) && s(x, "classDate").equals(date) && !"2".equals(s(x, "status"))
                        && (("," + s(x, "hours") + ",").contains("," + start + ","));
            }
            (taken ? busy : free).add(start);
        }
        return new List[]{free, busy};
    }

    private Object route(String route, Map<String, String> p, byte[] file, GohengServer server) {
        String phone = p.get("mobilePhoneNo");
        JsonObject u = user(p);
        String mid = u == null ? null : s(u, "memberId");
        JsonObject r;
        switch (route) {
            // ---- account ----
            case "appUser/checkAppLogin":
                r = call("userlogin", "type", 2, "mobilePhoneNo", phone, "password", p.get("password"));
                if (ok(r)) {
                    logins.put(s(r, "memberId"), r);
                }
                return st("checkAppLogin", ok(r), s(r, "message"), "userId", s(r, "userId"), "memberId", i(r, "memberId", 0),
                        "mobilePhoneNo", s(r, "mobilePhoneNo"), "imgpath", s(r, "imgpath"), "gender", "1".equals(s(r, "gender")) ? "男" : "女",
                        "age", age(s(r, "age")),
                        "height", i(r, "height", 170));
            case "appUser/checkExistUser":
                r = call("userlogin", "type", 0, "codeType", 1, "mobilePhoneNo", phone);
                return st("checkExistUser", ok(r), ok(r) ? "该手机号可以注册" : s(r, "message"));
            case "appUser/createVerfiy":
                return st("resiger", server.lastSmsCode(phone) != null, server.lastSmsCode(phone) != null ? "验证码已发送" : "请先获取验证码",
                        "verifyCode", server.lastSmsCode(phone));
            case "appUser/checkExistUserAndSend":
                r = call("userlogin", "type", 0, "codeType", 3, "mobilePhoneNo", phone);
                // 0 已发送，1 发送失败，3 用户不存在
                return st("checkExistUser", ok(r), s(r, "message"), "verifyCode", ok(r) ? server.lastSmsCode(phone) : null,
                        "status", ok(r) ? "0" : "该手机号未注册".equals(s(r, "message")) ? "3" : "1");
            case "appUser/registerUser":
                r = call("userlogin", "type", 1, "mobilePhoneNo", phone, "password", p.get("password"), "code", p.get("verifyCode"));
                if (ok(r)) {
                    upload(file, "savemyselfInfo", "memberId", s(r, "memberId"), "nickName", p.get("nickName"), "gender", "0".equals(p.get("gender")) ? 1 : 2,
                            "height", p.get("height"), "bornDate", (Integer.parseInt(fmt("yyyy", 0)) - i(o("a", p.get("bornDate")), "a", 20)) + "-01-01");
                }
                return st("resiger", ok(r), s(r, "message"));
            case "appUser/findBackPassword":
                r = call("userlogin", "type", 4, "mobilePhoneNo", phone, "password", p.get("password"), "verifyCode", p.get("verifyCode"));
                return st("findBackPassword", ok(r), s(r, "message"), "status", ok(r) ? "5" : "6"); // 5 成功，6 失败
            case "appUser/changePassword":
                r = call("userlogin", "type", 5, "memberId", p.get("userId"), "oldPassword", p.get("oldPassword"), "password", p.get("password"));
                return st("changePassword", ok(r), s(r, "message"));
            case "studioCoachVersionUpdateAction/userversion":
                r = call("userlogin", "type", 7);
                return st("version", true, "成功", "android_version", s(r, "android_version"), "ios_version", s(r, "ios_version"));
            case "appSuggestion/addSuggestion":
                // 旧版反馈不带会员号：只记在这里
                boolean fine = p.get("suggestionInfo") != null && phone != null && phone.matches("1\\d{10}");
                if (fine) {
                    suggestions.add(o("mobilePhoneNo", phone, "suggestionInfo", p.get("suggestionInfo"), "createDate", now()));
                }
                return st("suggestion", fine, fine ? "感谢您的反馈" : p.get("suggestionInfo") == null ? "内容不能为空" : "请输入正确的手机号");
            case "checklogin/returnJpushInfo":
                List<JsonObject> news = new ArrayList<>();
                for (JsonObject n : seedList("news")) {
                    news.add(o("title", s(n, "infoTitle"), "time", day(-i(n, "daysAgo", 0)), "content", s(n, "infoTitle"), "url", server.page(s(n, "path"), s(n, "infoTitle"))));
                }
                r = st("Info", true, "成功");
                r.add("jpush", arr(news));
                return r;
            case "checklogin/aTime":
                // 16 成功：未来 7 天的团课 "yyyy-MM-dd-HH:mm|场馆"
                JsonArray content = new JsonArray();
                for (String t : activeTimes()) {
                    content.add(t);
                }
                return o("status", "16", "massage", "成功", "content", content);
            case "checklogin/compareQr":
                // 10 签到成功：所选时间（yyyy-MM-dd-HH:mm）有团课，二维码是该团课场馆的码 goheng:studio:场馆编号
                boolean known = false;
                for (int n = 0; n < 7 && u != null; n++) {
                    for (JsonObject a : seedList("actives")) {
                        known |= i(a, "weekday", 0) == GohengServer.week(n) && (day(n) + "-" + s(a, "activeStartTime")).equals(p.get("upTime"))
                                && ("goheng:studio:" + i(a, "studioId", 0)).equals(p.get("qrcode"));
                    }
                }
                return o("status", known ? "10" : "11", "message", known ? "签到成功" : "签到失败：二维码或时间无效");
            // ---- personal ----
            case "appMemberInfo/listMemberInfoByMemberId":
                JsonObject m = memberInfo(mid);
                r = st("Info", m != null, m != null ? "成功" : "用户不存在，请重新登录");
                r.add("memberInfo", m == null ? new JsonArray() : arr(Collections.singletonList(m)));
                return r;
            case "appMemberInfo/updateMemberInfoByMemberId":
                r = upload(file, "savemyselfInfo", "memberId", mid, "nickName", p.get("nickName"), "gender", "0".equals(p.get("gender")) ? 1 : 2,
                        "height", p.get("height"), "bornDate", (Integer.parseInt(fmt("yyyy", 0)) - i(o("a", p.get("bornDate")), "a", 20)) + "-01-01");
                waists.put(String.valueOf(mid), p.get("waist"));
                if (ok(r) && logins.containsKey(mid)) {
                    logins.get(mid).addProperty("height", p.get("height"));
                    logins.get(mid).addProperty("age", (Integer.parseInt(fmt("yyyy", 0)) - i(o("a", p.get("bornDate")), "a", 20)) + "-01-01");
                }
                return st("Info", ok(r), s(r, "message"), "imgpath", s(r, "imgpath"));
            // ---- addresses ----
            case "appMemberInfo/listOftenAddByUserId":
                List<JsonObject> addrs = new ArrayList<>();
                for (JsonObject a : list(call("my", "type", 1, "memberId", mid).get("Info"))) {
                    addrs.add(o("addrId", i(a, "rowId", 0), "addr", s(a, "address"), "isDefault", s(a, "adressStatus"),
                            "lat", s(a, "lat"), "lng", s(a, "lng")));
                }
                r = new JsonObject();
                r.add("statusInfo", st("s", u != null, u != null ? "成功" : "用户不存在").get("s"));
                r.add("addrInfo", arr(addrs));
                return r;
            case "appMemberInfo/insertOftenAddr":
            case "appMemberInfo/updateOftenAddr":
                JsonObject me = memberInfo(mid);
                boolean insert = route.endsWith("insertOftenAddr");
                r = call("my", "type", insert ? 2 : 10, "memberId", mid, "rowId", p.get("addrId"), "name", s(me, "nickName"),
                        "address", p.get("addr"), "mobilephone", s(logins.get(mid), "mobilePhoneNo"));
                if (ok(r)) {
                    List<JsonObject> mine = list(call("my", "type", 1, "memberId", mid).get("Info"));
                    JsonObject a = mine.get(mine.size() - 1);
                    for (JsonObject x : mine) {
                        a = String.valueOf(i(x, "rowId", 0)).equals(p.get("addrId")) ? x : a;
                    }
                    a.addProperty("lat", p.get("lat"));
                    a.addProperty("lng", p.get("lng"));
                    if ("0".equals(p.get("isDefault"))) {
                        call("my", "type", 11, "memberId", mid, "rowId", i(a, "rowId", 0));
                    }
                }
                return st(insert ? "addAddrInfo" : "updateAddrInfo", ok(r), s(r, "message"));
            case "appMemberInfo/settingDefaultAddr":
                r = call("my", "type", 11, "memberId", mid, "rowId", p.get("addrId"));
                return st("updateAddrInfo", ok(r), s(r, "message"));
            case "appMemberInfo/deleteOftenAddr":
                boolean mineAddr = false;
                for (JsonObject a : list(call("my", "type", 1, "memberId", mid).get("Info"))) {
                    mineAddr |= String.valueOf(i(a, "rowId", 0)).equals(p.get("addrId"));
                }
                r = mineAddr ? call("my", "type", 3, "rowId", p.get("addrId")) : o("status", "1", "message", "地址不存在");
                return st("delAddrInfo", ok(r), s(r, "message"));
            case "appMemberStudio/listBaiduSearchResult":
                List<JsonObject> places = new ArrayList<>();
                String q = String.valueOf(p.get("studioAddr"));
                for (JsonObject st : list(call("search", "type", 5, "pattern", 1).get("studios"))) {
                    if ((s(st, "studioAddr") + s(st, "studioName") + s(st, "areaName")).contains(q)) {
                        places.add(o("name", s(st, "studioAddr"), "location", o("lat", d(st, "lat", 0), "lng", d(st, "lng", 0))));
                    }
                }
                r = st("Info", true, "成功");
                r.add("addrInfo", arr(places));
                return r;
            case "appMemberInfo/listHotPlaceArea":
                List<JsonObject> areas = new ArrayList<>();
                seedList("areas").forEach(a -> areas.add(o("areaName", s(a, "areaName"))));
                return o("searchAddr", arr(areas));
            // ---- studios and coaches ----
            case "appMemberStudio/getStudioInfoByNameAndLonLat":
            case "appMemberStudio/searchStudioInfoByAddr":
                String name = p.get("studioName") != null ? p.get("studioName") : p.get("studioAddr");
                List<JsonObject> rows = new ArrayList<>();
                List<JsonObject> cs = new ArrayList<>();
                for (JsonObject st : list(call("search", "type", 5, "pattern", 1, "lat", p.get("lat"), "lng", p.get("lon")).get("studios"))) {
                    if (name == null || (s(st, "studioName") + s(st, "studioAddr") + s(st, "areaName")).contains(name)) {
                        rows.add(studioRow(st));
                        coaches(studio(i(st, "studioId", 0))).forEach(c -> cs.add(c.getAsJsonObject()));
                    }
                }
                r = st("Info", true, "成功", "total", rows.size());
                r.add("studioInfo", arr(rows));
                r.add("coachInfo", arr(cs));
                return r;
            case "AppRotationImgAction/listRotationImg":
                List<JsonObject> imgs = new ArrayList<>();
                seed.getAsJsonArray("banners").forEach(b -> imgs.add(o("img", b.getAsString(), "url", server.page("images/html/banner.html", "活动"))));
                return o("rotationImg", arr(imgs));
            case "appMemberStudio/getStudioInfoAndLeagueCourseByStudioId":
                JsonObject st = studio(i(o("a", p.get("studioId")), "a", -1));
                r = new JsonObject();
                if (st == null) {
                    return r;
                }
                JsonArray one = new JsonArray();
                one.add(o("studioId", i(st, "studioId", 0), "studioName", s(st, "studioName"), "studioAddr", s(st, "studioAddr"),
                        "studioIntroduce", s(st, "studioIntroduce") != null ? s(st, "studioIntroduce") : s(st, "memberDiscount"),
                        "lat", s(st, "lat"), "lon", s(st, "lng"), "imgpath", s(st, "path"), "studioTel", s(st, "studioTel"),
                        "studioOpentime", s(st, "studioOpentime")));
                r.add("studioInfo", one);
                List<JsonObject> fac = new ArrayList<>();
                List<JsonObject> att = new ArrayList<>();
                for (JsonElement img : st.has("imgs") ? st.getAsJsonArray("imgs") : new JsonArray()) {
                    att.add(o("attach", img.getAsString()));
                    fac.add(o("facilityId", fac.size() + 1, "facilityName", "设施" + (fac.size() + 1), "imgpath", img.getAsString()));
                }
                List<JsonObject> leagues = new ArrayList<>();
                for (JsonObject a : seedList("actives")) {
                    if (i(a, "studioId", -1) == i(st, "studioId", 0)) {
                        leagues.add(league(a));
                    }
                }
                r.add("facilityInfo", arr(fac));
                r.add("attachInfo", arr(att));
                r.add("leagueTimeInfo", arr(leagues));
                r.add("coachInfo", coaches(st));
                return r;
            case "appMemberCoach/getCoachDetailInfoByCoachId":
                JsonObject c = coach(p.get("coachId"));
                r = new JsonObject();
                if (c == null) {
                    return r;
                }
                JsonObject ci = o("coachId", i(c, "coachId", 0), "nickName", s(c, "nickName"), "gender", "男".equals(s(c, "gender")) ? "0" : "1",
                        "introduce", s(c, "introduce"), "weight", i(c, "weight", 0), "height", i(c, "height", 0), "workAge", i(c, "workAge", 0), "coursePrice", i(c, "coursePrice", 0),
                        "imgpath", s(c, "imgpath"), "studioName", s(c, "studioName"), "studioAddr", s(c, "studioAddr"),
                        "studioId", i(c, "studioId", 0), "CoachScore", (int) Math.round(d(c, "coachGrade", 5)), "studioPromotionInfo", "");
                ci.add("promotionInfo", new JsonArray());
                r.add("coachInfo", arr(Collections.singletonList(ci)));
                List<JsonObject> ca = new ArrayList<>();
                for (JsonElement img : c.has("imgs") ? c.getAsJsonArray("imgs") : new JsonArray()) {
                    ca.add(o("attach", img.getAsString()));
                }
                r.add("attachInfo", arr(ca));
                r.add("skillInfo", c.get("skills"));
                r.add("rewardInfo", c.get("rewards"));
                return r;
            case "userCommentAction/recordUserComment":
            case "userCommentAction/listUserComment":
                List<JsonObject> cl = where(comments, x -> s(x, "coachId").equals(p.get("coachId")));
                return o("UserCommentList", arr(cl));
            case "appScoreInfo/createMemberScoreInfo":
                if (u == null || p.get("userOpinion") == null) {
                    return st("Info", false, u == null ? "用户不存在，请重新登录" : "评论内容不能为空");
                }
                JsonObject who = memberInfo(mid);
                comments.add(0, o("coachId", p.get("coachId"), "orderNum", p.get("orderNum"), "createDate", now(), "coachScore", p.get("coachScore"),
                        "nickName", s(who, "nickName"), "image", s(who, "imgpath"), "userOpinion", p.get("userOpinion"), "ImgArr", ""));
                for (JsonObject x : classes) {
                    if (s(x, "orderNum").equals(p.get("orderNum"))) {
                        x.addProperty("commentStatus", "1");
                    }
                }
                return st("Info", true, "评价成功");
            case "appSuggestion/addMemberComplain":
                if (u == null || p.get("context") == null) {
                    return st("suggestion", false, u == null ? "用户不存在，请重新登录" : "投诉内容不能为空");
                }
                complaints.add(o(p.entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray()));
                for (JsonObject x : classes) {
                    if (s(x, "orderNum").equals(p.get("subleagueNum")) || s(x, "subleagueNum").equals(p.get("subleagueNum"))) {
                        x.addProperty("complaintStatus", "1");
                    }
                }
                return st("suggestion", true, "投诉已提交");
            // ---- group class ----
            case "appLeague/getLeagueClassByStudioIdAndCardInfoId":
                JsonObject a = seedItem("actives", "activeId", p.get("leagueId"));
                r = new JsonObject();
                r.add("studioInfo", a == null ? new JsonArray() : arr(Collections.singletonList(league(a))));
                return r;
            case "appLeagueOrder/createLeagueClassOrder":
                JsonObject la = seedItem("actives", "activeId", p.get("leagueId"));
                if (u == null || la == null) {
                    return st("Info", false, u == null ? "用户不存在，请重新登录" : "课程不存在");
                }
                JsonObject refused = pay(server, mid, "2", p, i(la, "activePrice", 0));
                if (refused != null) {
                    return refused;
                }
                JsonObject lo = o("orderId", ++seq, "orderNum", p.get("orderNum"), "memberId", mid, "coachId", String.valueOf(i(la, "coachId", 0)),
                        "studioId", i(la, "studioId", 0), "leagueId", p.get("leagueId"), "type", "2", "status", "0", "paid", false,
                        "classDate", day((i(la, "weekday", 1) - GohengServer.week(0) + 7) % 7), "timeSpan", s(la, "activeStartTime") + "-" + s(la, "activeEndTime"), "hours", "",
                        "amount", i(o("a", p.get("amount")), "a", i(la, "activePrice", 0)), "subleagueNum", p.get("orderNum"));
                classes.add(lo);
                return st("Info", true, "下单成功", "leagueOrderId", i(lo, "orderId", 0));
            // ---- private classes and cards ----
            case "appPrivateClass/getCardInfo":
                JsonObject cc = coach(p.get("coachId"));
                if (cc == null) {
                    return o("coachInfo", new JsonArray());
                }
                return o("coachInfo", arr(Collections.singletonList(o("classDesc", s(cc, "introduce"), "hour", 10, "totalHour", 10,
                        "studioAddr", s(cc, "studioAddr"), "nickName", s(cc, "nickName"), "coursePrice", i(cc, "coursePrice", 0), "type", "1"))));
            case "appPrivateClass/createClassCard":
                if (u == null || coach(p.get("coachId")) == null) {
                    return st("Info", false, u == null ? "用户不存在，请重新登录" : "教练不存在");
                }
                // 线上支付由支付宝/微信完成；这里只登记未付的课卡
                JsonObject card = o("classCardId", ++seq, "classCardNo", p.get("orderNum"), "memberId", mid, "coachId", p.get("coachId"),
                        "hour", 0, "totalHour", i(o("a", p.get("totalHour")), "a", 0), "amount", i(o("a", p.get("amount")), "a", 0), "createDate", day(0));
                classCards.add(card);
                return st("Info", true, "下单成功", "classCardId", i(card, "classCardId", 0));
            case "appPrivateClassOrder/createPrivateClassOrder":
                JsonObject pc = coach(p.get("coachId"));
                if (u == null || pc == null) {
                    return st("Info", false, u == null ? "用户不存在，请重新登录" : "教练不存在");
                }
                // 应付：课时 × 单价
                JsonObject denied = pay(server, mid, "1", p, i(o("a", p.get("hour")), "a", 0) * i(pc, "coursePrice", 0));
                if (denied != null) {
                    return denied;
                }
                JsonObject po = privateClass(mid, pc, p, "0");
                return st("Info", true, "下单成功", "classCardId", i(po, "orderId", 0));
            case "appPrivateClass/payBycard":
                JsonObject bc = coach(p.get("coachId"));
                JsonObject myCard = u == null ? null : classCard(mid, p.get("coachId"));
                int need = i(o("a", p.get("hour")), "a", 0);
                if (bc == null || myCard == null || need <= 0 || need > i(myCard, "hour", 0)) {
                    return st("Info", false, myCard == null ? "没有该教练的课卡" : "课时不足");
                }
                myCard.addProperty("hour", i(myCard, "hour", 0) - need);
                privateClass(mid, bc, p, "0").addProperty("paid", true);
                return st("Info", true, "预约成功");
            case "appMemberCoach/getCoachAvailableAndUnAvailableTimeSpan":
                JsonObject tc = coach(p.get("coachId"));
                if (tc == null) {
                    return st("Info", false, "教练不存在");
                }
                JsonObject mc = mid == null ? null : classCard(mid, p.get("coachId"));
                r = st("Info", true, "成功");
                r.add("coachInfo", arr(Collections.singletonList(o("coachId", i(tc, "coachId", 0), "studioId", i(tc, "studioId", 0),
                        "nickName", s(tc, "nickName"), "studioAddr", s(tc, "studioAddr"), "studioName", s(tc, "studioName"),
                        "coursePrice", i(tc, "coursePrice", 0), "isCard", mc != null ? "0" : "1", "isCoupon", "1"))));
                r.add("classCard", mc == null ? new JsonArray() : arr(Collections.singletonList(mc)));
                List<JsonObject> days = new ArrayList<>();
                for (int n = 0; n < 7; n++) {
                    List<String>[] h = hours(tc, day(n));
                    days.add(o("lessonDate", fmt("yyyyMMdd", n), "availableTimeSpan", h[0].isEmpty() ? "-1" : String.join(",", h[0]),
                            "unAvailableTimeSpan", h[1].isEmpty() ? "-1" : String.join(",", h[1])));
                }
                r.add("privateClassTimeInfo", arr(days));
                return r;
            case "appPrivateClassOrder/listMyWaitClass":
            case "appPrivateClassOrder/listMyHavedClass":
                boolean done = route.endsWith("listMyHavedClass");
                List<JsonObject> mineClasses = new ArrayList<>();
                for (JsonObject x : classes) {
                    // 待上课：以后的未取消课程；已上课：今天及以前的（已确认 isClass 1）
                    boolean past = String.valueOf(s(x, "classDate")).compareTo(day(0)) <= 0;
                    if (s(x, "memberId").equals(mid) && !"2".equals(s(x, "status")) && (done == past || "1".equals(s(x, "status")) && done)) {
                        // 团课（type 2）：coachId 是团课编号，nickName 是团课名
                        JsonObject xc = coach(s(x, "coachId"));
                        JsonObject xa = seedItem("actives", "activeId", s(x, "leagueId"));
                        boolean group = "2".equals(s(x, "type"));
                        JsonObject j = o("coachId", group ? i(xa, "activeId", 0) : i(x, "coachId", 0), "imgpath", s(xc, "imgpath"), "status", s(x, "status"),
                                "orderNum", s(x, "orderNum"), "classDate", s(x, "classDate"), "studioName", s(studio(i(x, "studioId", 0)), "studioName"),
                                "studioId", i(x, "studioId", 0), "nickName", group ? s(xa, "activeName") : s(xc, "nickName"), "timeSpan", s(x, "timeSpan"), "type", s(x, "type"),
                                "subleagueNum", s(x, "subleagueNum"), "commentStatus", s(x, "commentStatus"), "complaintStatus", s(x, "complaintStatus"),
                                "isClass", "1".equals(s(x, "status")) ? "1" : "0");
                        mineClasses.add(j);
                    }
                }
                int size = Math.max(1, i(o("a", p.get("pageSize")), "a", 100));
                int from = Math.min(mineClasses.size(), (Math.max(1, i(o("a", p.get("pageNo")), "a", 1)) - 1) * size);
                r = st("Info", u != null, u != null ? "成功" : "用户不存在，请重新登录", "total", mineClasses.size());
                r.add("privateClassInfo", arr(mineClasses.subList(from, Math.min(mineClasses.size(), from + size))));
                return r;
            case "appPrivateClassOrder/cancelPrivateClassOrder":
            case "AppMemberPaymentAction/memberpayment":
                boolean cancel = route.endsWith("cancelPrivateClassOrder");
                JsonObject x = null;
                for (JsonObject y : classes) {
                    x = s(y, "orderNum").equals(p.get("orderNum")) && "0".equals(s(y, "status")) ? y : x;
                }
                if (x != null) {
                    x.addProperty("status", cancel ? "2" : "1");
                    if (cancel && classCard(s(x, "memberId"), s(x, "coachId")) != null) {
                        JsonObject back = classCard(s(x, "memberId"), s(x, "coachId"));
                        back.addProperty("hour", i(back, "hour", 0) + i(x, "hour", 0));
                    }
                    if (!cancel) {
                        bill(s(x, "memberId"), i(x, "amount", 0), s(x, "coachId"), i(x, "studioId", 0), s(x, "orderNum"));
                    }
                }
                return st(cancel ? "Info" : "memberpayment", x != null, x == null ? "订单不存在或已结束" : cancel ? "已取消" : "已确认上课");
            case "appVipCard/listMyVipCardByMemberId":
                r = st("Info", u != null, u != null ? "成功" : "用户不存在，请重新登录");
                List<JsonObject> ccs = new ArrayList<>();
                for (JsonObject k : classCards) {
                    if (s(k, "memberId").equals(mid) && i(k, "hour", 0) > 0) {
                        JsonObject kc = coach(s(k, "coachId"));
                        ccs.add(o("coachId", i(k, "coachId", 0), "hour", i(k, "hour", 0), "nickName", s(kc, "nickName"), "studioAddr", s(kc, "studioAddr")));
                    }
                }
                r.add("classCard", arr(ccs));
                r.add("leagueCard", arr(where(leagueCards, k -> s(k, "memberId").equals(mid))));
                return r;
            case "appCoupon/getCouponInfoByMemberId":
                List<JsonObject> cps = new ArrayList<>();
                for (JsonObject k : coupons(mid, p.get("type"))) {
                    cps.add(o("rowId", i(k, "rowId", 0), "amount", d(k, "discountAmount", 0), "couponType", s(k, "couponType"),
                            "expirationDate", s(k, "expirtionDate")));
                }
                r = st("Info", u != null, u != null ? "成功" : "用户不存在，请重新登录");
                r.add("coupon", arr(cps));
                return r;
            case "appBill/listBillInfoByMemberId":
                List<JsonObject> mine = where(bills, b -> s(b, "memberId").equals(mid));
                int bs = Math.max(1, i(o("a", p.get("pageSize")), "a", 10));
                int bf = Math.min(mine.size(), (Math.max(1, i(o("a", p.get("pageNo")), "a", 1)) - 1) * bs);
                r = st("Info", u != null, u != null ? "成功" : "用户不存在，请重新登录", "total", mine.size());
                r.add("BillInfo", arr(mine.subList(bf, Math.min(mine.size(), bf + bs))));
                return r;
            // ---- body fat ----
            case "BodyfatAction/bodyfatdate":
                Object[] kv = new Object[]{"type", 0, "memberId", mid, "measureTime", p.get("measureTime"), "gender", p.get("gender")};
                r = call("myorther", concat(kv, p));
                return st("bodyfatdate", ok(r), s(r, "message"));
            default:
                return o("status", "-2", "message", "方法错误");
        }
    }

    private final Map<String, String> waists = new HashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();     // imgpath -> uploaded head image
    private final Map<String, JsonObject> logins = new HashMap<>(); // memberId -> GohengServer's login reply

    /** The member's unused money coupons (the older version knows no rates) of an older kind (1 private, 2 group; 3 or none all). */
    private List<JsonObject> coupons(String mid, String kind) {
        return where(list(call("sports", "type", 2, "memberId", mid).get("Info")), k -> "0".equals(s(k, "status"))
                && d(k, "discountAmount", 0) >= 1 && (kind == null || "3".equals(kind) || "0".equals(s(k, "couponType")) || kind.equals(s(k, "couponType"))));
    }

    /** Null when amount and the coupon (couponId, of this kind) pay the price, and the coupon is used up; else the refusal. */
    private JsonObject pay(GohengServer server, String mid, String kind, Map<String, String> p, double price) {
        JsonObject used = null;
        for (JsonObject k : coupons(mid, kind)) {
            used = String.valueOf(i(k, "rowId", 0)).equals(p.get("couponId")) && d(k, "startMoney", 0) <= price ? k : used;
        }
        if (used == null && p.get("couponId") != null && !p.get("couponId").isEmpty()) {
            return st("Info", false, "优惠券不可用");
        }
        if (d(o("a", p.get("amount")), "a", -1) + (used == null ? 0 : GohengServer.couponMoney(used, price)) < price - 0.011) {
            return st("Info", false, "支付金额错误");
        }
        if (used != null) {
            server.useCoupon(i(used, "rowId", 0));
        }
        return null;
    }

    /** Adds every request parameter not in kv. */
    private static Object[] concat(Object[] kv, Map<String, String> p) {
        List<Object> l = new ArrayList<>(Arrays.asList(kv));
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!l.contains(e.getKey())) {
                l.add(e.getKey());
                l.add(e.getValue());
            }
        }
        return l.toArray();
    }

    /** Group classes of the next 7 days, "yyyy-MM-dd-HH:mm|studio". */
    private List<String> activeTimes() {
        List<String> l = new ArrayList<>();
        for (int n = 0; n < 7; n++) {
            for (JsonObject a : seedList("actives")) {
                if (i(a, "weekday", 0) == GohengServer.week(n)) {
                    l.add(day(n) + "-" + s(a, "activeStartTime") + "|" + s(studio(i(a, "studioId", 0)), "studioName"));
                }
            }
        }
        return l;
    }

    /** A private class booking (status 0 to come, 1 done, 2 cancelled). */
    private JsonObject privateClass(String mid, JsonObject c, Map<String, String> p, String status) {
        StringBuilder hs = new StringBuilder();
        for (String span : String.valueOf(p.get("timeSpan")).split(",")) {
            String[] ab = span.split("[-:]");
            for (int h = ab.length >= 3 ? Integer.parseInt(ab[0].trim()) : 0; ab.length >= 3 && h < Integer.parseInt(ab[2].trim()); h++) {
                hs.append(hs.length() > 0 ? "," : "").append(h);
            }
        }
        JsonObject x = o("orderId", ++seq, "orderNum", p.get("orderNum"), "memberId", mid, "coachId", String.valueOf(i(c, "coachId", 0)),
                "studioId", i(c, "studioId", 0), "type", "1", "status", status, "paid", false, "classDate", p.get("classDate"),
                "timeSpan", p.get("timeSpan"), "hours", hs.toString(), "hour", i(o("a", p.get("hour")), "a", 0),
                "amount", d(o("a", p.get("amount")), "a", i(o("a", p.get("hour")), "a", 0) * i(c, "coursePrice", 0)), "subleagueNum", p.get("orderNum"),
                "commentStatus", "0", "complaintStatus", "0");
        classes.add(x);
        return x;
    }

    /** The member as the older screens show it, from GohengServer's member (its login data). */
    private JsonObject memberInfo(String mid) {
        if (mid == null) {
            return null;
        }
        JsonObject r = call("myorther", "type", 3, "memberId", mid);
        if (!ok(r)) {
            return null;
        }
        JsonObject info = r.getAsJsonObject("Info");
        JsonObject login = logins.get(mid);
        return o("memberId", i(info, "userId", 0), "userId", i(info, "userId", 0), "nickName", s(info, "nickName"),
                "gender", "1".equals(s(info, "gender")) ? "0" : "1", "height", i(login, "height", 170), "waist", waists.getOrDefault(mid, "70/90"),
                "bornDate", age(s(login, "age")), "imgpath", s(info, "imgpath"));
    }

    /** Years from a birth date "yyyy-MM-dd". */
    private static String age(String born) {
        return born == null || born.length() < 4 ? "20" : String.valueOf(Integer.parseInt(fmt("yyyy", 0)) - Integer.parseInt(born.substring(0, 4)));
    }
}
