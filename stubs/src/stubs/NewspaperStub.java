// Stands in for the newspaper app's account server (http://api.newspaper.example:19001) that
// LoginModelImpl calls through RequstClient: latest version, login, logout, app configuration.
// Data: stubs/data/newspaper/ (version.json, users.json, app-configuration.json).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers four routes from JSON files in the data folder, wrapping each reply it sends as a JSON
 * object holding either data or an error with code, msg and title. start must run first and
 * creates the server only once. A login with a valid signature header and a form email and
 * password matching users.json gets a fresh random token, kept in a shared concurrent set. Logout
 * removes that token and the configuration route requires it, so liveTokenCount gives tokens
 * issued and not yet logged out. An exception while handling gets a 400 reply where possible.
 */
public class NewspaperStub {

    private static final String DATA = "stubs/data/newspaper/";
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 19001), 0);
            server.createContext("/", NewspaperStub::handle);
            server.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int liveTokenCount() {
        return tokens.size();
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String auth = ex.getRequestHeaders().getFirst("ZMT-Auth");
            if (method.equals("GET") && path.equals("/info/latest-version")
                    && "os=android".equals(ex.getRequestURI().getQuery())) {
                ok(ex, read("version.json"));
            } else if (method.equals("POST") && path.equals("/user/login")) {
                if (!loginSignOk(auth, ex.getRequestHeaders().getFirst("ZMT-Auth-Param"))) {
                    error(ex, 401, "40101", "Bad request signature", "Unauthorized");
                    return;
                }
                Map<String, String> form = form(new String(FeedStub.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                for (JsonElement u : (JsonArray) read("users.json")) {
                    JsonObject user = u.getAsJsonObject();
                    if (user.get("email").getAsString().equals(form.get("email"))
                            && user.get("password").getAsString().equals(form.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.add(token);
                        JsonObject data = new JsonObject();
                        data.addProperty("token", token);
                        ok(ex, data);
                        return;
                    }
                }
                error(ex, 401, "40102", "Wrong email or password", "Login failed");
            } else if (method.equals("POST") && path.equals("/user/logout")) {
                if (auth == null || !tokens.remove(auth)) {
                    error(ex, 401, "40103", "Not logged in", "Unauthorized");
                    return;
                }
                ok(ex, new Gson().toJsonTree("Logged out"));
            } else if (method.equals("GET") && path.equals("/info/app-configuration")) {
                if (auth == null || !tokens.contains(auth)) {
                    error(ex, 401, "40103", "Not logged in", "Unauthorized");
                    return;
                }
                ok(ex, read("app-configuration.json"));
            } else {
                error(ex, 404, "404", "No such resource", "Not found");
            }
        } catch (Exception e) {
            try {
                error(ex, 400, "400", String.valueOf(e), "Bad request");
            } catch (Exception ignored) {
            }
        }
    }

    // RequstClient.setLoginHeader: param "t=<secs>,n=<nonce>", key = its first 24 chars,
    // ZMT-Auth = Base64(SHA1 hex of t, n and key sorted and joined).
    private static boolean loginSignOk(String auth, String param) throws Exception {
        if (auth == null || param == null || param.length() < 24) return false;
        Map<String, String> p = new HashMap<>();
        for (String kv : param.split(",")) {
            String[] pair = kv.split("=", 2);
            if (pair.length == 2) p.put(pair[0], pair[1]);
        }
        if (p.get("t") == null || p.get("n") == null) return false;
        String[] parts = {p.get("t"), p.get("n"), param.substring(0, 24)};
        Arrays.sort(parts);
        String hex = FeedStub.hexDigest("SHA-1", String.join("", parts));
        try {
            return new String(Base64.getMimeDecoder().decode(auth), StandardCharsets.UTF_8).equals(hex);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static JsonElement read(String name) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA + name)), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String kv : body.split("&")) {
            String[] pair = kv.split("=", 2);
            if (pair.length == 2) map.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
        }
        return map;
    }

    private static void ok(HttpExchange ex, JsonElement data) throws Exception {
        JsonObject result = new JsonObject();
        result.add("data", data);
        send(ex, 200, result);
    }

    private static void error(HttpExchange ex, int status, String code, String msg, String title) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        error.addProperty("title", title);
        JsonObject result = new JsonObject();
        result.add("error", error);
        send(ex, status, result);
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws Exception {
        FeedStub.send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
