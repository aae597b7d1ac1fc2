// Stand-in for the app's server (tests and run command only): a plain JDK HTTP server on 127.0.0.1 serving the app's five calls from a seed file, with its own small JSON and multipart code.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints (paths under the server address the app is given):
 * <ul>
 * <li>{@code app-auth/}: JSON body {username, password}; 200 {id, token}, or 400 for wrong credentials.</li>
 * <li>{@code accounts/api/verify/}: 200 {id} when the token is known.</li>
 * <li>{@code appdata}: 200 {billboards, clients, billboard_order, billboard_face_order, user_billboard_order
 * (the user's own), inventory (with details)}.</li>
 * <li>{@code saveimage}: multipart (orderpanelface, latitude, longitude, address, state, comment, image);
 * 201 with the stored report, {id, ...}.</li>
 * <li>{@code operations/inventory/face/}: multipart (inventory_face_id, state, comment, address, latitude,
 * longitude, image); 200 {id}; 404 for an unknown face.</li>
 * </ul>
 * Every call but {@code app-auth/} needs {@code Authorization: Token <token>}; anything else gets 401.
 */
public class StubServer {

    private final HttpServer server;
    private final Map<String, Object> data;
    private final Map<String, Object> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> served = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextReportId = 1;

    private StubServer(int port, Path seedFile) throws IOException {
        data = asMap(new Json(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).read());
        for (Object report : list("user_billboard_order"))
            nextReportId = Math.max(nextReportId, num(asMap(report).get("id")) + 1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port, Path seedFile) throws IOException {
        return new StubServer(port, seedFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests served since the last call, as "METHOD /path STATUS". */
    public synchronized List<String> takeServed() {
        List<String> taken = new ArrayList<>(served);
        served.clear();
        return taken;
    }

    /** The bytes of an uploaded image, by the file name it was sent with (null if none). */
    public synchronized byte[] image(String fileName) {
        return images.get(fileName);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stub server on http://127.0.0.1:" + s.port() + "/");
    }

    /* -------------------- Requests -------------------- */

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/app-auth/")) {
                logIn(ex, body);
                return;
            }
            Object user = user(ex);
            if (user == null) {
                answer(ex, 401, obj("detail", "Invalid token."));
            } else if (path.equals("/accounts/api/verify/")) {
                answer(ex, 200, obj("id", user));
            } else if (path.equals("/appdata")) {
                answer(ex, 200, appData(user));
            } else if (path.equals("/saveimage")) {
                saveImage(ex, user, body);
            } else if (path.equals("/operations/inventory/face/")) {
                saveInventoryFace(ex, body);
            } else {
                answer(ex, 404, obj("detail", "Not found."));
            }
        } catch (RuntimeException e) {
            answer(ex, 400, obj("detail", String.valueOf(e.getMessage())));
        } finally {
            served.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + ex.getResponseCode());
        }
    }

    private void logIn(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> credentials = asMap(new Json(new String(body, StandardCharsets.UTF_8)).read());
        for (Object u : list("users")) {
            Map<String, Object> user = asMap(u);
            if (user.get("username").equals(credentials.get("username"))
                    && user.get("password").equals(credentials.get("password"))) {
                byte[] bytes = new byte[20];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) token.append(String.format("%02x", b));
                tokens.put(token.toString(), user.get("id"));
                Map<String, Object> answer = obj("id", user.get("id"));
                answer.put("token", token.toString());
                answer(ex, 200, answer);
                return;
            }
        }
        Map<String, Object> refused = new LinkedHashMap<>();
        refused.put("non_field_errors", List.of("Unable to log in with provided credentials."));
        answer(ex, 400, refused);
    }

    /** The user id the request's "Authorization: Token ..." header names, or null. */
    private Object user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Token ") ? tokens.get(auth.substring(6)) : null;
    }

    private Map<String, Object> appData(Object user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String key : new String[]{"billboards", "clients", "billboard_order", "billboard_face_order"})
            answer.put(key, list(key));
        List<Object> reports = new ArrayList<>();
        for (Object report : list("user_billboard_order"))
            if (num(asMap(report).get("user")) == num(user)) reports.add(report);
        answer.put("user_billboard_order", reports);
        answer.put("inventory", data.get("inventory"));
        return answer;
    }

    private void saveImage(HttpExchange ex, Object user, byte[] body) throws IOException {
        Map<String, Object> fields = multipart(ex, body);
        long faceOrderId = Long.parseLong((String) fields.get("orderpanelface"));
        Map<String, Object> faceOrder = find(list("billboard_face_order"), faceOrderId);
        if (faceOrder == null || !fields.containsKey("image")) {
            answer(ex, 400, obj("detail", "Unknown face order or no image."));
            return;
        }
        Map<String, Object> report = obj("id", nextReportId++);
        report.put("user", user);
        report.put("orderpanelface", faceOrderId);
        report.put("panel", faceOrder.get("panel"));
        report.put("face_number", faceOrder.get("number"));
        report.put("latitude", Double.parseDouble((String) fields.get("latitude")));
        report.put("longitude", Double.parseDouble((String) fields.get("longitude")));
        for (String key : new String[]{"address", "state", "comment", "image"})
            report.put(key, fields.getOrDefault(key, ""));
        list("user_billboard_order").add(report);
        answer(ex, 201, report);
    }

    private void saveInventoryFace(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Object> fields = multipart(ex, body);
        long faceId = Long.parseLong((String) fields.get("inventory_face_id"));
        Map<String, Object> face = find(asMap(data.get("inventory")).get("details"), faceId);
        if (face == null || !fields.containsKey("image")) {
            answer(ex, 404, obj("detail", "Not found."));
            return;
        }
        for (String key : new String[]{"state", "comment", "address", "image"})
            if (fields.containsKey(key)) face.put(key, fields.get(key));
        face.put("latitude", Double.parseDouble((String) fields.get("latitude")));
        face.put("longitude", Double.parseDouble((String) fields.get("longitude")));
        answer(ex, 200, obj("id", faceId));
    }

    /**
     * Text parts as strings; the file part's value is its file name, its bytes kept in images.
     */
    private Map<String, Object> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        Map<String, Object> fields = new HashMap<>();
        int start = all.indexOf(boundary);
        while (start >= 0 && !all.startsWith("--", start + boundary.length())) {
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + boundary, headEnd);
            String head = all.substring(start, headEnd);
            byte[] content = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                images.put(fileName, content);
                fields.put(name, fileName);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
        return fields;
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    /* -------------------- Data helpers -------------------- */

    @SuppressWarnings("unchecked")
    private List<Object> list(String key) {
        return (List<Object>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static long num(Object o) {
        return ((Number) o).longValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Object rows, long id) {
        for (Object row : (List<Object>) rows)
            if (num(asMap(row).get("id")) == id) return asMap(row);
        return null;
    }

    private static Map<String, Object> obj(String key, Object value) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put(key, value);
        return o;
    }

    private static void answer(HttpExchange ex, int code, Object json) throws IOException {
        StringBuilder sb = new StringBuilder();
        write(sb, json);
        byte[] out = sb.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /* -------------------- JSON -------------------- */

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                write(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else if (v instanceof String) {
            sb.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else {
            sb.append(v); // numbers, booleans, null
        }
    }

    /** A small JSON reader: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object read() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String key = (String) read();
                    skip();
                    expect(':');
                    m.put(key, read());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("Bad JSON at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(read());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("Bad JSON at " + i);
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        else sb.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                    } else {
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
            for (String word : new String[]{"true", "false", "null"})
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("Bad JSON at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected " + c + " at " + i);
        }
    }
}
