// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that
// does the work of each endpoint the app calls, on state held in memory and seeded from seed.json.
// Tests start it in-process with BackendServer.start(); alone it runs with its main method.
package stubserver;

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
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final String PROPERTY = "nnxy.server";
    private static final File SEED = new File("stubs/server/seed.json");
    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    /** users by id */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** payment orders by id; each stays unpaid until pay(orderId) */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private JsonObject seed;
    /** relations, each "from>to": likes, friends (both directions), blocks */
    public final Set<String> likes = new LinkedHashSet<>(), friends = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
    /** remark names, "from>to" → remark */
    public final Map<String, String> remarks = new HashMap<>();
    /** dates by id, and sign-ups to them */
    public final Map<String, JsonObject> trysts = new LinkedHashMap<>();
    public final List<JsonObject> trystOrders = new ArrayList<>();
    /** friend requests, reports, page visits */
    public final List<JsonObject> friendLogs = new ArrayList<>(), reports = new ArrayList<>(), looks = new ArrayList<>();
    private HttpServer server;
    /** this server's address, for the URLs it hands out */
    private String base = "";
    /** the latest app version: number, and the file it is served as */
    public JsonObject version;
    /** SMS codes by phone; the SMS gateway can't be had, so the codes are logged and kept here */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** matchmaker messages, newest first: uid, msgId, type, bind, title, content, createDate */
    public final List<JsonObject> messages = new ArrayList<>();
    /** identity submissions by uid: idnumber, card1, card2, photo, remarks; the state is the user's auth */
    public final Map<String, JsonObject> auths = new ConcurrentHashMap<>();
    /** uploaded files by name, and a small picture for each file that the seed names */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** when each block ("from>to") was made */
    private final Map<String, String> blockDates = new HashMap<>();
    /** the last id handed out for each kind of record, so that ids never repeat */
    private final Map<String, Integer> lastIds = new HashMap<>();

    public BackendServer() {
        endpoints.put("userLogin", this::userLogin);
        endpoints.put("userInfo", this::userInfo);
        endpoints.put("userIndex", this::userIndex);
        endpoints.put("findUserList", this::findUserList);
        endpoints.put("friendList", this::friendList);
        endpoints.put("userList", this::userList);
        endpoints.put("deleteMemberLook", this::deleteMemberLook);
        endpoints.put("trystDetail", this::trystDetail);
        endpoints.put("editUserMsgState", this::editUserMsgState);
        endpoints.put("msgUserList", this::msgUserList);
        endpoints.put("msgList", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject message : messages) {
                if (str(message, "uid").equals(str(p, "uid"))) {
                    found.add(message);
                }
            }
            return page(found, p);
        });
        endpoints.put("clearMsg", p -> {
            boolean all = str(p, "msgId").isEmpty();
            messages.removeIf(message -> str(message, "uid").equals(str(p, "uid")) && (all || str(message, "msgId").equals(str(p, "msgId"))));
            return ok("删除成功");
        });
        endpoints.put("updateUserInfo", this::updateUserInfo);
        endpoints.put("updateUserCategory", p -> {
            JsonObject user = users.get(str(p, "uid"));
            if (user == null || !(str(p, "category").equals("1") || str(p, "category").equals("2"))) {
                return fail("参数错误");
            }
            user.addProperty("category", str(p, "category"));
            return ok("设置成功");
        });
        endpoints.put("avatarList", this::avatarList);
        endpoints.put("photoList", this::photoList);
        endpoints.put("addPhoto", this::addPhoto);
        endpoints.put("deletePhoto", this::deletePhoto);
        endpoints.put("authInfo", p -> auths.containsKey(str(p, "uid")) ? merge(ok("获取成功"), auths.get(str(p, "uid"))) : ok("未提交"));
        endpoints.put("addAuth", this::addAuth);
        endpoints.put("userInviter", this::userInviter);
        endpoints.put("bindInviter", this::bindInviter);
        endpoints.put("inviteList", this::inviteList);
        endpoints.put("sendSms", this::sendSms);
        endpoints.put("editPassword", p -> withCode(p, user -> {
            user.addProperty("password", str(p, "password"));
            return ok("修改成功");
        }));
        endpoints.put("logoff", p -> withCode(p, user -> {
            String id = str(user, "id");
            users.remove(id);
            for (Set<String> relation : Arrays.asList(likes, friends, blocks)) {
                relation.removeIf(key -> key.startsWith(id + ">") || key.endsWith(">" + id));
            }
            looks.removeIf(look -> str(look, "uid").equals(id) || str(look, "otherId").equals(id));
            friendLogs.removeIf(log -> str(log, "uid").equals(id) || str(log, "friendId").equals(id));
            return ok("注销成功");
        }));
        endpoints.put("versionUpdate", this::versionUpdate);
        endpoints.put("about", p -> merge(ok("获取成功"), seed.getAsJsonObject("about")));
        endpoints.put("feedback", this::feedback);
        endpoints.put("faq", this::faq);
        endpoints.put("trystList", this::trystList);
        endpoints.put("bannerList", this::bannerList);
        endpoints.put("addTryst", this::addTryst);
        endpoints.put("addTrystOrder", this::addTrystOrder);
        endpoints.put("userTrystList", this::userTrystList);
        endpoints.put("trystOrderList", this::trystOrderList);
        endpoints.put("chooseTrystOrder", this::chooseTrystOrder);
        endpoints.put("cancelTrystOrder", this::cancelTrystOrder);
        endpoints.put("deleteTrystOrder", this::deleteTrystOrder);
        endpoints.put("deleteRegisterOrder", this::deleteRegisterOrder);
        endpoints.put("searchList", this::searchList);
        endpoints.put("friendsLogList", this::friendsLogList);
        endpoints.put("auditFriend", this::auditFriend);
        endpoints.put("deleteFriendLog", this::deleteFriendLog);
        endpoints.put("updateCoords", this::updateCoords);
        endpoints.put("collectUser", p -> relation(p, likes, "otherId", "1"));
        endpoints.put("saveBlacklist", p -> relation(p, blocks, "otherId", "1"));
        endpoints.put("editFriendNickname", this::editFriendNickname);
        endpoints.put("deleteFriend", this::deleteFriend);
        endpoints.put("addFriend", this::addFriend);
        endpoints.put("optionList", this::optionList);
        endpoints.put("addReport", this::addReport);
        endpoints.put("vipOption", p -> merge(ok("获取成功"), seed.getAsJsonObject("vipOption")));
        endpoints.put("buyVip", this::buyVip);
        endpoints.put("buyPoint", this::buyPoint);
        reset();
    }

    /** Starts the server once per JVM and points the app's Url.IP at it. */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
            int port = instance.listen(0);
            instance.reset();
            System.setProperty(PROPERTY, "http://127.0.0.1:" + port);
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        int port = server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.reset();
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    /** Back to the seed data, with no calls counted. */
    public synchronized void reset() {
        try {
            // Every call rereads seed.json and rebuilds all state in memory, so a reset or a
            // restart throws away every change made through the endpoints; a backend that stores
            // its data keeps it across restarts.
            seed = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            users.clear();
            lastIds.clear();
            files.clear();
            seedFiles(seed);
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                // passwords are kept as the app sends them: MD5
                user.addProperty("password", md5(str(user, "password")));
                // each photo keeps its own id, and is answered with its full address
                JsonArray photos = new JsonArray();
                for (JsonElement image : user.getAsJsonArray("photos")) {
                    photos.add(photo(base + image.getAsString()));
                }
                user.add("photos", photos);
                users.put(str(user, "id"), user);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Collection<?> c : Arrays.asList(orders.values(), likes, friends, blocks, blockDates.values(), remarks.values(), friendLogs, reports, looks)) {
            c.clear();
        }
        trysts.clear();
        trystOrders.clear();
        smsCodes.clear();
        auths.clear();
        messages.clear();
        for (String uid : users.keySet()) {
            for (JsonElement notice : seed.getAsJsonArray("notices")) {
                message(uid, str(notice.getAsJsonObject(), "type"), "/display/agreement?id=" + str(notice.getAsJsonObject(), "page"),
                        str(notice.getAsJsonObject(), "title"), str(notice.getAsJsonObject(), "content"));
            }
        }
        feedbacks.clear();
        version = seed.getAsJsonObject("version").deepCopy();
        // The served update is a short text, not an installable app package, and versionUpdate
        // reports its byte length as contentlength.
        files.put(str(version, "file"), ("stand-in package, version " + str(version, "number")).getBytes(StandardCharsets.UTF_8));
        for (JsonElement element : seed.getAsJsonArray("trysts")) {
            JsonObject tryst = element.getAsJsonObject().deepCopy();
            tryst.addProperty("state", "0");
            tryst.addProperty("otherId", "");
            trysts.put(str(tryst, "trystId"), tryst);
            lastIds.merge("tryst", Integer.parseInt(str(tryst, "trystId")), Math::max);
        }
        for (JsonElement pair : seed.getAsJsonArray("friends")) {
            makeFriends(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString());
        }
        calls.clear();
    }

    /** A new id for a record of this kind: one past the last that was handed out since the last reset. */
    public synchronized String nextId(String kind) {
        return String.valueOf(lastIds.merge(kind, 1, Integer::sum));
    }

    /** Serves every file that the seed names ("/files/..."): a small picture in a colour of its own. */
    private void seedFiles(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::seedFiles);
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> seedFiles(e.getValue()));
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/files/")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[96 * 96];
            // Each file the seed names is answered with a plain 96×96 PNG whose hue comes from the
            // hash of its path, not with a real picture.
            Arrays.fill(pixels, Color.HSBtoRGB((element.getAsString().hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            image.setRGB(0, 0, 96, 96, pixels, 0, 96);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(element.getAsString().substring(7), png.toByteArray());
        }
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
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring(7));
            if (file == null) {
                send(exchange, 404, "text/plain", "not found");
            } else {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            }
            return;
        }
        if (path.equals("/display/agreement")) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            JsonElement text = seed.getAsJsonObject("agreements").get(query.replace("id=", ""));
            send(exchange, text == null ? 404 : 200, "text/html; charset=utf-8",
                    text == null ? "not found" : "<html><body><p>" + text.getAsString() + "</p></body></html>");
            return;
        }
        if (path.equals("/api/uploadFile")) {
            JsonObject reply = upload(exchange);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
            return;
        }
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

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
        return into;
    }

    /** The user's own profile: every stored field but the password. */
    private JsonObject profile(JsonObject user, String note) {
        JsonObject o = ok(note);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        JsonArray photos = new JsonArray();
        user.getAsJsonArray("photos").forEach(photo -> photos.add(photo.getAsJsonObject().get("image")));
        o.add("photos", photos);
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
        String uid = str(p, "uid");
        JsonObject user = users.get(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject reply = profile(user, "获取成功");
        reply.addProperty("friends", String.valueOf(friendLogs.stream()
                .filter(log -> str(log, "friendId").equals(uid) && str(log, "state").equals("0")).count()));
        reply.addProperty("likes", String.valueOf(likes.stream().filter(key -> key.endsWith(">" + uid)).count()));
        reply.addProperty("collects", String.valueOf(likes.stream().filter(key -> key.startsWith(uid + ">")).count()));
        reply.addProperty("looks", String.valueOf(looks.stream().filter(look -> str(look, "otherId").equals(uid)).count()));
        reply.addProperty("trystMembers", String.valueOf(trystOrders.stream().filter(order -> str(order, "state").equals("0")
                && str(trysts.get(str(order, "trystId")), "userId").equals(uid)).count()));
        return reply;
    }

    /** Another user's page, as the viewer sees it; a visit is recorded. */
    private JsonObject userIndex(JsonObject p) {
        String uid = str(p, "uid"), other = str(p, "userId");
        JsonObject user = users.get(other);
        if (user == null || !users.containsKey(uid)) {
            return fail("用户不存在");
        }
        JsonObject reply = profile(user, "获取成功");
        String key = uid + ">" + other;
        reply.addProperty("isLike", likes.contains(key) ? "1" : "0");
        reply.addProperty("isFriends", friends.contains(key) ? "1" : "0");
        reply.addProperty("isBlacklist", blocks.contains(key) ? "1" : "0");
        reply.addProperty("remarks", remarks.getOrDefault(key, ""));
        reply.addProperty("distance", distance(users.get(uid), user));
        if (!uid.equals(other)) {
            looks.removeIf(look -> str(look, "uid").equals(uid) && str(look, "otherId").equals(other));
            JsonObject look = new JsonObject();
            look.addProperty("uid", uid);
            look.addProperty("otherId", other);
            look.addProperty("createDate", now());
            looks.add(0, look);
        }
        return reply;
    }

    /** Metres between two users' stored coordinates. */
    static String distance(JsonObject a, JsonObject b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(str(a, "lat"))), lat2 = Math.toRadians(Double.parseDouble(str(b, "lat")));
            double dLon = Math.toRadians(Double.parseDouble(str(b, "lon")) - Double.parseDouble(str(a, "lon")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static final int PAGE_SIZE = 5;

    /** One page of a list: dataList and totalPage. */
    static JsonObject page(List<JsonObject> all, JsonObject p) {
        int pageNo = str(p, "pageNo").isEmpty() ? 1 : Integer.parseInt(str(p, "pageNo"));
        JsonObject reply = ok("获取成功");
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNo * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        reply.add("dataList", list);
        reply.addProperty("totalPage", String.valueOf(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        return reply;
    }

    /** A user as a list row. */
    JsonObject row(JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"nickname", "icon", "vip", "sex", "content", "age"}) {
            row.addProperty(key, str(user, key));
        }
        row.addProperty("userId", str(user, "id"));
        return row;
    }

    static boolean outside(JsonObject p, String minKey, String maxKey, double value) {
        return (!str(p, minKey).isEmpty() && value < Double.parseDouble(str(p, minKey)))
                || (!str(p, maxKey).isEmpty() && value > Double.parseDouble(str(p, maxKey)));
    }

    // ---- messages ----

    private int messageCount;

    /** A matchmaker message to a user; pages are given as paths on this server. */
    public synchronized void message(String uid, String type, String bind, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", uid);
        message.addProperty("msgId", String.valueOf(++messageCount));
        message.addProperty("type", type);
        message.addProperty("bind", bind.startsWith("/") ? base + bind : bind);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("createDate", now());
        messages.add(0, message);
    }

    /** The peers of my conversations: remark or nickname, avatar, and whether we are friends. */
    private JsonObject msgUserList(JsonObject p) {
        String uid = str(p, "uid");
        JsonArray list = new JsonArray();
        for (String id : str(p, "userIds").split(",")) {
            JsonObject user = users.get(id);
            if (user != null) {
                JsonObject row = row(user);
                row.addProperty("nickname", remarks.getOrDefault(uid + ">" + id, str(user, "nickname")));
                row.addProperty("friends", friends.contains(uid + ">" + id) ? "1" : "0");
                list.add(row);
            }
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", list);
        return reply;
    }

    // ---- my profile and album ----

    /** Stores each profile field that is given; a field left out keeps its stored value. */
    private JsonObject updateUserInfo(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        for (String key : new String[]{"nickname", "icon", "image", "education", "industry", "job", "height", "weight",
                "province", "city", "district", "constellation", "zodiac", "blood", "content"}) {
            if (p.has(key) && !p.get(key).isJsonNull()) {
                user.addProperty(key, str(p, key));
            }
        }
        return ok("保存成功");
    }

    private JsonObject avatarList(JsonObject p) {
        JsonElement avatars = seed.getAsJsonObject("avatars").get(str(p, "sex"));
        JsonArray list = new JsonArray();
        for (JsonElement avatar : avatars == null ? new JsonArray() : avatars.getAsJsonArray()) {
            JsonObject row = new JsonObject();
            row.addProperty("image", base + avatar.getAsString());
            list.add(row);
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", list);
        return reply;
    }

    /** The album: each photo with its own photoId. */
    private JsonObject photoList(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", user.getAsJsonArray("photos").deepCopy());
        return reply;
    }

    /** The user's photo with this id, or null. */
    private static JsonElement photoRow(JsonObject user, String photoId) {
        for (JsonElement photo : user.getAsJsonArray("photos")) {
            if (str(photo.getAsJsonObject(), "photoId").equals(photoId)) {
                return photo;
            }
        }
        return null;
    }

    /** A photo with a new id; its image is a full address. */
    public JsonObject photo(String image) {
        JsonObject photo = new JsonObject();
        photo.addProperty("photoId", nextId("photo"));
        photo.addProperty("image", image);
        return photo;
    }

    private JsonObject addPhoto(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null || str(p, "image").isEmpty()) {
            return fail("参数错误");
        }
        if (user.getAsJsonArray("photos").size() >= 6) {
            return fail("最多上传6张照片");
        }
        user.getAsJsonArray("photos").add(photo(str(p, "image")));
        return ok("添加成功");
    }

    private JsonObject deletePhoto(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null || !user.getAsJsonArray("photos").remove(photoRow(user, str(p, "photoId")))) {
            return fail("照片不存在");
        }
        return ok("删除成功");
    }

    // ---- verification and invitations ----

    /** A submission waits for review: auth "0" until a test's own call gives the result. */
    private JsonObject addAuth(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject auth = new JsonObject();
        for (String key : new String[]{"idnumber", "card1", "card2", "photo"}) {
            if (str(p, key).isEmpty()) {
                return fail("请上传完整的认证资料");
            }
            auth.addProperty(key, str(p, key));
        }
        auth.addProperty("remarks", "");
        auths.put(str(user, "id"), auth);
        user.addProperty("auth", "0");
        return ok("提交成功");
    }

    /** Sets the review result: "1" verified, "2" failed with remarks. */
    public synchronized void review(String uid, String state, String remarks) {
        users.get(uid).addProperty("auth", state);
        auths.get(uid).addProperty("remarks", remarks);
        message(uid, "4", "", "实名认证", state.equals("1") ? "您的实名认证已通过" : "您的实名认证未通过：" + remarks);
    }

    private JsonObject userInviter(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject inviter = users.get(str(user, "inviterId"));
        JsonObject reply = ok("获取成功");
        if (inviter != null) {
            merge(reply, row(inviter));
            reply.addProperty("inviterId", str(inviter, "id"));
            reply.addProperty("createDate", str(user, "inviteDate"));
        }
        return reply;
    }

    private JsonObject bindInviter(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        String inviterId = str(p, "inviterId");
        if (user == null || !users.containsKey(inviterId) || inviterId.equals(str(user, "id"))) {
            return fail("该用户不存在");
        }
        if (!str(user, "inviterId").isEmpty()) {
            return fail("已绑定过邀请人");
        }
        user.addProperty("inviterId", inviterId);
        user.addProperty("inviteDate", now());
        return ok("绑定成功");
    }

    /** The users I invited; each row carries the invited user's id as inviterId. */
    private JsonObject inviteList(JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (str(user, "inviterId").equals(str(p, "uid"))) {
                JsonObject row = row(user);
                row.addProperty("inviterId", str(user, "id"));
                row.addProperty("createDate", str(user, "inviteDate"));
                found.add(row);
            }
        }
        return page(found, p);
    }

    // ---- settings and account ----

    /** type "1" messages, "2" voice calls, "3" video calls; state "1" on, "0" off. */
    private JsonObject editUserMsgState(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        String key = str(p, "type").equals("1") ? "msgState" : str(p, "type").equals("2") ? "voiceState" : str(p, "type").equals("3") ? "videoState" : null;
        String state = str(p, "state");
        if (user == null || key == null || !(state.equals("0") || state.equals("1"))) {
            return fail("参数错误");
        }
        user.addProperty(key, state);
        return ok("设置成功");
    }

    /** Checks the signature, then makes a code for the phone. */
    private JsonObject sendSms(JsonObject p) {
        String phone = str(p, "phone");
        if (!md5(str(p, "timestamp") + str(seed, "smsSign")).equalsIgnoreCase(str(p, "sign"))) {
            return fail("签名错误");
        }
        if (users.values().stream().noneMatch(user -> str(user, "phone").equals(phone))) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is printed to standard output instead of being sent as a text message, so a
        // person using the app can read it only from the server's console.
        System.out.println("[stand-in SMS] " + phone + " code " + code);
        return ok("发送成功");
    }

    /** Runs the change when the code sent to the user's phone matches; the code is used up. */
    private JsonObject withCode(JsonObject p, Function<JsonObject, JsonObject> change) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        String code = smsCodes.get(str(user, "phone"));
        if (code == null || !code.equals(str(p, "code"))) {
            return fail("验证码错误");
        }
        smsCodes.remove(str(user, "phone"));
        return change.apply(user);
    }

    private JsonObject versionUpdate(JsonObject p) {
        JsonObject reply = ok("获取成功");
        String url = base + "/files/" + str(version, "file");
        reply.addProperty("number", str(version, "number"));
        reply.addProperty("url", url);
        JsonObject data = new JsonObject();
        data.addProperty("num", str(version, "number"));
        data.addProperty("apkurl", url);
        data.addProperty("contentlength", String.valueOf(files.getOrDefault(str(version, "file"), new byte[0]).length));
        reply.add("dataobject", data);
        return reply;
    }

    private JsonObject feedback(JsonObject p) {
        if (!users.containsKey(str(p, "uid")) || str(p, "content").isEmpty()) {
            return fail("请输入反馈内容");
        }
        feedbacks.add(p);
        return ok("提交成功");
    }

    private JsonObject faq(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("faq")) {
            JsonObject row = new JsonObject();
            row.addProperty("title", str(element.getAsJsonObject(), "title"));
            row.addProperty("url", base + "/display/agreement?id=" + str(element.getAsJsonObject(), "page"));
            list.add(row);
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", list);
        return reply;
    }

    /** Stores the multipart part named "file" and answers the URL it is served at. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        calls.computeIfAbsent("uploadFile", k -> new AtomicInteger()).incrementAndGet();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            return fail("没有文件");
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"; filename=\"");
        if (part < 0) {
            return fail("没有文件");
        }
        int nameStart = part + 23, nameEnd = text.indexOf('"', nameStart);
        int start = text.indexOf("\r\n\r\n", nameEnd) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start) - 2;
        String fileName = nextId("file") + "_" + text.substring(nameStart, nameEnd).replaceAll("[^A-Za-z0-9._-]", "");
        synchronized (this) {
            files.put(fileName, Arrays.copyOfRange(body, start, end));
        }
        JsonObject reply = ok("上传成功");
        reply.addProperty("url", base + "/files/" + fileName);
        return reply;
    }

    /** Nearby users, nearest first, filtered; type "1" a handful for the planet, type "2" paged. */
    private JsonObject findUserList(JsonObject p) {
        String uid = str(p, "uid");
        JsonObject me = users.get(uid);
        if (me == null) {
            return fail("用户不存在");
        }
        JsonObject from = me.deepCopy();
        if (!str(p, "lat").isEmpty() && !str(p, "lon").isEmpty()) {
            from.addProperty("lat", str(p, "lat"));
            from.addProperty("lon", str(p, "lon"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            String id = str(user, "id");
            String distance = distance(from, user);
            double km = distance.isEmpty() ? 0 : Double.parseDouble(distance) / 1000;
            boolean member = !str(user, "vip").equals("0");
            if (id.equals(uid) || blocks.contains(uid + ">" + id)
                    || outside(p, "minAge", "maxAge", Double.parseDouble(str(user, "age")))
                    || outside(p, "minHeight", "maxHeight", Double.parseDouble(str(user, "height")))
                    || outside(p, "minDistance", "maxDistance", km)
                    || (!str(p, "vip").isEmpty() && member != str(p, "vip").equals("1"))) {
                continue;
            }
            boolean mismatch = false;
            for (String key : new String[]{"blood", "constellation", "zodiac"}) {
                mismatch |= !str(p, key).isEmpty() && !str(p, key).equals(str(user, key));
            }
            if (!mismatch) {
                JsonObject row = row(user);
                row.addProperty("distance", distance);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble(row -> str(row, "distance").isEmpty() ? 0 : Double.parseDouble(str(row, "distance"))));
        if (str(p, "type").equals("1")) {
            JsonObject reply = ok("获取成功");
            JsonArray list = new JsonArray();
            found.stream().limit(8).forEach(list::add);
            reply.add("dataList", list);
            return reply;
        }
        return page(found, p);
    }

    /** type "1" who liked me, "2" who viewed me, "3" whom I liked, "4" whom I blocked; newest first, paged. */
    private JsonObject userList(JsonObject p) {
        String uid = str(p, "uid"), type = str(p, "type");
        List<JsonObject> found = new ArrayList<>();
        if (type.equals("2")) {
            for (JsonObject look : looks) {
                if (str(look, "otherId").equals(uid)) {
                    JsonObject row = row(users.get(str(look, "uid")));
                    row.addProperty("createDate", str(look, "createDate"));
                    found.add(row);
                }
            }
            return page(found, p);
        }
        Set<String> relation = type.equals("4") ? blocks : likes;
        for (String key : relation) {
            String from = key.substring(0, key.indexOf('>')), to = key.substring(key.indexOf('>') + 1);
            if (type.equals("1") ? to.equals(uid) : from.equals(uid)) {
                JsonObject row = row(users.get(type.equals("1") ? from : to));
                if (type.equals("1")) {
                    row.addProperty("category", likes.contains(uid + ">" + from) ? "1" : "0");
                } else if (type.equals("4")) {
                    row.addProperty("createDate", blockDates.get(key));
                }
                found.add(0, row);
            }
        }
        return page(found, p);
    }

    /** One visitor by otherId, or all of them without it. */
    private JsonObject deleteMemberLook(JsonObject p) {
        String uid = str(p, "uid"), other = str(p, "otherId");
        looks.removeIf(look -> str(look, "otherId").equals(uid) && (other.isEmpty() || str(look, "uid").equals(other)));
        return ok("删除成功");
    }

    /** My friends, with my remark in place of the nickname, filtered by keywords. */
    private JsonObject friendList(JsonObject p) {
        String uid = str(p, "uid"), keywords = str(p, "keywords");
        JsonArray list = new JsonArray();
        for (JsonObject user : users.values()) {
            String id = str(user, "id");
            if (friends.contains(uid + ">" + id)) {
                JsonObject row = row(user);
                row.addProperty("nickname", remarks.getOrDefault(uid + ">" + id, str(user, "nickname")));
                row.addProperty("state", str(user, "category"));
                if (keywords.isEmpty() || id.contains(keywords) || str(row, "nickname").contains(keywords)
                        || str(user, "nickname").contains(keywords)) {
                    list.add(row);
                }
            }
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", list);
        return reply;
    }

    /** Users whose id or nickname matches the keywords, paged. */
    private JsonObject searchList(JsonObject p) {
        String uid = str(p, "uid"), keywords = str(p, "keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (!keywords.isEmpty() && !str(user, "id").equals(uid)
                    && (str(user, "id").equals(keywords) || str(user, "nickname").contains(keywords))) {
                found.add(row(user));
            }
        }
        return page(found, p);
    }

    /** Friend requests to me, newest first, paged. */
    private JsonObject friendsLogList(JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject log : friendLogs) {
            if (str(log, "friendId").equals(str(p, "uid"))) {
                JsonObject row = row(users.get(str(log, "uid")));
                for (String key : new String[]{"logId", "state", "content", "createDate"}) {
                    row.addProperty(key, str(log, key));
                }
                found.add(row);
            }
        }
        return page(found, p);
    }

    private JsonObject findLog(JsonObject p) {
        for (JsonObject log : friendLogs) {
            if (str(log, "logId").equals(str(p, "logId")) && str(log, "friendId").equals(str(p, "uid"))) {
                return log;
            }
        }
        return null;
    }

    /** state "1" accepts (both become friends, with the requester's remark), "2" rejects. */
    private JsonObject auditFriend(JsonObject p) {
        JsonObject log = findLog(p);
        String state = str(p, "state");
        if (log == null || !str(log, "state").equals("0") || !(state.equals("1") || state.equals("2"))) {
            return fail("该请求已处理");
        }
        log.addProperty("state", state);
        if (state.equals("1")) {
            makeFriends(str(log, "uid"), str(log, "friendId"));
            if (!str(log, "nickname").isEmpty()) {
                remarks.put(str(log, "uid") + ">" + str(log, "friendId"), str(log, "nickname"));
            }
        }
        return ok("操作成功");
    }

    /** One request by logId, or all of mine without it. */
    private JsonObject deleteFriendLog(JsonObject p) {
        if (str(p, "logId").isEmpty()) {
            friendLogs.removeIf(log -> str(log, "friendId").equals(str(p, "uid")));
            return ok("已清空");
        }
        JsonObject log = findLog(p);
        if (log == null) {
            return fail("记录不存在");
        }
        friendLogs.remove(log);
        return ok("删除成功");
    }

    // ---- dates ----

    /** A date as a row or a detail: its fields with its poster's nickname and avatar. */
    JsonObject trystRow(JsonObject tryst) {
        JsonObject row = tryst.deepCopy();
        JsonObject poster = users.get(str(tryst, "userId"));
        row.addProperty("nickname", str(poster, "nickname"));
        row.addProperty("icon", str(poster, "icon"));
        return row;
    }

    JsonObject orderOf(String uid, String trystId) {
        for (JsonObject order : trystOrders) {
            if (str(order, "uid").equals(uid) && str(order, "trystId").equals(trystId)) {
                return order;
            }
        }
        return null;
    }

    JsonObject order(String orderId) {
        for (JsonObject order : trystOrders) {
            if (str(order, "orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private JsonObject trystDetail(JsonObject p) {
        JsonObject tryst = trysts.get(str(p, "trystId"));
        if (tryst == null) {
            return fail("约会不存在");
        }
        JsonObject reply = merge(ok("获取成功"), trystRow(tryst));
        JsonObject order = orderOf(str(p, "uid"), str(tryst, "trystId"));
        reply.addProperty("orderState", order == null ? "" : str(order, "state"));
        reply.addProperty("orderId", order == null ? "" : str(order, "orderId"));
        JsonObject other = users.get(str(tryst, "otherId"));
        reply.addProperty("otherIcon", other == null ? "" : str(other, "icon"));
        reply.addProperty("otherNickname", other == null ? "" : str(other, "nickname"));
        return reply;
    }

    /** Open dates of others that I have not signed up to, newest first, paged. */
    private JsonObject trystList(JsonObject p) {
        String uid = str(p, "uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tryst : trysts.values()) {
            if (str(tryst, "state").equals("0") && !tryst.has("deleted") && !str(tryst, "userId").equals(uid)
                    && orderOf(uid, str(tryst, "trystId")) == null) {
                found.add(0, trystRow(tryst));
            }
        }
        return page(found, p);
    }

    private JsonObject bannerList(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("image", base + str(element.getAsJsonObject(), "image"));
            banner.addProperty("url", base + str(element.getAsJsonObject(), "url"));
            list.add(banner);
        }
        JsonObject reply = ok("获取成功");
        reply.add("dataList", list);
        return reply;
    }

    /** A new open date by this user. */
    private JsonObject addTryst(JsonObject p) {
        for (String key : new String[]{"type", "trystDate", "address", "location", "content"}) {
            if (str(p, key).isEmpty()) {
                return fail("请填写完整的约会信息");
            }
        }
        if (!users.containsKey(str(p, "uid"))) {
            return fail("用户不存在");
        }
        JsonObject tryst = new JsonObject();
        String trystId = nextId("tryst");
        tryst.addProperty("trystId", trystId);
        tryst.addProperty("userId", str(p, "uid"));
        for (String key : new String[]{"type", "fee", "trystDate", "address", "location", "lat", "lon", "content"}) {
            tryst.addProperty(key, str(p, key));
        }
        JsonArray images = new JsonArray();
        if (!str(p, "images").isEmpty()) {
            for (String image : str(p, "images").split("\\|")) {
                images.add(image);
            }
        }
        tryst.add("images", images);
        tryst.addProperty("createDate", now());
        tryst.addProperty("state", "0");
        tryst.addProperty("otherId", "");
        trysts.put(trystId, tryst);
        JsonObject reply = ok("发布成功");
        reply.addProperty("trystId", trystId);
        return reply;
    }

    private JsonObject addTrystOrder(JsonObject p) {
        String uid = str(p, "uid");
        JsonObject tryst = trysts.get(str(p, "trystId"));
        if (tryst == null || !users.containsKey(uid) || !str(tryst, "state").equals("0") || tryst.has("deleted")) {
            return fail("该约会已结束");
        }
        if (str(tryst, "userId").equals(uid)) {
            return fail("不能报名自己发布的约会");
        }
        if (orderOf(uid, str(tryst, "trystId")) != null) {
            return fail("您已报名该约会");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", nextId("trystOrder"));
        order.addProperty("trystId", str(tryst, "trystId"));
        order.addProperty("uid", uid);
        order.addProperty("state", "0");
        order.addProperty("createDate", now());
        trystOrders.add(order);
        return ok("报名成功");
    }

    /** category "1": my sign-ups by their state; "2": my dates by their state; newest first. */
    private JsonObject userTrystList(JsonObject p) {
        String uid = str(p, "uid"), state = str(p, "state");
        List<JsonObject> found = new ArrayList<>();
        if (str(p, "category").equals("1")) {
            for (JsonObject order : trystOrders) {
                if (str(order, "uid").equals(uid) && !order.has("deleted") && (state.isEmpty() || str(order, "state").equals(state))) {
                    JsonObject row = trystRow(trysts.get(str(order, "trystId")));
                    row.addProperty("orderId", str(order, "orderId"));
                    row.addProperty("state", str(order, "state"));
                    found.add(0, row);
                }
            }
        } else {
            for (JsonObject tryst : trysts.values()) {
                if (str(tryst, "userId").equals(uid) && !tryst.has("deleted") && (state.isEmpty() || str(tryst, "state").equals(state))) {
                    found.add(0, trystRow(tryst));
                }
            }
        }
        return page(found, p);
    }

    private JsonObject trystOrderList(JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : trystOrders) {
            if (str(order, "trystId").equals(str(p, "trystId"))) {
                JsonObject row = row(users.get(str(order, "uid")));
                row.addProperty("orderId", str(order, "orderId"));
                row.addProperty("createDate", str(order, "createDate"));
                found.add(row);
            }
        }
        JsonObject reply = page(found, p);
        reply.addProperty("totalCount", String.valueOf(found.size()));
        return reply;
    }

    /** The owner's open date, or null. */
    private JsonObject ownOpenTryst(String uid, String trystId) {
        JsonObject tryst = trysts.get(trystId);
        return tryst != null && str(tryst, "userId").equals(uid) && str(tryst, "state").equals("0") ? tryst : null;
    }

    /** The chosen sign-up succeeds, the others fail, and the date ends. */
    private JsonObject chooseTrystOrder(JsonObject p) {
        JsonObject chosen = order(str(p, "orderId"));
        JsonObject tryst = chosen == null ? null : ownOpenTryst(str(p, "uid"), str(chosen, "trystId"));
        if (tryst == null) {
            return fail("无法选择");
        }
        for (JsonObject order : trystOrders) {
            if (str(order, "trystId").equals(str(tryst, "trystId"))) {
                order.addProperty("state", order == chosen ? "1" : "2");
                message(str(order, "uid"), "3", str(tryst, "trystId"), "约会结果", order == chosen ? "您的应约已被选中" : "很遗憾，此次约会失败");
            }
        }
        tryst.addProperty("state", "1");
        tryst.addProperty("otherId", str(chosen, "uid"));
        return ok("选择成功");
    }

    private JsonObject cancelTrystOrder(JsonObject p) {
        JsonObject tryst = ownOpenTryst(str(p, "uid"), str(p, "trystId"));
        if (tryst == null) {
            return fail("无法取消");
        }
        for (JsonObject order : trystOrders) {
            if (str(order, "trystId").equals(str(tryst, "trystId")) && str(order, "state").equals("0")) {
                order.addProperty("state", "2");
                message(str(order, "uid"), "3", str(tryst, "trystId"), "约会结果", "发布者已取消此次约会");
            }
        }
        tryst.addProperty("state", "1");
        return ok("已取消");
    }

    private JsonObject deleteTrystOrder(JsonObject p) {
        JsonObject tryst = trysts.get(str(p, "trystId"));
        if (tryst == null || !str(tryst, "userId").equals(str(p, "uid")) || str(tryst, "state").equals("0")) {
            return fail("无法删除");
        }
        tryst.addProperty("deleted", true);
        return ok("删除成功");
    }

    private JsonObject deleteRegisterOrder(JsonObject p) {
        JsonObject order = order(str(p, "orderId"));
        if (order == null || !str(order, "uid").equals(str(p, "uid")) || str(order, "state").equals("0")) {
            return fail("无法删除");
        }
        order.addProperty("deleted", true);
        return ok("删除成功");
    }

    private JsonObject updateCoords(JsonObject p) {
        JsonObject user = users.get(str(p, "uid"));
        if (user == null || str(p, "lat").isEmpty() || str(p, "lon").isEmpty()) {
            return fail("参数错误");
        }
        user.addProperty("lat", str(p, "lat"));
        user.addProperty("lon", str(p, "lon"));
        return ok("更新成功");
    }

    /** type "1" adds the relation uid → other, any other type removes it. */
    private JsonObject relation(JsonObject p, Set<String> relation, String otherKey, String addType) {
        String uid = str(p, "uid"), other = str(p, otherKey);
        if (!users.containsKey(uid) || !users.containsKey(other) || uid.equals(other)) {
            return fail("用户不存在");
        }
        if (str(p, "type").equals(addType)) {
            if (relation == likes && !likes.contains(uid + ">" + other)) {
                message(other, "1", uid, "有人喜欢了您", str(users.get(uid), "nickname") + "喜欢了您");
            }
            relation.add(uid + ">" + other);
            if (relation == blocks) {
                blockDates.put(uid + ">" + other, now());
            }
        } else {
            relation.remove(uid + ">" + other);
        }
        return ok("操作成功");
    }

    public void makeFriends(String a, String b) {
        friends.add(a + ">" + b);
        friends.add(b + ">" + a);
    }

    private JsonObject editFriendNickname(JsonObject p) {
        String key = str(p, "uid") + ">" + str(p, "friendId");
        if (!friends.contains(key)) {
            return fail("对方不是您的好友");
        }
        remarks.put(key, str(p, "nickname"));
        return ok("修改成功");
    }

    private JsonObject deleteFriend(JsonObject p) {
        String uid = str(p, "uid"), other = str(p, "friendId");
        if (!friends.remove(uid + ">" + other)) {
            return fail("对方不是您的好友");
        }
        friends.remove(other + ">" + uid);
        remarks.remove(uid + ">" + other);
        remarks.remove(other + ">" + uid);
        return ok("删除成功");
    }

    private JsonObject addFriend(JsonObject p) {
        String uid = str(p, "uid"), other = str(p, "friendId");
        if (!users.containsKey(uid) || !users.containsKey(other) || uid.equals(other)) {
            return fail("用户不存在");
        }
        if (friends.contains(uid + ">" + other)) {
            return fail("你们已经是好友了");
        }
        if (blocks.contains(uid + ">" + other) || blocks.contains(other + ">" + uid)) {
            return fail("无法添加该用户");
        }
        JsonObject log = new JsonObject();
        log.addProperty("logId", nextId("friendLog"));
        log.addProperty("uid", uid);
        log.addProperty("friendId", other);
        log.addProperty("nickname", str(p, "nickname"));
        log.addProperty("content", str(p, "content"));
        log.addProperty("state", "0");
        log.addProperty("createDate", now());
        friendLogs.add(0, log);
        message(other, "2", uid, "新的好友请求", str(users.get(uid), "nickname") + "请求添加您为好友");
        return ok("邀请已发送");
    }

    private JsonObject optionList(JsonObject p) {
        JsonElement options = seed.getAsJsonObject("options").get(str(p, "type"));
        if (options == null) {
            return fail("类型错误");
        }
        JsonObject reply = ok("获取成功");
        reply.add("datas", options.deepCopy());
        return reply;
    }

    private JsonObject addReport(JsonObject p) {
        if (!users.containsKey(str(p, "uid")) || !users.containsKey(str(p, "otherId")) || str(p, "title").isEmpty()) {
            return fail("参数错误");
        }
        reports.add(p);
        return ok("举报成功");
    }

    private JsonObject findIn(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonObject("vipOption").getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject buyVip(JsonObject p) {
        JsonObject plan = findIn("vipList", "type", str(p, "type"));
        if (!users.containsKey(str(p, "uid")) || plan == null) {
            return fail("参数错误");
        }
        return order(p, "vip", str(plan, "type"), str(plan, "price"), plan.get("type").getAsString().equals("1") ? "年度会员" : "永久会员");
    }

    private JsonObject buyPoint(JsonObject p) {
        if (!users.containsKey(str(p, "uid"))) {
            return fail("参数错误");
        }
        String points;
        String price;
        if (!str(p, "optionId").isEmpty()) {
            JsonObject option = findIn("pointList", "optionId", str(p, "optionId"));
            if (option == null) {
                return fail("兑换项不存在");
            }
            points = str(option, "point");
            price = str(option, "price");
        } else {
            BigDecimal amount;
            try {
                amount = new BigDecimal(str(p, "point"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的积分");
            }
            if (amount.signum() <= 0) {
                return fail("请输入正确的积分");
            }
            points = amount.toPlainString();
            BigDecimal prop = new BigDecimal(str(seed.getAsJsonObject("vipOption"), "prop"));
            price = amount.divide(prop, 2, RoundingMode.UP).toPlainString();
        }
        return order(p, "point", points, price, points + "积分");
    }

    /** A pending order, answered with what the chosen pay channel needs. */
    private JsonObject order(JsonObject p, String kind, String value, String price, String subject) {
        String payType = str(p, "payType");
        if (!payType.equals("1") && !payType.equals("2")) {
            return fail("请选择支付方式");
        }
        String orderId = System.currentTimeMillis() + nextId("order");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", str(p, "uid"));
        order.addProperty("kind", kind);
        order.addProperty("value", value);
        order.addProperty("price", price);
        order.addProperty("payType", payType);
        order.addProperty("state", "0");
        orders.put(orderId, order);
        JsonObject reply = ok("下单成功");
        if (payType.equals("1")) {
            // This order string has only the trade number, amount and subject, with no app id or
            // signature, so a payment SDK can't complete a real payment with it.
            reply.addProperty("body", "out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + subject);
        } else {
            JsonObject body = new JsonObject();
            // Placeholder values stand where a payment provider would issue the app and merchant
            // ids; prepayid is just the local order id.
            body.addProperty("appid", "stand-in");
            body.addProperty("partnerid", "stand-in");
            body.addProperty("prepayid", orderId);
            body.addProperty("noncestr", md5(orderId + System.nanoTime()).substring(0, 16));
            body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The signature is the MD5 of order id and price, not one made with a merchant key
            // over the request fields, so a payment provider would reject it.
            body.addProperty("sign", md5(orderId + price).toUpperCase());
            reply.add("body", body);
        }
        return reply;
    }

    /** Marks an order paid, as the payment provider's notice would: only tests call this. */
    public synchronized void pay(String orderId) {
        JsonObject order = orders.get(orderId);
        JsonObject user = users.get(str(order, "uid"));
        order.addProperty("state", "1");
        if (str(order, "kind").equals("vip")) {
            user.addProperty("vip", str(order, "value"));
            user.addProperty("endDate", str(order, "value").equals("1") ? LocalDate.now().plusYears(1).toString() : "");
        } else {
            user.addProperty("point", String.valueOf(Integer.parseInt(str(user, "point")) + new BigDecimal(str(order, "value")).intValue()));
        }
    }
}
