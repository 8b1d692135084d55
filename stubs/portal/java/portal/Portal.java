package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's portal server, which can't be had here. It serves the app's API under
 * /api/ from an in-memory store loaded from data.json beside it, and the documents and pictures
 * that the data names from files/ (and what the app uploads from /uploads/). Every call but the
 * login ones needs "Authorization: Bearer <token>", a token that otpVerify issued.
 *
 * Run alone: java portal.Portal [port] (see the README); tests start it in-process.
 */
public class Portal {

    /** One request to a route: the path parameter after the route name, form or multipart fields, uploaded files. */
    public static class Req {
        public String param;
        public String token;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String f(String name) {
            String v = form.get(name);
            if (v == null) throw new Refused("missing " + name);
            return v;
        }
    }

    /** Answers a request with the JSON to send back. */
    public interface Route {
        JsonObject answer(Req r) throws Exception;
    }

    /** Thrown by a route to answer status "0" with this message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final File root;
    final File uploads;
    final HttpServer server;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    /** token -> mobile number of the parent it was issued to */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The last OTP sent to each number (what the SMS gateway would have delivered). */
    public final Map<String, String> sentOtps = new ConcurrentHashMap<>();
    /** The device id each number logged in with. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    public JsonObject data;
    public final String base;

    public Portal(File root, int port) throws IOException {
        this.root = root;
        uploads = Files.createTempDirectory("portal-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        LoginRoutes.register(this);
        SchoolRoutes.register(this);

        MessageRoutes.register(this);

        HomeworkRoutes.register(this);

        CalendarRoutes.register(this);

        ReportRoutes.register(this);

        ProfileRoutes.register(this);

        LeaveRoutes.register(this);
        server.createContext("/", this::handle);
        server.start();
    }

    public String apiUrl() {
        return base + "/api/";
    }

    /** Loads the store again from data.json, dropping every change and login. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(new File(root, "data.json").toPath()), StandardCharsets.UTF_8);
        // event dates are kept relative to the month the store is loaded in
        text = text.replace("{base}", base).replace("{month}", YearMonth.now().toString())
                .replace("{next_month}", YearMonth.now().plusMonths(1).toString());
        data = GSON.fromJson(text, JsonObject.class);
        tokens.clear();
        sentOtps.clear();
        devices.clear();
    }

    public void stop() {
        server.stop(0);
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    void openRoute(String name, Route route) {
        route(name, route);
        open.add(name);
    }

    public String newOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        sentOtps.put(mobile, otp);
        System.out.println("[portal] SMS to " + mobile + ": your OTP is " + otp);
        return otp;
    }

    public String issueToken(String mobile) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return token;
    }

    /** The parent that the request's token was issued to. */
    JsonObject parent(Req r) {
        return find(data.getAsJsonArray("parents"), "mobile_no", tokens.get(r.token));
    }

    /** The student with this id, if it is a child of the request's parent. */
    JsonObject student(Req r, String id) {
        JsonObject parent = parent(r);
        for (JsonElement s : parent.getAsJsonArray("children")) {
            if (s.getAsJsonObject().get("student_id").getAsString().equals(id)) return s.getAsJsonObject();
        }
        throw new Refused("Unknown student");
    }

    /** The store entry (data.students.<id>) of a student of the request's parent. */
    JsonObject store(Req r, String id) {
        student(r, id);
        return data.getAsJsonObject("students").getAsJsonObject(id);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The next id for a new entry in the list: one more than the highest "id" field. */
    static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    /** Keeps an uploaded file and returns the URL it is served from. */
    String keep(byte[] content, String name) throws IOException {
        String stored = UUID.randomUUID() + "-" + name;
        Files.write(new File(uploads, stored).toPath(), content);
        return base + "/uploads/" + stored;
    }

    public File uploaded(String url) {
        return new File(uploads, url.substring(url.lastIndexOf('/') + 1));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                File dir = path.startsWith("/files/") ? new File(root, "files") : uploads;
                File file = new File(dir, new File(path).getName());
                if (!file.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String name = file.getName();
                    send(ex, 200, name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rest = path.substring(5);
            int slash = rest.indexOf('/');
            String name = slash < 0 ? rest : rest.substring(0, slash);
            Route route = routes.get(name);
            if (route == null) {
                send(ex, 404, "application/json", json(fail("Unknown call " + name)));
                return;
            }
            Req r = new Req();
            r.param = slash < 0 ? null : URLDecoder.decode(rest.substring(slash + 1), "UTF-8");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7);
            if (!open.contains(name) && (r.token == null || !tokens.containsKey(r.token))) {
                send(ex, 401, "application/json", json(fail("Unauthorized")));
                return;
            }
            readBody(ex, r);
            JsonObject answer;
            synchronized (this) {
                try {
                    answer = route.answer(r);
                } catch (Refused e) {
                    answer = fail(e.getMessage());
                }
            }
            System.out.println("[portal] " + ex.getRequestMethod() + " " + path + " -> " + answer.get("status"));
            send(ex, 200, "application/json", json(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(fail("Server error: " + e)));
        }
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // ISO-8859-1 maps every byte to one char, so part contents survive the round trip
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) {
                    r.files.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    r.form.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Portal p = new Portal(new File(args.length > 1 ? args[1] : "stubs/portal"), port);
        System.out.println("[portal] serving " + p.apiUrl());
    }
}
