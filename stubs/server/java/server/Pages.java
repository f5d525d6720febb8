/*
 * Stands in for the web pages of the app's backend (which can't be had) that the app opens in WebViewActivity:
 * plain HTML pages (a title and a table) made from the same data as StubServer's replies.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.s;
import static server.StubServer.v;

/**
 * Builds each page by resolving the requested sites from the parameters, then querying
 * StubServer's in-memory tables through where, byId and siteName and rendering rows into one
 * bordered HTML table via html, which escapes each cell and adds a single no-data row when empty.
 * Routes it does not know return null, which lets StubServer fall through to its JSON handlers.
 * The alarm routes share one filter by alarm kind, visible site and an optional equipmentId; the
 * person page reuses StubServer.stats, columns 8 and 0 being people on site and trained people.
 */
class Pages {
    private final StubServer srv;
    private final JsonObject user;

    Pages(StubServer srv, JsonObject user) {
        this.srv = srv;
        this.user = user;
    }

    /** The page for route, or null when route is not a page. */
    String page(String route, Map<String, String> p) {
        List<JsonObject> sites = sites(p);
        Set<String> ids = srv.ids(sites);
        List<String[]> rows = new ArrayList<>();
        switch (route) {
            case "route/toEchartsItems":
                for (JsonObject e : srv.where("equipment", e -> ids.contains(s(e, "constructionId")))) {
                    rows.add(new String[]{srv.siteName(s(e, "constructionId")), s(e, "name"), s(e, "model"), kind(s(e, "kind")),
                            "1".equals(s(e, "online")) ? "在线" : "离线"});
                }
                return html("项目设备", rows, "项目", "设备", "型号", "类型", "状态");
            case "route/toEchartsCheck":
                for (JsonObject site : sites) {
                    String[] row = new String[6];
                    row[0] = s(site, "name");
                    for (int t = 1; t <= 5; t++) {
                        String type = String.valueOf(t);
                        row[t] = String.valueOf(srv.where("inspections", o -> s(o, "constructionId").equals(s(site, "id"))
                                && s(o, "type").equals(type)).size());
                    }
                    rows.add(row);
                }
                return html("检查趋势", rows, "项目", "质量检查", "质量整改", "日常检查", "分项检查", "安全整改");
            case "route/toEchartsPerson":
                for (JsonObject site : sites) {
                    List<JsonObject> persons = srv.where("persons", o -> s(o, "constructionId").equals(s(site, "id")));
                    double[] st = srv.stats(persons, s(site, "id"), "", "");
                    rows.add(new String[]{s(site, "name"), s(site, "totalNum"), s(site, "locale"), StubServer.fmt(st[8]),
                            StubServer.fmt(st[0])});
                }
                return html("人员统计", rows, "项目", "最高人力", "当前人力", "实名在场", "已培训");
            case "projectSchedule/toProgress":
                for (JsonObject o : sites) {
                    rows.add(new String[]{s(o, "name"), s(o, "startDate"), s(o, "endDate"), s(o, "daysRemain"), s(o, "percent") + "%"});
                }
                return html("工程进度", rows, "项目", "开工日期", "竣工日期", "剩余天数", "进度");
            case "environment/toReport":
                for (JsonObject o : srv.where("environment", o -> ids.contains(s(o, "constructionId")))) {
                    rows.add(new String[]{srv.siteName(s(o, "constructionId")), s(o, "time"), s(o, "pm25"), s(o, "pm10"),
                            s(o, "noise"), s(o, "temperature"), s(o, "humidity")});
                }
                return html("环境监测", rows, "项目", "时间", "PM2.5", "PM10", "噪声(dB)", "温度(°C)", "湿度(%)");
            case "environment/toAlarm":
                return alarms("环境预警", "pm10", ids, "");
            case "towercrane/toTowercrane":
                return alarms("塔吊预警", "tower", ids, "");
            case "lift/toLift":
                return alarms("升降机预警", "lift", ids, "");
            case "equipmentRegister/toTcDetail":
                return alarms("塔吊预警", "tower", ids, v(p, "equipmentId"));
            case "equipmentRegister/toLiftDetail":
                return alarms("升降机预警", "lift", ids, v(p, "equipmentId"));
            default:
                return null;
        }
    }

    /** constructionId (when it names a site), else areaId, else the user's sites. */
    private List<JsonObject> sites(Map<String, String> p) {
        JsonObject site = srv.byId("sites", v(p, "constructionId"));
        List<JsonObject> list = new ArrayList<>();
        if (site != null) {
            list.add(site);
            return list;
        }
        for (JsonObject o : srv.sitesOf(user)) {
            if (v(p, "areaId").isEmpty() || s(o, "areaId").equals(v(p, "areaId"))) list.add(o);
        }
        return list;
    }

    private String alarms(String title, String kind, Set<String> sites, String equipmentId) {
        List<String[]> rows = new ArrayList<>();
        for (JsonObject a : srv.where("alarms", a -> s(a, "kind").equals(kind) && sites.contains(s(a, "constructionId"))
                && (equipmentId.isEmpty() || s(a, "equipmentId").equals(equipmentId)))) {
            rows.add(new String[]{srv.siteName(s(a, "constructionId")), s(srv.byId("equipment", s(a, "equipmentId")), "name"),
                    s(a, "time"), s(a, "content")});
        }
        return html(title, rows, "项目", "设备", "时间", "内容");
    }

    private static String kind(String kind) {
        return "tower".equals(kind) ? "塔吊" : "lift".equals(kind) ? "升降机" : "高支模";
    }

    private static String html(String title, List<String[]> rows, String... head) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3><table border=\"1\"><tr>");
        for (String h : head) b.append("<th>").append(esc(h)).append("</th>");
        b.append("</tr>");
        for (String[] r : rows) {
            b.append("<tr>");
            for (String c : r) b.append("<td>").append(esc(c)).append("</td>");
            b.append("</tr>");
        }
        if (rows.isEmpty()) b.append("<tr><td colspan=\"").append(head.length).append("\">暂无数据</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
