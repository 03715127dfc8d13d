/*
 * Stand-in for the library's API servers, which cannot be reached here: a small HTTP server on
 * 127.0.0.1 that answers the calls the app makes (news, catalogue search, OPAC detail, sign-in,
 * profile, SLiMS login and loans) from the JSON files in stubs/data, computed from each request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ApiStandIn {
    private final HttpServer server;
    private final JsonArray news = load("news.json").getAsJsonArray();
    private final JsonArray records = load("records.json").getAsJsonArray();
    private final JsonObject opacDetails = load("opac-details.json").getAsJsonObject();
    private final JsonArray users = load("users.json").getAsJsonArray();
    private final JsonArray slimsMembers = load("slims-members.json").getAsJsonArray();
    /** Access token given by /oauth, to the user name it was given to. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** SLiMS token given by slims-member-login, to its member id. */
    private final Map<String, String> slimsTokens = new ConcurrentHashMap<>();
    /** While held, each request waits before it is answered, as on a slow network. */
    private volatile CountDownLatch held = new CountDownLatch(0);

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on the given port of 127.0.0.1; 0 takes any free one. */
    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn api = new ApiStandIn(port);
        api.server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        release();
        server.stop(0);
    }

    /** Holds the answers back until release(). */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (method.equals("GET") && path.equals("/api/news")) {
                send(exchange, 200, news(query));
            } else if (method.equals("GET") && path.startsWith("/api/news-get-image/")) {
                newsImage(exchange, path.substring("/api/news-get-image/".length()));
            } else if (method.equals("GET") && path.equals("/api/se-query")) {
                send(exchange, 200, search(query));
            } else if (method.equals("GET") && path.startsWith("/api/se-opac-detail/")) {
                JsonObject detail = opacDetail(path.substring("/api/se-opac-detail/".length()));
                send(exchange, detail != null ? 200 : 404, detail != null ? detail : error("Not found"));
            } else if (method.equals("POST") && path.equals("/oauth")) {
                signIn(exchange);
            } else if (path.equals("/api/my-profile")
                    && (method.equals("GET") || method.equals("PATCH"))) {
                profile(exchange, method.equals("PATCH"));
            } else if (method.equals("POST") && path.equals("/api/slims-member-login")) {
                slimsLogin(exchange);
            } else if (method.equals("GET") && path.equals("/api/v1/loan/list")) {
                loans(exchange);
            } else {
                send(exchange, 404, error("Not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private JsonObject news(Map<String, String> query) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement item : news) {
            if (!"true".equals(query.get("isShow")) || item.getAsJsonObject().get("isShow").getAsBoolean()) {
                shown.add(item.getAsJsonObject());
            }
        }
        if (query.containsKey("sort")) {
            // sort is a JSON object such as {"createdAt":"desc"}
            for (Map.Entry<String, JsonElement> order : JsonParser.parseString(query.get("sort")).getAsJsonObject().entrySet()) {
                Comparator<JsonObject> byField = Comparator.comparing(item -> item.get(order.getKey()).getAsString());
                shown.sort("desc".equals(order.getValue().getAsString()) ? byField.reversed() : byField);
            }
        }
        int size = number(query, "pageSize", 10);
        int page = number(query, "page", 1);
        int pageCount = (shown.size() + size - 1) / size;

        JsonObject embedded = new JsonObject();
        embedded.add("news", page(shown, page, size));
        JsonObject links = new JsonObject();
        links.add("self", link(page, size));
        links.add("first", link(1, size));
        links.add("last", link(Math.max(pageCount, 1), size));
        if (page < pageCount) links.add("next", link(page + 1, size));
        JsonObject reply = new JsonObject();
        reply.add("_links", links);
        reply.add("_embedded", embedded);
        reply.addProperty("page_count", pageCount);
        reply.addProperty("page_size", size);
        reply.addProperty("total_items", shown.size());
        reply.addProperty("page", page);
        return reply;
    }

    private static JsonObject link(int page, int size) {
        JsonObject link = new JsonObject();
        link.addProperty("href", "/api/news?pageSize=" + size + "&page=" + page);
        return link;
    }

    private void newsImage(HttpExchange exchange, String uid) throws IOException {
        for (JsonElement item : news) {
            if (item.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                reply(exchange, 200, bytes("news.png"));
                return;
            }
        }
        send(exchange, 404, error("No image"));
    }

    /** Records of a unit (and collection), whose fields hold the query, one page of them. */
    private JsonObject search(Map<String, String> query) {
        String value = query.getOrDefault("q_value", "").toLowerCase(Locale.ROOT);
        String field = query.getOrDefault("q_field", "*");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (!text(record.get("unit_name")).equals(query.get("unit_name"))) continue;
            if (query.containsKey("coll_name") && !text(record.get("coll_name")).equals(query.get("coll_name"))) continue;
            JsonElement searched = field.equals("*") ? record : record.get(field);
            if (value.isEmpty() || (searched != null && text(searched).toLowerCase(Locale.ROOT).contains(value))) {
                found.add(record);
            }
        }
        int rows = number(query, "rows", 10);
        int page = number(query, "page", 1);
        JsonObject response = new JsonObject();
        response.addProperty("numFound", found.size());
        response.addProperty("start", (page - 1) * rows);
        response.addProperty("maxScore", 1.0);
        response.add("docs", page(found, page, rows));
        JsonObject data = new JsonObject();
        data.add("response", response);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The detail of an OPAC record: its own fields under the detail names, and the stored extras. */
    private JsonObject opacDetail(String id) {
        JsonObject record = find(records, "id", id);
        if (record == null || !opacDetails.has(id)) return null;
        JsonObject detail = opacDetails.getAsJsonObject(id).deepCopy();
        detail.addProperty("id", id);
        detail.addProperty("title", first(record, "title"));
        detail.addProperty("publisher_name", first(record, "publisher"));
        detail.addProperty("publish_year", first(record, "date"));
        detail.addProperty("language_name", first(record, "language"));
        detail.addProperty("classification", first(record, "subject"));
        for (String list : new String[]{"inst_name", "unit_name", "coll_name"}) {
            JsonArray values = new JsonArray();
            values.add(record.get(list));
            detail.add(list, values);
        }
        return detail;
    }

    /**
     * Any POST to /oauth is read as a username and password sign-in; grant_type and any other body
     * fields are ignored, whereas an OAuth 2.0 token endpoint checks the grant type.
     */
    private void signIn(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        JsonObject user = find(users, "username", text(body.get("username")));
        if (user == null || !user.get("password").getAsString().equals(text(body.get("password")))) {
            send(exchange, 401, error("Invalid username or password"));
            return;
        }
        // The token is kept as long as the server runs and never expires, though expires_in gives
        // 3600, which in OAuth 2.0 is the token's lifetime in seconds; the refresh token is never
        // stored or accepted.
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, user.get("username").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("expires_in", 3600);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("refresh_token", UUID.randomUUID().toString());
        send(exchange, 200, reply);
    }

    private void profile(HttpExchange exchange, boolean update) throws IOException {
        JsonObject user = signedIn(exchange);
        if (user == null) {
            send(exchange, 401, error("Unauthorized"));
            return;
        }
        JsonObject profile = user.getAsJsonObject("profile");
        JsonObject member = profile.getAsJsonObject("member");
        if (update) {
            JsonObject body = body(exchange);
            String[][] fields = {{"email", "email"}, {"first_name", "firstName"}, {"last_name", "lastName"},
                    {"slims_member_id", "slimsMemberId"}, {"slims_password", "slimsPassword"}};
            for (String[] field : fields) {
                if (body.has(field[0])) member.add(field[1], body.get(field[0]));
            }
            member.addProperty("updatedAt", java.time.OffsetDateTime.now().toString());
            // The link is checked when it is set; a SLiMS password changed later leaves it stale
            member.addProperty("isSlimsLinked", slimsMember(text(member.get("slimsMemberId")), text(member.get("slimsPassword"))) != null);
        }
        send(exchange, 200, profile);
    }

    private void slimsLogin(HttpExchange exchange) throws IOException {
        if (signedIn(exchange) == null) {
            send(exchange, 401, error("Unauthorized"));
            return;
        }
        JsonObject body = body(exchange);
        JsonObject member = slimsMember(text(body.get("member_id")), text(body.get("password")));
        JsonObject reply = new JsonObject();
        if (member == null) {
            reply.addProperty("status", "error");
            reply.addProperty("message", "Wrong member ID or password");
        } else {
            String token = UUID.randomUUID().toString();
            slimsTokens.put(token, member.get("member_id").getAsString());
            JsonObject data = member.deepCopy();
            data.remove("password");
            data.remove("loans");
            reply.addProperty("status", "success");
            reply.addProperty("message", "Login success");
            reply.addProperty("token", token);
            reply.add("data", data);
        }
        send(exchange, 200, reply);
    }

    private void loans(HttpExchange exchange) throws IOException {
        String memberId = exchange.getRequestHeaders().getFirst("member-id");
        String token = exchange.getRequestHeaders().getFirst("token");
        if (memberId == null || token == null || !memberId.equals(slimsTokens.get(token))) {
            send(exchange, 401, error("Invalid token"));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", "Loan list");
        reply.addProperty("token", token);
        reply.addProperty("member_id", memberId);
        reply.add("loan_list", find(slimsMembers, "member_id", memberId).get("loans"));
        send(exchange, 200, reply);
    }

    /** The user whose access token the request carries as a bearer token, or null. */
    private JsonObject signedIn(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String user = accessTokens.get(authorization.substring("Bearer ".length()));
        return user == null ? null : find(users, "username", user);
    }

    private JsonObject slimsMember(String memberId, String password) {
        JsonObject member = find(slimsMembers, "member_id", memberId);
        return member != null && member.get("password").getAsString().equals(password) ? member : null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (text(object.get(key)).equals(value)) return object;
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < Math.min(page * size, items.size()); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static String first(JsonObject record, String list) {
        JsonElement values = record.get(list);
        return values == null ? null : values.getAsJsonArray().get(0).getAsString();
    }

    /** A value as text: a string as it is, anything else as its JSON; null as empty. */
    private static String text(JsonElement element) {
        if (element == null || element instanceof JsonNull) return "";
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "error");
        error.addProperty("detail", message);
        return error;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement load(String name) {
        try (InputStreamReader reader = new InputStreamReader(data(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = data(name)) {
            return readAll(in);
        }
    }

    private static InputStream data(String name) {
        InputStream in = ApiStandIn.class.getResourceAsStream("/stubs/data/" + name);
        if (in == null) throw new IllegalStateException("missing data file " + name);
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
