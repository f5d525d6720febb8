/*
 * Stands in for the app's backend (the "/app_interface/" server), which can't be had. A small HTTP server on the
 * JDK's com.sun.net.httpserver plus Gson that answers the paths the app calls, computing every reply from
 * stubs/server/data.json (loaded fresh on every start, changed in memory only). Replies are HTTP 200 with
 * {"status":1|0,"msg":"...","value":...}; the pages the app opens in WebViewActivity come from Pages.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Each request is handled under one lock: handle collapses repeated slashes, answers the weather
 * path and the file path directly, then asks Pages for an HTML page and, when that gives null, the
 * api switch for a JSON reply, which is itself null for unknown routes. The user is the one whose
 * uuid equals the path segment after the action; with no match sitesOf treats the caller as level
 * 0, who sees every site. Parameters merge the query string with a JSON or form body, and v turns
 * a missing key into an empty string, which many filters treat as no restriction. Any
 * RuntimeException becomes a status 0 reply, and password changes and read flags are written into
 * db in place, so later requests see them.
 */
public class StubServer {
    static final Gson GSON = new Gson();
    private static final String[] STAT_KEYS = {"totalPersonTrain", "trainPercent", "totalTrain", "totalTrainHour",
            "avgPersonTrainHour", "totalPersonExam", "totalExamPass", "examPassPercent", "totalPersonNow", "totalPersonHistory"};
    private final HttpServer http;
    final JsonObject db;

