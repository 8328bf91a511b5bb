/*
 * Stand-in for the app's cloud servers (account, 4G device cloud, device settings, record and file
 * servers, weather provider, the map SDK's address service), which can't be had. Written from the
 * app's callers, not from the vendor's server: one in-memory server on the ports the code's URLs
 * name answers every path; stubs/server/hosts points
 * the code's host names at this machine (-Djdk.net.hosts.file). Paths and codes: notes-server.md.
 */
package com.pelmenex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Ports of the plain URLs the code names (7789 account, 7790 downloads, 8081 sport, 80). */
    public static final int[] HTTP_PORTS = {7789, 7790, 8081, 80};
    public static final int HTTPS_PORT = 443;
    /** Codes the app's response envelopes test: 0 success, 10404 no data, 50003 wrong password,
     *  50004 account exists, 50012 no such account, 10007 request incomplete, 10402 not paid,
     *  60001 firmware up to date. */
    static final int OK = 0, NO_DATA = 10404, BAD_PWD = 50003, EXISTS = 50004, NO_ACCOUNT = 50012,
            INCOMPLETE = 10007, UNPAID = 10402, UP_TO_DATE = 60001;
    private static final String KEYSTORE = "stubs/server/stubserver.p12";
    private static final char[] KEY_PASS = "stubserver".toCharArray();
    private static final Gson GSON = new Gson();
    /** Stores of commands for a watch: each is kept, in order, none replaces another. */
    private static final String COMMANDS = ".*(command|cmd|device_time).*";

    private static final List<HttpServer> servers = new ArrayList<>();
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private static final Map<String, Boolean> listShaped = new LinkedHashMap<>();
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    private static volatile boolean paid;
    /** The host the request being answered was sent to (the base of the URLs given back). */
    private static String host;
    private static final AtomicLong nextUid = new AtomicLong(100001);

    private StubServer() {}

    /** Starts on the given port and on the ports the code's URLs name; ports taken or not
     *  allowed (80/443 need root) are skipped and said. Calling it again does nothing. */
    public static synchronized void start(int port) {
        if (!servers.isEmpty()) return;
        List<Integer> ports = new ArrayList<>();
        if (port > 0) ports.add(port);
        for (int p : HTTP_PORTS) if (!ports.contains(p)) ports.add(p);
        for (int p : ports) {
            try {
                servers.add(HttpServer.create(new InetSocketAddress(p), 50));
            } catch (IOException e) {
                System.err.println("stub server: port " + p + " not served: " + e.getMessage());
            }
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            servers.add(https);
        } catch (Exception e) {
            System.err.println("stub server: https port " + HTTPS_PORT + " not served: " + e);
        }
        for (HttpServer s : servers) {
            s.createContext("/", StubServer::handle);
            s.start();
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        synchronized (records) {
            accounts.clear();
            records.clear();
            listShaped.clear();
            files.clear();
            paid = false;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server running; stop with Ctrl-C");
    }

    private static SSLContext tls() throws Exception {
        File f = new File(System.getProperty("stubserver.keystore", KEYSTORE));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, KEY_PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEY_PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String method = ex.getRequestMethod();
            synchronized (records) {
                host = ex.getRequestHeaders().getFirst("Host");
                if ("GET".equals(method) && files.containsKey(path)) {
                    send(ex, 200, files.get(path), "application/octet-stream");
                    return;
                }
                if ("PUT".equals(method)) {
                    files.put(path, body);
                    send(ex, 200, json(envelope(OK)), "application/json");
                    return;
                }
                JsonObject reply;
                if (type.startsWith("multipart/")) reply = upload(ex, path, type, body, query);
                else if (type.startsWith("application/x-www-form-urlencoded"))
                    reply = route(method, path, query, formJson(body));
                else reply = route(method, path, query, parse(body));
                send(ex, 200, json(reply), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static JsonObject route(String method, String path, Map<String, String> query, JsonElement body) {
        JsonObject in = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        query.forEach((k, v) -> { if (!in.has(k)) in.addProperty(k, v); });
        switch (path) {
            case "user/register": return register(str(in, "account"), str(in, "password"), false);
            case "user/sync_uid": return register(str(in, "email"), str(in, "pwd"), true);
            case "user/login": return login(str(in, "account"), str(in, "password"));
            case "user/getback_pwd": return envelope(accounts.containsKey(str(in, "email").toLowerCase()) ? OK : NO_ACCOUNT);
            case "user/change_pwd": return changePassword(in);
            case "user/delete": return deleteAccount(in);
            case "device/bind": return bind(in);
            case "device/unbind": return unbind(in);
            case "g4/wearer/bind": case "g4/wearer/update":
            case "g4/contact/add": case "g4/contact/update": case "g4/contact/delete":
                return g4Record(path.substring(0, path.lastIndexOf('/')), path.substring(path.lastIndexOf('/') + 1), in);
            case "pb/history_multi_leads_ecg/date/download":
                return dayTimes("pb/history_multi_leads_ecg", str(in, "device_id"), str(in, "record_date"));
            case "weather/city": return place(str(in, "lat"), str(in, "lng"));
            case "weather/now": return weatherNow(in);
            case "v3/geocode/regeo": return noAddress();
            case "mental_health/upload": // a record per measurement: only the same device's record of the same time is replaced
                records.computeIfAbsent("mental_health", k -> new ArrayList<>()).removeIf(r -> str(r, "uid").equals(str(in, "uid"))
                        && str(r, "data_from").equals(str(in, "data_from")) && str(r, "unixTime").equals(str(in, "unixTime")));
                records.get("mental_health").add(in);
                return envelope(OK);
            case "commodity/price": return dataOf(download(path, query, false), "price");
            case "matress/bodysign/download": return dataOf(download("matress/bodysign", query, false), "rows");
            case "ecg/count/update": return envelope(takeEcgCount(str(in, "uid")) ? OK : NO_DATA);
            case "ecg/ai/analyze": return takeEcgCount(str(in, "uid")) ? ecgAnalysis(in) : envelope(UNPAID);
            case "long_ecg/analyze/result": return ecgDayReport(str(in, "device_id"), str(in, "record_date"));
            case "ecgConsole/sheet/s/report.htm": return ecgReportSheet(str(in, "kdCode"));
            case "ai-nexus/explain": return ecgExplain(str(in, "content"));
            default:
        }
        String key = storeKey(path);
        if (path.endsWith("/check")) return check(path.substring(0, path.length() - 6), in);
        if ("GET".equals(method)) return download(key, query, path.matches(".*\\b(list|range)\\b.*") || query.containsKey("start_date"));
        if (!paid && path.matches("(?i).*(pay|purchase|order).*")) return envelope(UNPAID);
        if (body != null && body.isJsonPrimitive()) in.add("value", body);
        store(key, body != null && body.isJsonArray() ? body : in, query);
        if (path.equals("device/4g/setting/upload") && !str(in, "action").matches("0?")) {
            // the setting that changed (a factory reset's 61 among them) becomes a command for the watch
            JsonObject command = new JsonObject();
            command.addProperty("device_id", str(in, "deviceid"));
            command.addProperty("device_model", str(in, "model"));
            command.add("action", in.get("action"));
            store("pb/command/send", command, query);
        }
        JsonObject reply = envelope(OK);
        if (key.matches(COMMANDS)) {
            // Commands for a watch are kept for it, each in order (it fetches them as a list); the
            // cloud reports them taken.
            JsonObject taken = new JsonObject();
            taken.addProperty("Success", true);
            taken.addProperty("RrpcCode", "SUCCESS");
            reply.add("Data", taken);
        }
        return reply;
    }

    /** A 4G watch's wearers and contacts: a new one gets the next id and its times (a wearer's id is
     *  also the bind's message.data), a change is merged into the record of its id, a delete
     *  removes it; the record is sent back. */
    private static JsonObject g4Record(String key, String op, JsonObject in) {
        List<JsonObject> list = records.computeIfAbsent(key, k -> new ArrayList<>());
        long now = System.currentTimeMillis() / 1000;
        JsonObject reply = envelope(OK), record = null;
        if (op.equals("add") || op.equals("bind")) {
            int id = 1;
            for (JsonObject r : list) id = Math.max(id, Integer.parseInt(str(r, "id")) + 1);
            record = in;
            record.addProperty("id", id);
            record.addProperty("createTime", now);
            list.add(record);
            JsonObject message = new JsonObject();
            message.addProperty("data", id);
            reply.add("message", message);
        } else {
            for (JsonObject r : list) if (str(r, "id").equals(str(in, "id"))) record = r;
            if (record == null) return envelope(NO_DATA);
            if (op.equals("delete")) {
                list.remove(record);
                return reply;
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) record.add(e.getKey(), e.getValue());
        }
        record.addProperty("updateTime", now);
        reply.add("Data", record);
        reply.add("data", record);
        return reply;
    }

    /** Update check (firmware, touch panel): the newest release the vendor posted to the same
     *  path without "/check" whose fields agree with the request's; 0 with it when it is newer than
     *  the request's fw_version (or either has none), 60001 when the device is up to date. */
    private static JsonObject check(String key, JsonObject in) {
        JsonObject newest = null;
        for (JsonObject r : records.getOrDefault(key, new ArrayList<>())) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                String v = field(r, e.getKey());
                if (v != null && !e.getKey().equals("fw_version") && e.getValue().isJsonPrimitive()
                        && !v.equals(e.getValue().getAsString())) match = false;
            }
            if (match && (newest == null || compareVersions(str(r, "fw_version"), str(newest, "fw_version")) >= 0))
                newest = r;
        }
        if (newest == null) return envelope(NO_DATA);
        String have = str(in, "fw_version"), offered = str(newest, "fw_version");
        if (!have.isEmpty() && !offered.isEmpty() && compareVersions(offered, have) <= 0) return envelope(UP_TO_DATE);
        JsonObject reply = envelope(OK);
        for (String name : new String[]{"firmware", "newTp", "Data", "data"}) reply.add(name, newest);
        // the Actions watches' check reads the release's own fields (upgrade, changelog) at the top
        for (String name : new String[]{"upgrade", "changelog", "changelog_type"}) if (newest.has(name)) reply.add(name, newest.get(name));
        return reply;
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** Billing stand-in: payments and purchases are refused (UNPAID) unless a test sets this. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** "x/upload", "x/download/range" and "x" all name the store of x. */
    static String storeKey(String path) {
        return path.replaceAll("/(upload|download|list)(/.*)?$", "");
    }

    private static JsonObject register(String account, String password, boolean orLogin) {
        if (account.isEmpty() || password.isEmpty()) return envelope(INCOMPLETE);
        JsonObject known = accounts.get(account.toLowerCase());
        if (known != null) return orLogin ? login(account, password) : envelope(EXISTS);
        JsonObject a = new JsonObject();
        a.addProperty("uid", nextUid.getAndIncrement());
        a.addProperty("password", password);
        accounts.put(account.toLowerCase(), a);
        return withUid(OK, a);
    }

    private static JsonObject login(String account, String password) {
        JsonObject a = accounts.get(account.toLowerCase());
        if (a == null) return envelope(NO_ACCOUNT);
        return str(a, "password").equals(password) ? withUid(OK, a) : envelope(BAD_PWD);
    }

    private static JsonObject changePassword(JsonObject in) {
        JsonObject a = byUid(str(in, "uid"));
        if (a == null) return envelope(NO_ACCOUNT);
        if (!str(a, "password").equals(str(in, "old_password"))) return envelope(BAD_PWD);
        if (str(in, "new_password").isEmpty()) return envelope(INCOMPLETE);
        a.addProperty("password", str(in, "new_password"));
        return envelope(OK);
    }

    /** Deletes by uid or by e-mail (the app checks the password first); the account's records
     *  and bindings go too. */
    private static JsonObject deleteAccount(JsonObject in) {
        String uid = str(in, "uid");
        JsonObject a = uid.isEmpty() ? accounts.get(str(in, "email").toLowerCase()) : byUid(uid);
        if (a == null) return envelope(NO_ACCOUNT);
        String id = str(a, "uid");
        accounts.values().remove(a);
        for (List<JsonObject> list : records.values()) list.removeIf(r -> id.equals(field(r, "uid")));
        return envelope(OK);
    }

    private static JsonObject bind(JsonObject in) {
        if (str(in, "device_id").isEmpty() || str(in, "uid").isEmpty()) return envelope(INCOMPLETE);
        store("device/bind", in, new LinkedHashMap<>());
        JsonObject reply = envelope(OK);
        reply.add("Data", in);
        reply.add("data", in);
        return reply;
    }

    private static JsonObject unbind(JsonObject in) {
        List<JsonObject> list = records.get("device/bind");
        String device = str(in, "device_id"), uid = str(in, "uid");
        boolean gone = list != null && list.removeIf(r -> device.equals(field(r, "deviceid"))
                && (uid.isEmpty() || uid.equals(field(r, "uid"))));
        return envelope(gone ? OK : NO_DATA);
    }

    /** Objects replace the stored one with the same uid, device, date and seq (commands excepted); the query's
     *  values are kept on each record so that a download with the same query finds it. */
    private static void store(String key, JsonElement body, Map<String, String> query) {
        List<JsonObject> list = records.computeIfAbsent(key, k -> new ArrayList<>());
        List<JsonElement> items = new ArrayList<>();
        if (body != null && body.isJsonArray()) body.getAsJsonArray().forEach(items::add);
        else if (body != null && !body.isJsonNull()) items.add(body);
        listShaped.put(key, body != null && body.isJsonArray() || key.matches(COMMANDS) || listShaped.getOrDefault(key, false));
        for (JsonElement e : items) {
            JsonObject r;
            if (e.isJsonObject()) r = e.getAsJsonObject();
            else {
                r = new JsonObject();
                r.add("value", e);
            }
            query.forEach((k, v) -> { if (field(r, k) == null) r.addProperty(k, v); });
            if (!key.matches(COMMANDS)) list.removeIf(old -> sameRecord(old, r));
            list.add(r);
        }
    }

    private static boolean sameRecord(JsonObject a, JsonObject b) {
        boolean any = false;
        for (String id : new String[]{"uid", "deviceid", "sn", "recorddate", "seq", "id"}) {
            String x = field(a, id), y = field(b, id);
            if (x == null && y == null) continue;
            if (x == null || !x.equals(y)) return false;
            any = true;
        }
        return any;
    }

    /** A query value filters on the record field of the same name (case and "_" ignored). */
    private static JsonObject download(String key, Map<String, String> query, boolean asList) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records.getOrDefault(key, new ArrayList<>())) {
            boolean match = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                String v = field(r, q.getKey());
                if (v != null && !v.equals(q.getValue())) match = false;
            }
            // A start_date/end_date query keeps the records whose date falls within.
            String day = str(r, "date");
            if (query.containsKey("start_date") && !day.isEmpty() && (day.compareTo(query.get("start_date")) < 0
                    || day.compareTo(query.getOrDefault("end_date", "~") + "~") > 0)) match = false;
            if (match) found.add(r);
        }
        if (found.isEmpty()) return envelope(NO_DATA);
        JsonObject reply = envelope(OK);
        if (asList || listShaped.getOrDefault(key, false)) {
            JsonArray arr = new JsonArray();
            found.forEach(arr::add);
            reply.add("Data", arr);
            reply.add("data", arr);
        } else {
            JsonObject last = found.get(found.size() - 1);
            for (Map.Entry<String, JsonElement> e : last.entrySet())
                if (!reply.has(e.getKey())) reply.add(e.getKey(), e.getValue());
            reply.add("Data", last);
            reply.add("data", last);
        }
        return reply;
    }

    /** The times of the records a watch uploaded on one day (their record_date starts with the
     *  day), in order: the 4G cloud's list of a day's multi-lead ECG recordings. */
    private static JsonObject dayTimes(String key, String device, String day) {
        java.util.TreeSet<String> times = new java.util.TreeSet<>();
        for (JsonObject r : records.getOrDefault(key, new ArrayList<>()))
            if (device.equals(field(r, "device_id")) && str(r, "record_date").startsWith(day)) times.add(str(r, "record_date"));
        if (times.isEmpty()) return envelope(NO_DATA);
        JsonArray list = new JsonArray();
        times.forEach(list::add);
        JsonObject reply = envelope(OK);
        reply.add("Data", list);
        return reply;
    }

    /** The stored record's field as the answer's Data, the bare value the app reads there: the
     *  price (fen) posted to commodity/price/upload, the rows a mattress posted for a day to
     *  matress/bodysign/upload ({sn, record_date, rows: [[time, time text, bed, heart, breath, ...]]}). */
    private static JsonObject dataOf(JsonObject reply, String name) {
        if (reply.has(name)) reply.add("Data", reply.get(name));
        return reply;
    }

    /** Takes one ECG analysis off the counts of the uid (the ecg/count record a run posts to
     *  ecg/count/upload; purchases stay unpaid); false when none is left. */
    private static boolean takeEcgCount(String uid) {
        for (JsonObject r : records.getOrDefault("ecg/count", new ArrayList<>())) {
            String count = field(r, "count");
            if (uid.equals(field(r, "uid")) && count != null && Integer.parseInt(count) > 0) {
                r.addProperty("count", Integer.parseInt(count) - 1);
                return true;
            }
        }
        return false;
    }

    /** The ECG AI analysis without a model: the heart rate is counted from the R peaks of the posted
     *  samples (250 a second); the other values are "not measured" and no label is found ("NO"). */
    private static JsonObject ecgAnalysis(JsonObject in) {
        JsonArray data = in.has("data") && in.get("data").isJsonArray() ? in.getAsJsonArray("data") : new JsonArray();
        int[] x = new int[data.size()];
        for (int i = 0; i < x.length; i++) x[i] = data.get(i).getAsInt();
        int heart = heartRate(x, 250);
        JsonObject result = new JsonObject();
        result.addProperty("analyzable", heart > 0);
        result.addProperty("avgHr", heart);
        result.addProperty("avgHrDescription", heart == 0 ? "" : heart < 60 ? "LOW" : heart > 100 ? "HIGH" : "NORMAL");
        for (String name : new String[]{"avgPDescription", "avgPrIntervalsDescription", "avgQrsDescription",
                "avgQtcDescription", "scoreDescription", "actionSuggestion"}) result.addProperty(name, "");
        JsonArray none = new JsonArray();
        none.add("NO");
        result.add("diagLabels", none);
        JsonObject found = new JsonObject();
        found.add("ai_result", none);
        found.addProperty("heart", heart);
        found.add("heartResult", result);
        JsonObject reply = envelope(OK);
        reply.add("Data", found);
        return reply;
    }

    /** Beats a minute counted from the R peaks (above 60% of the range, 200 ms apart at least) of
     *  samples taken [rate] times a second; 0 with fewer than two peaks. */
    private static int heartRate(int[] x, int rate) {
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (int v : x) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        int first = -1, last = -1, peaks = 0;
        for (int i = 1; i + 1 < x.length; i++) {
            boolean peak = max > min && x[i] > min + 0.6 * (max - min) && x[i] >= x[i - 1] && x[i] > x[i + 1];
            if (peak && (last < 0 || i - last >= rate / 5)) {
                if (first < 0) first = i;
                last = i;
                peaks++;
            }
        }
        return peaks > 1 ? Math.round(60f * rate * (peaks - 1) / (last - first)) : 0;
    }

    /** The 4G cloud's analysis of a multi-lead ECG day handed in to long_ecg/analyze/submit, in the
     *  shape the report screen reads: the day's recordings the watch uploaded are listed and the
     *  heart rate is counted from lead I of those carrying plain samples (3-byte samples, I, II, V in
     *  turn, 250 a second; packed ones are not unpacked); the findings become the report's text and
     *  a PDF, kept under the report's code for the report service. Not handed in, or nothing
     *  recorded that day: no data. */
    private static JsonObject ecgDayReport(String device, String day) {
        boolean handedIn = false;
        for (JsonObject r : records.getOrDefault("long_ecg/analyze/submit", new ArrayList<>()))
            handedIn |= device.equals(field(r, "deviceid")) && day.equals(field(r, "record_date"));
        java.util.TreeSet<String> times = new java.util.TreeSet<>();
        int rated = 0, sum = 0;
        for (JsonObject r : records.getOrDefault("pb/history_multi_leads_ecg", new ArrayList<>())) {
            if (!device.equals(field(r, "device_id")) || !str(r, "record_date").startsWith(day)) continue;
            times.add(str(r, "record_date"));
            int heart = heartRate(leadOne(str(r, "pb_binary")), 250);
            if (heart > 0) {
                rated++;
                sum += heart;
            }
        }
        if (!handedIn || times.isEmpty()) return envelope(NO_DATA);
        int heart = rated == 0 ? 0 : Math.round((float) sum / rated);
        String code = device + "-" + day.replace("-", "");
        String from = times.first().substring(day.length()).trim(), to = times.last().substring(day.length()).trim();
        String txt = "共" + times.size() + "段记录（" + from + "至" + to + "）" + (heart > 0 ? "，平均心率" + heart + "次/分" : "，未能计数心率");
        String file = "files/ecg3report/" + code + ".pdf";
        files.put(file, pdf("Multi-lead ECG report " + code, "Recordings: " + times.size() + ", " + from + " - " + to,
                "Average heart rate: " + (heart > 0 ? heart + " bpm" : "not counted")));
        JsonObject report = new JsonObject();
        report.addProperty("DeviceId", device);
        report.addProperty("RecordDate", day);
        report.addProperty("Kdcode", code);
        report.addProperty("File_url", "http://" + host + "/" + file);
        report.addProperty("Txt", txt);
        report.addProperty("Token", "report-" + code);
        report.addProperty("StartDate", seconds(times.first()));
        report.addProperty("EndDate", seconds(times.last()));
        report.addProperty("AuditDate", System.currentTimeMillis() / 1000);
        store("long_ecg/analyze/result", report, new LinkedHashMap<>());
        JsonObject reply = envelope(OK);
        reply.add("Data", report);
        return reply;
    }

    /** Lead I of a multi-lead recording (the hex HisData the watch uploads) when it carries plain
     *  samples; none when it is packed or unreadable. */
    private static int[] leadOne(String hex) {
        try {
            com.pelmenex.ble_module.proto.base.HisDataOuterClass.HisDataECGThree ecg = com.pelmenex.ble_module.proto.base
                    .HisDataOuterClass.HisData.parseFrom(java.util.HexFormat.of().parseHex(hex)).getEcgThree();
            if (ecg.getDataLen() == 8 || ecg.getDataLen() == 25 || ecg.getDataLen() == 50) return new int[0];
            byte[] b = ecg.getRawData().toByteArray();
            int[] x = new int[b.length / 9];
            for (int i = 0; i < x.length; i++) {
                int v = (b[9 * i] & 0xff) << 16 | (b[9 * i + 1] & 0xff) << 8 | (b[9 * i + 2] & 0xff);
                x[i] = v >= 0x800000 ? v - 0x1000000 : v;
            }
            return x;
        } catch (Exception unreadable) {
            return new int[0];
        }
    }

    /** Seconds of a "yyyy-MM-dd HH:mm:ss" time on this machine's clock. */
    private static long seconds(String time) {
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** A one-page PDF showing the lines (plain ASCII text). */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The ECG report service's sheet of a report code (code 1 with it in obj, the shape the report
     *  screens read): the findings of the 4G cloud's analysis that gave the code. */
    private static JsonObject ecgReportSheet(String kdCode) {
        JsonObject reply = new JsonObject();
        for (JsonObject r : records.getOrDefault("long_ecg/analyze/result", new ArrayList<>())) {
            if (!kdCode.equals(str(r, "kdcode"))) continue;
            JsonObject params = new JsonObject(), sheet = new JsonObject();
            params.addProperty("conclusion", str(r, "txt"));
            sheet.addProperty("reportUrl", str(r, "file_url"));
            sheet.add("params", params);
            sheet.addProperty("ecgId", kdCode);
            sheet.addProperty("kdCode", kdCode);
            for (String date : new String[]{"startDate", "endDate", "auditDate"}) sheet.addProperty(date, Long.parseLong(str(r, date)));
            reply.addProperty("code", 1);
            reply.add("obj", sheet);
            return reply;
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "no report " + kdCode);
        return reply;
    }

    /** The plain-language reading of a report's text without a language model, in the lines the AI
     *  screen reads (a heading, the level, a heading, the finding, then "(Qn)" questions and "(An)"
     *  answers): the level and finding follow the average heart rate the text gives (60-100 normal). */
    private static JsonObject ecgExplain(String content) {
        JsonObject reply = new JsonObject();
        if (content.isEmpty()) {
            reply.addProperty("code", 0);
            reply.addProperty("msg", "no report text");
            return reply;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("平均心率(\\d+)").matcher(content);
        int heart = m.find() ? Integer.parseInt(m.group(1)) : 0;
        boolean normal = heart >= 60 && heart <= 100;
        String level = heart == 0 ? "未知" : normal ? "正常" : heart >= 50 && heart <= 120 ? "轻微" : "中等";
        String finding = heart == 0 ? "报告没有给出心率，无法判断。"
                : "平均心率" + heart + "次/分，" + (normal ? "在" : heart < 60 ? "低于" : "高于") + "60-100次/分的正常范围" + (normal ? "内。" : "。");
        reply.addProperty("code", 1);
        reply.addProperty("content", "结论\n" + level + "\n分析\n" + finding + "\n(Q1)报告说了什么？\n(A1)" + content
                + "\n(Q2)需要就医吗？\n(A2)" + (normal ? "心率正常，按时复查即可。" : "心率不在正常范围或未能判断，请咨询医生。"));
        return reply;
    }

    /** The map SDK's address lookup (v3/geocode/regeo): the stand-in has no map data, so it
     *  answers as the service does where it finds no address. */
    private static JsonObject noAddress() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        JsonObject found = new JsonObject();
        found.add("formatted_address", new JsonArray());
        found.add("addressComponent", new JsonObject());
        o.add("regeocode", found);
        return o;
    }

    /** The weather provider's place: the point asked about or, with none, the caller's own place;
     *  callers are on this machine, whose place is its time zone's row in the system's zone1970.tab
     *  (a zone without a row: its offset's meridian at the equator). Country and city are those of
     *  the table's row nearest to the point. */
    private static JsonObject place(String lat, String lng) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/usr/share/zoneinfo/zone1970.tab")))
                if (!line.startsWith("#")) rows.add(line.split("\t"));
        } catch (IOException e) {
            return envelope(NO_DATA);
        }
        double[] at = null;
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        if (!lat.isEmpty() && !lng.isEmpty()) at = new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        for (String[] r : rows) if (at == null && r[2].equals(zone.getID())) at = coordinates(r[1]);
        if (at == null) at = new double[]{0, zone.getOffset(System.currentTimeMillis()) / 240000.0};
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] r : rows) {
            double[] c = coordinates(r[1]);
            double dLat = c[0] - at[0], dLng = (c[1] - at[1]) * Math.cos(Math.toRadians(at[0]));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = r;
            }
        }
        JsonObject reply = envelope(OK);
        reply.addProperty("lat", at[0]);
        reply.addProperty("lng", at[1]);
        reply.addProperty("country", nearest[0].split(",")[0]);
        reply.addProperty("city", nearest[2].substring(nearest[2].lastIndexOf('/') + 1).replace('_', ' '));
        return reply;
    }

    /** ISO 6709 degrees of zone1970.tab (+DDMM+DDDMM or +DDMMSS+DDDMMSS). */
    private static double[] coordinates(String iso) {
        int split = Math.max(iso.lastIndexOf('+'), iso.lastIndexOf('-'));
        return new double[]{degrees(iso.substring(0, split), 2), degrees(iso.substring(split), 3)};
    }

    private static double degrees(String s, int width) {
        double d = Integer.parseInt(s.substring(1, 1 + width)) + Integer.parseInt(s.substring(1 + width, 3 + width)) / 60.0
                + (s.length() > 3 + width ? Integer.parseInt(s.substring(3 + width)) / 3600.0 : 0);
        return s.charAt(0) == '-' ? -d : d;
    }

    /** The weather now at the posted place (lat, lon) and time (timestamp, ms), in the shape the
     *  app reads: the stand-in has no observations, so the temperature is a climate estimate
     *  (colder away from the equator, the hemisphere's season, the local hour) under clear skies. */
    private static JsonObject weatherNow(JsonObject in) {
        double lat = Double.parseDouble(str(in, "lat")), lon = Double.parseDouble(str(in, "lon"));
        String ms = str(in, "timestamp");
        java.time.ZonedDateTime t = java.time.Instant.ofEpochMilli(ms.isEmpty() ? System.currentTimeMillis() : Long.parseLong(ms))
                .atZone(java.time.ZoneOffset.UTC);
        double hour = ((t.getHour() + t.getMinute() / 60.0 + lon / 15) % 24 + 24) % 24;
        double temp = 28 - 0.1 * Math.abs(lat) - 0.0065 * lat * lat
                - 0.3 * lat * Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.25)
                + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        JsonObject now = new JsonObject();
        now.addProperty("condition", "clear");
        now.addProperty("temp", String.valueOf(Math.round(temp)));
        JsonObject city = new JsonObject();
        city.addProperty("name", str(in, "city"));
        JsonObject data = new JsonObject();
        data.add("condition", now);
        data.add("city", city);
        JsonObject rc = new JsonObject();
        rc.addProperty("c", 0);
        JsonObject reply = envelope(OK);
        reply.add("rc", rc);
        reply.add("data", data);
        return reply;
    }

    /** Keeps the file part under files/; its URL comes back in "url" and in Data. */
    private static JsonObject upload(HttpExchange ex, String path, String type, byte[] body, Map<String, String> query) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        query.forEach(fields::addProperty);
        String url = null;
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String file = "files/" + files.size() + "-" + head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                files.put(file, content);
                String host = ex.getRequestHeaders().getFirst("Host");
                url = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host + "/" + file;
            } else {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (url == null) return envelope(INCOMPLETE);
        fields.addProperty("url", url);
        store(storeKey(path), fields, new LinkedHashMap<>());
        JsonObject reply = envelope(OK);
        reply.addProperty("url", url);
        reply.addProperty("Data", url);
        reply.addProperty("data", url);
        return reply;
    }

    private static JsonObject envelope(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", code);
        o.addProperty("retCode", code);
        return o;
    }

    private static JsonObject withUid(int code, JsonObject account) {
        JsonObject o = envelope(code);
        o.add("uid", account.get("uid"));
        return o;
    }

    private static JsonObject byUid(String uid) {
        for (JsonObject a : accounts.values()) if (str(a, "uid").equals(uid)) return a;
        return null;
    }

    /** The value of a field whose name matches ignoring case and "_", as text; null if none. */
    private static String field(JsonObject o, String name) {
        String want = name.replace("_", "").toLowerCase();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().replace("_", "").toLowerCase().equals(want) && e.getValue().isJsonPrimitive())
                return e.getValue().getAsString();
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        String v = field(o, name);
        return v == null ? "" : v;
    }

    private static JsonElement parse(byte[] body) {
        if (body.length == 0) return null;
        String text = new String(body, StandardCharsets.UTF_8);
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return new JsonPrimitive(java.util.Base64.getEncoder().encodeToString(body));
        }
    }

    private static JsonObject formJson(byte[] body) {
        JsonObject o = new JsonObject();
        form(new String(body, StandardCharsets.UTF_8)).forEach(o::addProperty);
        return o;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
