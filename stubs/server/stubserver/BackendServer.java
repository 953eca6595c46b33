// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that
// does the work of each endpoint the app calls, on state held in memory and seeded from seed.json.
// Tests start it in-process with BackendServer.start(); alone it runs with its main method.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class BackendServer {
    public static final String PROPERTY = "nnxy.server";
    private static final File SEED = new File("stubs/server/seed.json");
    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    /** users by id */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    private HttpServer server;

    public BackendServer() {
        endpoints.put("userLogin", this::userLogin);
        endpoints.put("userInfo", this::userInfo);
        reset();
    }

    /** Starts the server once per JVM and points the app's Url.IP at it. */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
            int port = instance.listen(0);
            System.setProperty(PROPERTY, "http://127.0.0.1:" + port);
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    /** Back to the seed data, with no calls counted. */
    public synchronized void reset() {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            users.clear();
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                // passwords are kept as the app sends them: MD5
                user.addProperty("password", md5(str(user, "password")));
                users.put(str(user, "id"), user);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        calls.clear();
    }

    /** How many times an endpoint was called since the last reset. */
    public int calls(String name) {
        AtomicInteger n = calls.get(name);
        return n == null ? 0 : n.get();
    }

    private int listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/api/") ? path.substring(5) : path;
        Function<JsonObject, JsonObject> endpoint = endpoints.get(name);
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        calls.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        synchronized (this) {
            reply = endpoint.apply(params(body));
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static JsonObject params(String body) throws UnsupportedEncodingException {
        if (body.trim().startsWith("{")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(String note) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("resultNote", note);
        return o;
    }

    static JsonObject fail(String note) {
        JsonObject o = ok(note);
        o.addProperty("result", "1");
        return o;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's own profile: every stored field but the password. */
    private JsonObject profile(JsonObject user, String note) {
        JsonObject o = ok(note);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    // ---- endpoints ----

    private JsonObject userLogin(JsonObject p) {
        for (JsonObject user : users.values()) {
            if (str(user, "phone").equals(str(p, "phone"))) {
                if (str(user, "password").equalsIgnoreCase(str(p, "password"))) {
                    return profile(user, "登录成功");
                }
                break;
            }
        }
        return fail("手机号或密码错误");
    }

    private JsonObject userInfo(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        return user == null ? fail("用户不存在") : profile(user, "获取成功");
    }
}