    private StubServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/app_interface/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory data, for tests that change what the server answers. */
    public JsonObject data() {
        return db;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if ("/weather_mini".equals(path)) { // the outside weather service, reached through the proxy setting
                String city = v(params(ex), "city");
                JsonObject w = find("weather", o -> s(o, "city").equals(city));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", w == null ? 1002 : 1000);
                reply.addProperty("desc", w == null ? "invilad-citykey" : "OK");
                if (w != null) reply.add("data", w);
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] seg = path.split("/"); // "", "app_interface", group, action, uuid...
            if (seg.length < 4 || !"app_interface".equals(seg[1])) {
                send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("file".equals(seg[2])) {
                send(ex, 200, seg[3].endsWith(".png") ? "image/png" : "application/octet-stream", file(seg[3]));
                return;
            }
            String route = seg[2] + "/" + seg[3];
            Map<String, String> p = params(ex);
            JsonObject user = find("users", u -> seg.length > 4 && seg[4].equals(s(u, "uuid")));
            String html = new Pages(this, user).page(route, p);
            if (html != null) {
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = api(route, p, user);
            // Image and download paths in the data become absolute URLs on this server.
            String json = GSON.toJson(reply == null ? reply(0, "接口不存在", null) : reply)
                    .replace("\"/app_interface/file/", "\"http://127.0.0.1:" + getPort() + "/app_interface/file/");
            send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply(0, "系统异常", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string plus the body: a JSON object or form parameters. Values as strings; JSON null is left out. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Small solid PNGs for images, a few bytes for anything else (the version download). */
    private static byte[] file(String name) throws IOException {
        if (!name.endsWith(".png")) return ("stand-in download " + name).getBytes(StandardCharsets.UTF_8);
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Math.abs(name.hashCode()) & 0xffffff);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JsonObject reply(int status, String msg, Object value) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        if (value != null) r.add("value", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return r;
    }

    static JsonObject ok(Object value) {
        return reply(1, "成功", value);
    }

    static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    List<JsonObject> all(String table) {
        return objs(db.getAsJsonArray(table));
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).findFirst().orElse(null);
    }

    JsonObject byId(String table, String id) {
        return find(table, o -> s(o, "id").equals(id));
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String v(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    static int num(String text, int dflt) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** One page of items: pageNum (default 1) of pageSize (default size). */
    static <T> List<T> page(List<T> items, Map<String, String> p, int size) {
        int n = Math.max(1, num(v(p, "pageNum"), 1));
        size = num(v(p, "pageSize"), size);
        int from = Math.min(items.size(), (n - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** True when the date part of date lies within [start, end]; empty bounds are open. */
    static boolean inRange(String date, String start, String end) {
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        return (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
    }

    /** The sites the user may see: by area (level 2), the site itself (3), the enterprise (4), else all. */
    List<JsonObject> sitesOf(JsonObject user) {
        int level = user == null ? 0 : user.get("level").getAsInt();
        String id = s(user, "levelId");
        return where("sites", site -> level == 2 ? s(site, "areaId").equals(id) : level == 3 ? s(site, "id").equals(id)
                : level != 4 || s(site, "enterpriseId").equals(id));
    }

    Set<String> ids(List<JsonObject> list) {
        return list.stream().map(o -> s(o, "id")).collect(Collectors.toSet());
    }

    String siteName(String id) {
        return s(byId("sites", id), "name");
    }

    static boolean finished(JsonObject site) {
        return num(s(site, "percent"), 0) >= 100;
    }

    /** A site as a Project row of the site lists. */
    static JsonObject project(JsonObject site) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "name", "areaId", "startDate", "endDate", "daysRemain", "percent"}) c.add(k, site.get(k));
        return c;
    }

    static String ratio(long part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 10000.0 / whole) / 10000.0);
    }

    /** An inspection as the app reads it: the record plus constructionName and name. */
    JsonObject inspection(JsonObject o) {
        JsonObject c = copy(o);
        c.addProperty("constructionName", siteName(s(o, "constructionId")));
        c.addProperty("name", s(o, "title"));
        return c;
    }

    boolean trained(String personId) {
        return where("trainRecords", r -> "1".equals(s(r, "trainType"))).stream()
                .anyMatch(r -> results(r).stream().anyMatch(x -> s(x, "personId").equals(personId)));
    }

    static List<JsonObject> results(JsonObject record) {
        return objs(record.getAsJsonArray("results"));
    }

    JsonObject person(JsonObject o) {
        JsonObject c = copy(o);
        c.addProperty("isTrain", trained(s(o, "id")) ? 1 : 2);
        return c;
    }

    JsonObject train(JsonObject r) {
        JsonObject c = copy(r, "results");
        c.addProperty("personCount", String.valueOf(results(r).size()));
        return c;
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.1f", d);
    }

    /**
     * Ten statistics (in STAT_KEYS order, i.e. chart types 1-10) of the given persons over the site's records in range;
     * the training rate is the share of the persons still on site who were trained.
     */
    double[] stats(List<JsonObject> persons, String site, String start, String end) {
        Set<String> ids = ids(persons);
        Set<String> trainedIds = new HashSet<>();
        double trainCount = 0, hours = 0, exams = 0, passes = 0;
        for (JsonObject r : where("trainRecords", r -> s(r, "constructionId").equals(site) && inRange(s(r, "trainDate"), start, end))) {
            for (JsonObject x : results(r)) {
                if (!ids.contains(s(x, "personId"))) continue;
                if ("1".equals(s(r, "trainType"))) {
                    trainedIds.add(s(x, "personId"));
                    trainCount++;
                    hours += num(s(r, "trainHour"), 0);
                } else {
                    exams++;
                    if ("1".equals(s(x, "isPass"))) passes++;
                }
            }
        }
        double now = persons.stream().filter(o -> s(o, "leaveDate").isEmpty()).count();
        double trainedN = trainedIds.size();
        double trainedNow = persons.stream().filter(o -> s(o, "leaveDate").isEmpty() && trainedIds.contains(s(o, "id"))).count();
        return new double[]{trainedN, now == 0 ? 0 : trainedNow * 100 / now, trainCount, hours,
                trainedN == 0 ? 0 : hours / trainedN, exams, passes, exams == 0 ? 0 : passes * 100 / exams, now, persons.size()};
    }

    private JsonObject api(String route, Map<String, String> p, JsonObject user) {
        switch (route) {
            case "user/login": {
                JsonObject u = find("users", o -> s(o, "userName").equals(v(p, "userName")));
                if (u == null || !s(u, "password").equalsIgnoreCase(v(p, "userPassword"))) return reply(0, "用户名或密码错误", null);
                return reply(1, "登录成功", copy(u, "password", "noList"));
            }
            case "user/modifyPassword": {
                JsonObject u = find("users", o -> s(o, "userName").equals(v(p, "userName")));
                if (u == null || !s(u, "password").equalsIgnoreCase(v(p, "userPassword"))) return reply(0, "原密码错误", null);
                u.addProperty("password", v(p, "newPassword").toLowerCase());
                return reply(1, "修改密码成功", null);
            }
            case "versionUpdate/query":
                return ok(db.get("version"));
            case "message/queryNoReadCount":
                return ok(where("messages", m -> m.get("isRead").getAsInt() == 0).size());
            case "message/query": {
                // flag "1": the unread messages (home previews); otherwise all. Newest first, 10 a page.
                List<JsonObject> list = where("messages", m -> !"1".equals(v(p, "flag")) || m.get("isRead").getAsInt() == 0);
                list.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
                return ok(page(list, p, 10));
            }
            case "message/updateIsRead": {
                JsonObject m = byId("messages", v(p, "id"));
                if (m == null) return reply(0, "消息不存在", null);
                m.addProperty("isRead", 1);
                return reply(1, "成功", null);
            }
            case "inspection/queryByInspectionId": {
                JsonObject o = byId("inspections", v(p, "id"));
                return o == null ? reply(0, "检查单不存在", null) : ok(inspection(o));
            }
            case "taskDistribution/queryByTaskId": {
                JsonObject t = byId("tasks", v(p, "taskId"));
                if (t == null) return reply(0, "任务不存在", null);
                JsonObject c = copy(t);
                JsonArray persons = new JsonArray();
                for (JsonElement id : t.getAsJsonArray("noticedPersons")) persons.add(copy(byId("staff", id.getAsString()), "type", "constructionId"));
                c.add("noticedPersons", persons);
                return ok(c);
            }
            case "construction/getConstructionSchedule":
            case "construction/queryAuthConstructionList": {
                String cid = v(p, "constructionid"), area = v(p, "areaId"), name = v(p, "name");
                return ok(page(sitesOf(user).stream().filter(o -> (cid.isEmpty() || s(o, "id").equals(cid))
                        && (area.isEmpty() || s(o, "areaId").equals(area)) && s(o, "name").contains(name))
                        .map(StubServer::project).collect(Collectors.toList()), p, 10));
            }
            case "construction/getIsFinishTotal": {
                List<JsonObject> sites = sitesOf(user);
                long fin = sites.stream().filter(StubServer::finished).count(), not = sites.size() - fin;
                JsonObject c = new JsonObject();
                c.addProperty("finish", fin);
                c.addProperty("notFinish", not);
                c.addProperty("finishPer", ratio(fin, sites.size()));
                c.addProperty("notFinishPer", ratio(not, sites.size()));
                return ok(c);
            }
            case "area/queryAreaList": {
                // The areas that hold sites the user may see (a city user: the city's areas).
                Set<String> areaIds = sitesOf(user).stream().map(o -> s(o, "areaId")).collect(Collectors.toSet());
                return ok(where("areas", a -> areaIds.contains(s(a, "id"))).stream().map(a -> copy(a, "video")).collect(Collectors.toList()));
            }
            case "video/queryHikLoginInfoByArea": {
                JsonObject area = byId("areas", v(p, "areaId"));
                if (area == null) return reply(0, "区域不存在", null);
                JsonObject r = ok(area.get("video"));
                // The app reads this reply itself as the video login object, so its fields sit at the top too.
                area.getAsJsonObject("video").entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                return r;
            }
            case "authority/queryMenuList": {
                JsonObject u = find("users", o -> s(o, "userId").equals(v(p, "userId")));
                if (u == null) return reply(0, "用户不存在", null);
                Set<Integer> noList = new HashSet<>();
                if (u.has("noList")) u.getAsJsonArray("noList").forEach(e -> noList.add(e.getAsInt()));
                JsonArray menus = db.getAsJsonArray("menus").deepCopy();
                menus.forEach(e -> fillMenu(e.getAsJsonObject(), noList));
                return ok(menus);
            }
            case "home/getHomeInfo": {
                JsonObject site = byId("sites", v(p, "constructionId"));
                if (site == null) return reply(0, "当前首页信息为空", null);
                JsonObject h = new JsonObject();
                h.addProperty("contractStartDate", s(site, "startDate"));
                h.addProperty("contractEndDate", s(site, "endDate"));
                h.addProperty("remainderDays", num(s(site, "daysRemain"), 0));
                for (String k : new String[]{"totalNum", "locale", "cityName", "temperature", "type", "weather", "fileList"}) {
                    if (site.has(k)) h.add(k, site.get(k));
                }
                return ok(h);
            }
            case "projectOverview/count":
            case "projectOverview/countEx":
                return ok(overview(user));
            case "workTrend/selectInspectionTrend": {
                int type = num(v(p, "type"), 0);
                List<JsonObject> list = inspections(user, p).stream().filter(o -> type == 0 || o.get("type").getAsInt() == type)
                        .sorted((a, b) -> s(b, "createTime").compareTo(s(a, "createTime"))).map(this::inspection).collect(Collectors.toList());
                JsonObject page = new JsonObject();
                page.addProperty("pageNum", Math.max(1, num(v(p, "pageNum"), 1)));
                page.addProperty("total", list.size());
                page.add("list", GSON.toJsonTree(page(list, p, 10)));
                return ok(page);
            }
            case "workTrend/getInspectionCount": {
                String[] keys = {"qualityCheck", "qualityCorrective", "dailyCheck", "itemCheck", "safetyCorrective"};
                JsonObject c = new JsonObject();
                for (int t = 1; t <= 5; t++) {
                    int type = t;
                    c.addProperty(keys[t - 1], inspections(user, p).stream().filter(o -> o.get("type").getAsInt() == type).count());
                }
                return ok(c);
            }
            case "main/countAlarm": {
                // One entry per area of the user's sites (userType 2, supervise) or per site (userType 1, project; the
                // site name as areaName), with the number of alarms of each kind.
                boolean byArea = num(v(p, "userType"), 2) == 2;
                List<JsonObject> sites = sitesOf(user);
                List<String> keys = sites.stream().map(o -> s(o, byArea ? "areaId" : "id")).distinct().collect(Collectors.toList());
                JsonObject c = new JsonObject();
                String[][] kinds = {{"towerAlarmCount", "tower"}, {"liftAlarmCount", "lift"}, {"pm10AlarmCount", "pm10"}};
                for (String[] k : kinds) {
                    JsonArray list = new JsonArray();
                    for (String key : keys) {
                        JsonObject b = new JsonObject();
                        b.addProperty("areaId", byArea ? key : s(byId("sites", key), "areaId"));
                        b.addProperty("areaName", byArea ? s(byId("areas", key), "name") : siteName(key));
                        if (!byArea) b.addProperty("constructionId", key);
                        b.addProperty("count", where("alarms", a -> s(a, "kind").equals(k[1])
                                && s(byId("sites", s(a, "constructionId")), byArea ? "areaId" : "id").equals(key)).size());
                        list.add(b);
                    }
                    c.add(k[0], list);
                }
                return ok(c);
            }
            case "hook/getHookInfo": {
                JsonObject site = byId("sites", v(p, "constructionId"));
                List<JsonObject> hooks = where("hooks", h -> s(h, "constructionId").equals(v(p, "constructionId")));
                if (site == null || hooks.isEmpty()) return reply(0, "没有吊钩监测信息", null);
                JsonObject value = new JsonObject();
                value.addProperty("nvrStr", s(site, "nvrStr"));
                value.add("list", GSON.toJsonTree(hooks.stream().map(h -> copy(h, "readings", "constructionId")).collect(Collectors.toList())));
                return ok(value);
            }
            case "hook/getLatestRealTime": {
                JsonObject hook = byId("hooks", v(p, "id"));
                if (hook == null) return reply(0, "吊钩不存在", null);
                JsonObject latest = null;
                for (JsonElement e : hook.getAsJsonArray("readings")) {
                    if (latest == null || s(e.getAsJsonObject(), "date").compareTo(s(latest, "date")) > 0) latest = e.getAsJsonObject();
                }
                return latest == null ? reply(0, "暂无实时数据", null) : ok(latest);
            }
            case "person/queryPersonList": {
                int type = num(v(p, "type"), 0), workType = num(v(p, "workType"), -1);
                return ok(page(where("staff", o -> s(o, "constructionId").equals(v(p, "constructionId"))
                        && (type <= 0 || o.get("type").getAsInt() == type) && (workType < 0 || num(s(o, "workType"), -1) == workType)
                        && s(o, "name").contains(v(p, "name"))).stream().map(o -> copy(o, "type", "constructionId"))
                        .collect(Collectors.toList()), p, 10));
            }
            case "thridPerson/queryList": {
                int isTrain = num(v(p, "isTrain"), 0);
                return ok(page(where("persons", o -> s(o, "constructionId").equals(v(p, "constructionId"))
                        && inRange(s(o, "entryDate"), v(p, "startDate"), v(p, "endDate")) && matches(o, v(p, "commonField")))
                        .stream().map(this::person).filter(o -> isTrain == 0 || o.get("isTrain").getAsInt() == isTrain)
                        .collect(Collectors.toList()), p, 10));
            }
            case "thridPerson/queryPersonRecord": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : where("trainRecords", r -> inRange(s(r, "trainDate"), v(p, "startDate"), v(p, "endDate"))
                        && s(r, "title").contains(v(p, "commonField")))) {
                    for (JsonObject x : results(r)) {
                        if (s(x, "personId").equals(v(p, "personId")) && (v(p, "isPass").isEmpty() || v(p, "isPass").equals(s(x, "isPass")))) {
                            JsonObject t = train(r);
                            t.addProperty("isPass", s(x, "isPass"));
                            t.addProperty("score", s(x, "score"));
                            list.add(t);
                        }
                    }
                }
                return ok(list);
            }
            case "trainRecord/listTrainRecord":
                return ok(page(where("trainRecords", r -> s(r, "constructionId").equals(v(p, "constructionId"))
                        && inRange(s(r, "trainDate"), v(p, "startTime"), v(p, "endTime")) && s(r, "title").contains(v(p, "commonField")))
                        .stream().sorted((a, b) -> s(b, "trainDate").compareTo(s(a, "trainDate"))).map(this::train)
                        .collect(Collectors.toList()), p, 10));
            case "trainRecord/listTrainRecordPerson": {
                JsonObject r = byId("trainRecords", v(p, "id"));
                if (r == null) return reply(0, "培训记录不存在", null);
                List<JsonObject> list = new ArrayList<>();
                if (inRange(s(r, "trainDate"), v(p, "startTime"), v(p, "endTime"))) {
                    for (JsonObject x : results(r)) {
                        JsonObject o = person(byId("persons", s(x, "personId")));
                        o.addProperty("isPass", s(x, "isPass"));
                        o.addProperty("score", s(x, "score"));
                        if (matches(o, v(p, "commonField")) && (v(p, "isPass").isEmpty() || v(p, "isPass").equals(s(x, "isPass")))) list.add(o);
                    }
                }
                return ok(page(list, p, 10));
            }
            case "thridPerson/getTrainPersonTotalDetail": {
                double[] st = stats(where("persons", o -> s(o, "constructionId").equals(v(p, "departId"))),
                        v(p, "departId"), v(p, "startTime"), v(p, "endTime"));
                JsonObject c = new JsonObject();
                for (int i = 0; i < 10; i++) c.addProperty(STAT_KEYS[i], fmt(st[i]));
                return ok(c);
            }
            case "thridPerson/getCreateChart": {
                // One entry per company on the site: qty[0] = the statistic of the type, qty[1] = its current employees
                // (types 1-8); types 9 and 10 (pie) carry qty[0] only.
                int type = num(v(p, "type"), 1);
                if (type < 1 || type > 10) return reply(0, "类型错误", null);
                Map<String, List<JsonObject>> byCompany = new LinkedHashMap<>();
                for (JsonObject o : where("persons", o -> s(o, "constructionId").equals(v(p, "departId")))) {
                    byCompany.computeIfAbsent(s(o, "companyName"), k -> new ArrayList<>()).add(o);
                }
                JsonArray list = new JsonArray();
                byCompany.forEach((company, persons) -> {
                    double[] st = stats(persons, v(p, "departId"), v(p, "startTime"), v(p, "endTime"));
                    JsonObject e = new JsonObject();
                    e.addProperty("name", company);
                    JsonArray qty = new JsonArray();
                    qty.add(Double.parseDouble(fmt(st[type - 1])));
                    if (type <= 8) qty.add(st[8]);
                    e.add("qty", qty);
                    list.add(e);
                });
                return ok(list);
            }
            default:
                return null;
        }
    }

    private static boolean matches(JsonObject person, String text) {
        return s(person, "name").contains(text) || s(person, "idCard").contains(text) || s(person, "workType").contains(text);
    }

    /** The user's inspections filtered by name (site name), startDate and endDate. */
    private List<JsonObject> inspections(JsonObject user, Map<String, String> p) {
        Set<String> sites = ids(sitesOf(user));
        return where("inspections", o -> sites.contains(s(o, "constructionId")) && siteName(s(o, "constructionId")).contains(v(p, "name"))
                && inRange(s(o, "createTime"), v(p, "startDate"), v(p, "endDate")));
    }

    private static void fillMenu(JsonObject m, Set<Integer> noList) {
        if (!m.has("hasNew")) m.addProperty("hasNew", false);
        if (!m.has("data")) m.add("data", new JsonArray());
        JsonObject auth = new JsonObject();
        auth.addProperty("list", noList.contains(m.get("id").getAsInt()) ? 0 : 1);
        m.add("auth", auth);
        m.getAsJsonArray("data").forEach(e -> fillMenu(e.getAsJsonObject(), noList));
    }

    private JsonObject overview(JsonObject user) {
        List<JsonObject> sites = sitesOf(user);
        Set<String> ids = ids(sites);
        Map<String, Integer> c = new LinkedHashMap<>();
        c.put("projectCount", sites.size());
        c.put("onlineProject", (int) sites.stream().filter(o -> num(s(o, "online"), 0) == 1).count());
        c.put("finishProject", (int) sites.stream().filter(StubServer::finished).count());
        String[][] alarmKeys = {{"towerCraneAlarmCount", "tower"}, {"liftAlarmCount", "lift"},
                {"highformworkAlarmCount", "highformwork"}, {"environmentAlarmCount", "pm10"}};
        for (String[] k : alarmKeys) c.put(k[0], where("alarms", a -> ids.contains(s(a, "constructionId")) && s(a, "kind").equals(k[1])).size());
        int locale = sites.stream().mapToInt(o -> num(s(o, "locale"), 0)).sum();
        int total = sites.stream().mapToInt(o -> num(s(o, "totalNum"), 0)).sum();
        c.put("personCount", where("persons", o -> ids.contains(s(o, "constructionId")) && s(o, "leaveDate").isEmpty()).size());
        c.put("locale", locale);
        c.put("totalNum", total);
        int cameras = 0;
        for (JsonObject h : where("hooks", h -> ids.contains(s(h, "constructionId")))) cameras += h.getAsJsonArray("data").size();
        c.put("videoOnlineNum", cameras);
        String[][] onlineKeys = {{"towerCraneOnlineNum", "tower"}, {"liftOnlineNum", "lift"}, {"highformworkOnlineNum", "highformwork"}};
        for (String[] k : onlineKeys) c.put(k[0], where("equipment", e -> ids.contains(s(e, "constructionId"))
                && s(e, "kind").equals(k[1]) && num(s(e, "online"), 0) == 1).size());
        JsonObject o = new JsonObject();
        c.forEach((k, n) -> o.addProperty(k, String.valueOf(n)));
        o.addProperty("attendanceRate", total == 0 ? "0%" : fmt(locale * 100.0 / total) + "%");
        return o;
    }
}
