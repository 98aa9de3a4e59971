// Stand-in for the Parse server the Parse Android SDK (1.13.1) saves high scores to. Objects are kept in
// memory by class; answers to create (POST classes/<C>), query and get by id (POST with "_method":"GET" and
// an equality "where"), fetch (GET classes/<C>/<id>) and update (PUT, merged) are computed from them;
// anything else gets 404. JSON: org.json from android-all.
package parseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import org.json.*;

/**
 * Unlike Parse Server, this keeps objects only in memory for the life of the instance and has no
 * users, ACLs, sessions, files or DELETE. A DELETE on an object gets 404 here.
 */
public final class ParseServer {
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** Class name -> objectId -> object (its fields plus objectId, createdAt, updatedAt), in creation order. */
    private final Map<String, Map<String, JSONObject>> classes = new HashMap<>();
    private final HttpServer http;

    private ParseServer(HttpServer http) { this.http = http; }

    /** Serves on 127.0.0.1:port; point the SDK at http://127.0.0.1:port/parse/. */
    public static ParseServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ParseServer server = new ParseServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() { http.stop(0); }

    /** Copies of the objects held for a class, in creation order. */
    public synchronized List<Map<String, Object>> objects(String className) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (JSONObject o : table(className).values()) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Iterator<String> k = o.keys(); k.hasNext();) { String key = k.next(); copy.put(key, o.opt(key)); }
            copies.add(copy);
        }
        return copies;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject out = new JSONObject();
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            JSONObject in = raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
            String method = in.has("_method") ? (String) in.remove("_method") : ex.getRequestMethod();
            List<String> parts = Arrays.asList(ex.getRequestURI().getPath().split("/"));
            int at = parts.indexOf("classes");
            String cls = at >= 0 && parts.size() > at + 1 ? parts.get(at + 1) : null;
            String id = cls != null && parts.size() == at + 3 ? parts.get(at + 2) : null;
            JSONObject obj = id == null ? null : table(cls).get(id);
            String now = ISO.format(Instant.now());
            if (cls == null || parts.size() > at + 3) {
                status = 404; out = error(-1, "unsupported: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            } else if (id == null && method.equals("GET")) {
                Object w = in.opt("where");
                JSONObject where = w == null ? new JSONObject() : w instanceof JSONObject ? (JSONObject) w : new JSONObject(w.toString());
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject o : table(cls).values()) if (matches(o, where)) hits.add(o);
                // Parse Server applies query options such as limit, skip, order and count; this
                // stub ignores them and returns every match in creation order.
                out.put("results", new JSONArray(hits));
            } else if (id == null && method.equals("POST")) {
                String newId;
                do newId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                while (table(cls).containsKey(newId));
                table(cls).put(newId, in.put("objectId", newId).put("createdAt", now).put("updatedAt", now));
                status = 201;
                out.put("objectId", newId).put("createdAt", now);
            } else if (obj == null) {
                status = 404; out = error(101, "object not found");
            } else if (method.equals("GET")) {
                out = obj;
            } else if (method.equals("PUT")) {
                // Fields are stored exactly as sent. Parse Server applies __op values such as
                // Increment, but here the operation object itself becomes the field value.
                for (Iterator<String> k = in.keys(); k.hasNext();) { String key = k.next(); obj.put(key, in.get(key)); }
                out.put("updatedAt", now);
                obj.put("updatedAt", now);
            } else {
                status = 404; out = error(-1, "unsupported method " + method);
            }
        } catch (JSONException | RuntimeException e) {
            status = 400; out = error(107, "bad request: " + e.getMessage());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = ex.getResponseBody()) { body.write(bytes); }
    }

    private Map<String, JSONObject> table(String className) {
        return classes.computeIfAbsent(className, k -> new LinkedHashMap<>());
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject(Map.of("code", code, "error", message));
    }

    /** Equality on every field named in where (objectId included); operators such as $gt are refused. */
    private static boolean matches(JSONObject o, JSONObject where) {
        for (Iterator<String> k = where.keys(); k.hasNext();) {
            String key = k.next();
            Object want = where.opt(key);
            // Parse Server accepts operators such as $gt and $in, while here any object-valued
            // constraint fails the request with 400 and code 107.
            if (want instanceof JSONObject) throw new IllegalArgumentException("unsupported constraint " + want);
            if (!String.valueOf(want).equals(String.valueOf(o.opt(key)))) return false;
        }
        return true;
    }
}
