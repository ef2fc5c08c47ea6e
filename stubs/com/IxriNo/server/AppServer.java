// Stand-in for the app's own server, which can't be had: a small HTTP server on this machine only
// (127.0.0.1) that answers the calls of MVP_Model.ApiProvider from what it keeps in a folder it is
// given (db.json, and the uploaded files under files/). Its fixed data (the app version at first,
// random user names and heads, writing and template classes with their copywriting and chat
// templates, business-card tags) is seed.json and heads/ beside this file. Every answer is {"code":0,"msg":...,"data":...}, or {"code":1,"msg":...}
// when it says no. A purchase is never paid and every authorization code is refused: only a test's
// own call (grantVip) makes a user VIP.
package com.IxriNo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    private static final File SEED_DIR = new File("stubs/com/IxriNo/server");
    private static final List<String> LIST_KEYS = Arrays.asList("banners", "details", "images", "pics", "tagIds");

    private final HttpServer server;
    private final File dbFile;
    private final File filesDir;
    private final JsonObject seed;
    private final JsonObject db;
    /**
     * The VIP grants of grantVip, by user id: kept in memory only, so no stored data makes a VIP.
     */
    private final Map<String, String> vipGrants = new HashMap<>();

    /**
     * Standalone start: AppServer [port] [folder], by default 8765 and target/server-data.
     */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                new File(args.length > 1 ? args[1] : "target/server-data"));
        server.start();
        System.out.println("AppServer at " + server.getUrl());
    }

    /**
     * A server on 127.0.0.1:port (0 picks a free port) keeping its data in folder.
     */
    public AppServer(int port, File folder) throws IOException {
        filesDir = new File(folder, "files");
        filesDir.mkdirs();
        seed = read(new File(SEED_DIR, "seed.json"));
        dbFile = new File(folder, "db.json");
        db = dbFile.exists() ? read(dbFile) : new JsonObject();
        if (!db.has("users")) {
            db.add("users", new JsonObject());
            db.add("feedback", new JsonArray());
            db.add("version", seed.get("version"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * For tests only: the user of this token becomes VIP until expireTime ("" = no limit), as if
     * the code had been used.
     */
    public synchronized void grantVip(String token, String code, String expireTime) throws IOException {
        JsonObject user = user(token);
        vipGrants.put(user.get("id").getAsString(), expireTime);
        JsonObject record = new JsonObject();
        record.addProperty("useTime", now("yyyy-MM-dd HH:mm:ss"));
        record.addProperty("code", code);
        record.addProperty("expireTime", expireTime);
        record.addProperty("status", "1");
        list(user, "authCodes").add(record);
        save();
    }

    /**
     * Publishes a release: the version the update check compares with the app's versionCode.
     */
    public synchronized void setVersion(int id, String content, String downloadUrl) throws IOException {
        JsonObject version = new JsonObject();
        version.addProperty("id", id);
        version.addProperty("content", content);
        version.addProperty("downloadUrl", downloadUrl);
        db.add("version", version);
        save();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/heads/")) {
                String name = path.substring(7);
                File file = new File(path.startsWith("/files/") ? filesDir : new File(SEED_DIR, "heads"), name);
                if (name.contains("/") || name.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!"/file/upload".equals(path)) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject answer = answer(path, exchange.getRequestHeaders().getFirst("token"), params, body);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "application/json; charset=utf-8", fail("服务器错误：" + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, String token, Map<String, String> p, byte[] body) throws IOException {
        switch (path) {
            case "/app/version":
                return ok(db.get("version"));
            case "/user/random":
                return ok(randomUsers());
            case "/classify/writing":
                return ok(seed.get("writingClasses"));
            case "/classify/template":
                return ok(seed.get("templateClasses"));
            case "/vcard/tags":
                return ok(seed.get("vcardTags"));
            case "/template/list":
                return ok(ofClass(seed.getAsJsonArray("templates"), p.get("classId")));
            case "/writing/list":
                return ok(ofClass(seed.getAsJsonArray("writings"), p.get("classId")));
        }
        JsonObject user = user(token);
        if (user == null) {
            return fail("请先登录");
        }
        switch (path) {
            case "/user/info":
                return ok(userInfo(user));
            case "/user/update":
                user.addProperty("head", p.getOrDefault("head", ""));
                user.addProperty("username", p.getOrDefault("username", ""));
                save();
                return ok(userInfo(user));
            case "/user/authCode/use":
                return fail(p.getOrDefault("code", "").trim().isEmpty() ? "请输入授权码" : "授权码无效");
            case "/user/authCode/record":
                return ok(page(list(user, "authCodes"), p));
            case "/user/resetTime/buy":
                return buyResetTime(user, p.getOrDefault("payType", ""));
            case "/user/device/reset":
                if (user.get("resetCount").getAsInt() < 1) {
                    return fail("没有剩余的重置次数");
                }
                user.addProperty("resetCount", user.get("resetCount").getAsInt() - 1);
                save();
                return ok(userInfo(user));
            case "/user/withdrawAccount/save":
                if (!"1".equals(p.get("type")) && !"2".equals(p.get("type"))) {
                    return fail("账户类型错误");
                }
                object(user, "withdrawAccounts").add(p.get("type"), record(new JsonObject(), p));
                save();
                return ok(object(user, "withdrawAccounts").get(p.get("type")));
            case "/feedback/submit":
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                JsonObject feedback = record(new JsonObject(), p);
                feedback.addProperty("userId", user.get("id").getAsInt());
                feedback.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
                db.getAsJsonArray("feedback").add(feedback);
                save();
                return ok(feedback);
            case "/file/upload":
                String name = nextId() + "_" + p.getOrDefault("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(filesDir, name).toPath(), body);
                JsonArray urls = new JsonArray();
                urls.add(getUrl() + "/files/" + name);
                return ok(urls);
            case "/product/add":
            case "/case/add":
                JsonObject created = record(new JsonObject(), p);
                created.addProperty("id", String.valueOf(nextId()));
                list(user, path.startsWith("/product") ? "products" : "cases").add(created);
                save();
                return ok(created);
            case "/product/update":
            case "/case/update":
                for (JsonElement item : list(user, path.startsWith("/product") ? "products" : "cases")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                        record(item.getAsJsonObject(), p);
                        save();
                        return ok(item);
                    }
                }
                return fail("记录不存在");
            case "/vcard/mine":
                return ok(vcard(user));
            case "/vcard/submit":
                user.add("vcard", record(new JsonObject(), p));
                save();
                return ok(vcard(user));
            default:
                return fail("接口不存在：" + path);
        }
    }

    /**
     * "1" (Alipay) opens an order that is never paid; "3" (the balance) has nothing to pay with.
     */
    private JsonObject buyResetTime(JsonObject user, String payType) throws IOException {
        if (!"1".equals(payType)) {
            return fail("余额不足，未支付");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", now("yyyyMMddHHmmss") + nextId());
        order.addProperty("subject", "设备重置次数");
        order.addProperty("payType", payType);
        order.addProperty("status", "unpaid");
        order.addProperty("paid", false);
        list(user, "orders").add(order);
        save();
        JsonObject answer = ok(order);
        answer.addProperty("msg", "订单未支付");
        return answer;
    }

    /**
     * The signed-in user of a token, made on first sight; null without a token.
     */
    private JsonObject user(String token) throws IOException {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        JsonObject users = db.getAsJsonObject("users");
        if (!users.has(token)) {
            JsonObject user = new JsonObject();
            user.addProperty("id", users.size() + 1);
            user.addProperty("username", token);
            user.addProperty("phone", token);
            user.addProperty("head", "");
            user.addProperty("parseVideoRemain", 0);
            user.addProperty("resetCount", 0);
            users.add(token, user);
            save();
        }
        return users.getAsJsonObject(token);
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "username", "phone", "head", "parseVideoRemain", "resetCount"}) {
            info.add(key, user.get(key));
        }
        // VIP ends after its expiry day; dates compare as text (yyyy-MM-dd).
        String expiry = vipGrants.get(user.get("id").getAsString());
        info.addProperty("vipExpiredTime", expiry == null ? "" : expiry);
        info.addProperty("isVip", expiry != null && (expiry.isEmpty() || expiry.compareTo(now("yyyy-MM-dd")) >= 0));
        return info;
    }

    private JsonObject vcard(JsonObject user) {
        JsonObject card = object(user, "vcard").deepCopy();
        JsonArray tagIds = card.has("tagIds") ? card.remove("tagIds").getAsJsonArray() : new JsonArray();
        JsonArray tags = new JsonArray();
        for (JsonElement tag : seed.getAsJsonArray("vcardTags")) {
            JsonObject item = tag.getAsJsonObject().deepCopy();
            item.addProperty("isCheck", tagIds.contains(item.get("id")));
            tags.add(item);
        }
        card.add("tagsCheck", tags);
        return card;
    }

    /**
     * The items of class classId, or all of them for class "0".
     */
    private static JsonArray ofClass(JsonArray all, String classId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : all) {
            if ("0".equals(classId) || item.getAsJsonObject().get("classId").getAsString().equals(classId)) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonArray randomUsers() {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray("randomUsers")) {
            JsonObject user = new JsonObject();
            user.addProperty("head", getUrl() + "/heads/" + item.getAsJsonObject().get("head").getAsString());
            user.add("name", item.getAsJsonObject().get("name"));
            items.add(user);
        }
        Collections.shuffle(items);
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /**
     * One page of a list: "size" items of page "page" (from 1), with the whole list's "total".
     */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        return result;
    }

    /**
     * Copies the request's values into a record; the lists (of urls or tag ids) come as JSON arrays.
     */
    private static JsonObject record(JsonObject record, Map<String, String> p) {
        for (Map.Entry<String, String> entry : p.entrySet()) {
            if (LIST_KEYS.contains(entry.getKey())) {
                record.add(entry.getKey(), JsonParser.parseString(entry.getValue()));
            } else {
                record.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return record;
    }

    private static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    private static JsonObject object(JsonObject owner, String key) {
        if (!owner.has(key)) owner.add(key, new JsonObject());
        return owner.getAsJsonObject(key);
    }

    private int nextId() {
        int id = db.has("nextId") ? db.get("nextId").getAsInt() : 1;
        db.addProperty("nextId", id + 1);
        return id;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void save() throws IOException {
        Files.write(dbFile.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
