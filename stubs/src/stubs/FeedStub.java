// Stands in for the news-feed SDK server http://feed.feedsapi.example (app config, channels,
// items, logs, tracking URLs, images and article pages), answering from stubs/data/feed/.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Runs one HTTP server on loopback port 80, started once by start() and shared by all tests, whose
 * calls to hits, logs and requests read what it recorded since the last reset, all under the class
 * lock. GET requests are counted, then answered with a PNG from the data folder, a generated HTML
 * page titled from items.json, or an empty body. POST bodies are recorded per path, and then
 * checked: the sign is an MD5 over the timestamp, the account's secret and the raw text of the
 * data member, and cat/list signs no data. Requests that pass go by path to the config, the
 * channel list, paged items with an updateTime counted back from ageMinutes, or log storage by
 * type. JSON answers carry HTTP status 200 even when baseResponse holds 403 or 404, and a
 * RuntimeException while serving gives an empty 500.
 */
public final class FeedStub {
    private static final File DATA = new File("stubs/data/feed");
    // Member names of the signed bodies, as the SDK's request beans serialize them.
    private static final String KEY = "appKey", TIMESTAMP = "timestamp", SIGN = "sign", BODY = "data";

    private static HttpServer server;
    private static final List<String> hits = new ArrayList<>();
    private static final Map<String, List<String>> logs = new HashMap<>();
    private static final Map<String, List<String>> requests = new HashMap<>();

    private FeedStub() {
    }

    /** Starts the server on 127.0.0.1:80 once per JVM; later calls return the same server. */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    try {
                        serve(exchange);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        send(exchange, 500, "text/plain", new byte[0]);
                    }
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "FeedStub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return server;
    }

    /** GET requests (tracking, image, page) whose path and query start with pathPrefix. */
    public static synchronized int hits(String pathPrefix) {
        int n = 0;
        for (String hit : hits) {
            if (hit.startsWith(pathPrefix)) n++;
        }
        return n;
    }

    /** Accepted /zmtfeeds/v1/log/return bodies of the given type ("particular" or "general"). */
    public static synchronized List<String> logs(String type) {
        return logs.containsKey(type) ? new ArrayList<>(logs.get(type)) : new ArrayList<String>();
    }

    /** Every POST body received on the given path (without query), accepted or not. */
    public static synchronized List<String> requests(String path) {
        return requests.containsKey(path) ? new ArrayList<>(requests.get(path)) : new ArrayList<String>();
    }

    public static synchronized void reset() {
        hits.clear();
        logs.clear();
        requests.clear();
    }

    private static synchronized void record(Map<String, List<String>> map, String key, String value) {
        if (!map.containsKey(key)) map.put(key, new ArrayList<String>());
        map.get(key).add(value);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (FeedStub.class) {
                hits.add(query == null ? path : path + "?" + query);
            }
            File image = new File(DATA, path.substring(1));
            if (path.startsWith("/img/") && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else if (path.startsWith("/article/") || path.startsWith("/landing/")) {
                String title = pageTitle(path.substring(path.lastIndexOf('/') + 1));
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p><a href=\"http://feed.feedsapi.example/article/n102\">n102</a> <a href=\"tel:10086\">10086</a></p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/plain", new byte[0]);
            }
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        record(requests, path, body);
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        boolean signed = !path.equals("/zmtfeeds/v1/cat/list");
        if (!checkSign(request, signed ? rawMember(body, BODY) : "")) {
            answer.add("baseResponse", baseResponse(403, "invalid app key or sign"));
        } else if (path.equals("/zmtfeeds/v1/app/config")) {
            answer.add("baseResponse", baseResponse(200, "success"));
            // An account with its own config-<appKey>.json gets that one, the others config.json.
            File own = new File(DATA, "config-" + request.get(KEY).getAsString() + ".json");
            answer.add("config", readJson(own.isFile() ? own.getName() : "config.json"));
        } else if (path.equals("/zmtfeeds/v1/cat/list")) {
            answer.add("baseResponse", baseResponse(200, "success"));
            answer.add("items", readJson("channels.json"));
        } else if (path.equals("/zmtfeeds/v2/data/list")) {
            answer = dataList(request.getAsJsonObject(BODY));
        } else if (path.equals("/zmtfeeds/v1/log/return")) {
            record(logs, query == null ? "" : query.replace("type=", ""), body);
            answer.add("baseResponse", baseResponse(200, "success"));
        } else {
            answer.add("baseResponse", baseResponse(404, "not found"));
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** sign = MD5(timestamp + secret + data JSON exactly as sent); cat/list signs no data. */
    private static boolean checkSign(JsonObject request, String data) {
        JsonObject accounts = readJson("accounts.json").getAsJsonObject();
        if (!request.has(KEY) || !request.has(TIMESTAMP) || !request.has(SIGN) || data == null
                || !accounts.has(request.get(KEY).getAsString())) {
            return false;
        }
        String secret = accounts.get(request.get(KEY).getAsString()).getAsString();
        return hexDigest("MD5", request.get(TIMESTAMP).getAsLong() + secret + data).equals(request.get(SIGN).getAsString());
    }

    /** The items of the requested channels, pageSize per page, page numbers from 1. */
    private static JsonObject dataList(JsonObject data) {
        JsonObject content = data.getAsJsonObject("content");
        int pageSize = content.get("pageSize").getAsInt();
        int pageNum = content.get("pageNum").getAsInt();
        JsonObject channels = readJson("items.json").getAsJsonObject();
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement channel : content.getAsJsonArray("catIds")) {
            if (channels.has(channel.getAsString())) {
                for (JsonElement item : channels.getAsJsonArray(channel.getAsString())) all.add(item);
            }
        }
        JsonArray items = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            // Items carry their age; the update time is counted back from now.
            if (item.has("ageMinutes")) {
                long age = item.remove("ageMinutes").getAsLong();
                item.addProperty("updateTime", format.format(new Date(System.currentTimeMillis() - age * 60000L)));
            }
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("baseResponse", baseResponse(200, "success"));
        answer.addProperty("requestId", UUID.randomUUID().toString());
        answer.add("items", items);
        return answer;
    }

    private static String pageTitle(String id) {
        for (Map.Entry<String, JsonElement> channel : readJson("items.json").getAsJsonObject().entrySet()) {
            for (JsonElement element : channel.getValue().getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonElement itemId = item.has("id") ? item.get("id") : item.get("adId");
                if (itemId != null && itemId.getAsString().equals(id) && item.has("title")) {
                    return item.get("title").getAsString();
                }
            }
        }
        return id;
    }

    /** The raw text of a top-level member's value, or null when the member is missing. */
    static String rawMember(String json, String name) {
        int depth = 0, valueStart = -1, stringStart = -1;
        String key = null, lastString = null;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                    lastString = json.substring(stringStart, i);
                }
            } else if (c == '"') {
                inString = true;
                stringStart = i + 1;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']' || c == ',') {
                if (depth == 1 && name.equals(key)) return json.substring(valueStart, i).trim();
                if (c != ',') depth--;
            } else if (c == ':' && depth == 1) {
                key = lastString;
                valueStart = i + 1;
            }
        }
        return null;
    }

    private static JsonObject baseResponse(int code, String msg) {
        JsonObject base = new JsonObject();
        base.addProperty("code", code);
        base.addProperty("msg", msg);
        return base;
    }

    private static JsonElement readJson(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The lower-case hex digest of s with the given algorithm ("MD5", "SHA-1"). */
    static String hexDigest(String algorithm, String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
