// Stand-in for the app's backend (not to be had here): local HTTP server on 127.0.0.1, see README.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's backend: the hosts in api/APIs.java (BASE_URL_9090, BASE_URL_9096, BASE_URL_Combo,
 * Two_URL_Combo, BASE_URL_sb, BASE_URL_TiXian) with every path of api/service/CommonService and the OkGo post
 * /accomplishTask. A plain HTTP server on 127.0.0.1 with a free port, answering in the app's envelope
 * (BaseResponse: code 200, 400 with msg, 403 for a missing or unknown token) from the in-memory {@link State};
 * menus and other content come from the JSON data files in stubs/server/. Payments and withdrawals are only
 * recorded, unpaid / under review. It also serves a small APK (/files/demo.apk), images (/img/*) and a plain
 * HTML page for any other GET.
 */
public class AppServer {
    static final Gson GSON = new Gson();
    static final String DATA_DIR = "stubs/server";

    public final State state = new State();
    /** The menus /menuList serves: code_bits of menu.json's menus, comma-separated (system property "menus"). */
    public String menus = System.getProperty("menus", "home,new_hongbao,activity,game_3699_view,me");
    private HttpServer http;
    private final InetSocketAddress address;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        address = http.getAddress();
        for (String f : new String[]{"menu.json", "second.json", "content.json"}) {
            String text = new String(Files.readAllBytes(Paths.get(DATA_DIR, f)), StandardCharsets.UTF_8).replace("{base}", baseUrl());
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) state.content.add(e.getKey(), e.getValue());
        }
        api = new Api(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static AppServer start() {
        try {
            AppServer s = new AppServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the port (clients get "connection refused", as with no network) or opens it again on the same port. */
    public synchronized void setReachable(boolean reachable) {
        if (!reachable) {
            http.stop(0);
            return;
        }
        try {
            http = HttpServer.create(address, 0);
            http.createContext("/", this::handle);
            http.setExecutor(pool);
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + address.getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** SharedPreferences values for the setting keys that api/APIs reads, each pointing here (keeping its path prefix). */
    public Map<String, String> appSettings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("BASE_URL_9090", baseUrl());
        m.put("BASE_URL_9096", baseUrl());
        m.put("BASE_URL_Combo", baseUrl());
        m.put("Two_URL_Combo", baseUrl());
        m.put("BASE_URL_sb", baseUrl() + "/adapi");
        m.put("BASE_URL_TiXian", baseUrl() + "/newtixian");
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/adapi/")) path = path.substring(6);
            if (path.startsWith("/newtixian/")) path = path.substring(10);
            if (path.startsWith("/files/") && path.endsWith(".pem")) {
                String cert = Base64.getMimeEncoder().encodeToString((path + "#" + state.content.getAsJsonObject("oaidCert").get("cer_version")).getBytes(StandardCharsets.UTF_8));
                send(ex, 200, "application/x-pem-file", ("-----BEGIN CERTIFICATE-----\n" + cert + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(7)));
                return;
            }
            if (path.startsWith("/img/")) {
                byte[] uploaded;
                synchronized (state) {
                    uploaded = state.files.get(path);
                }
                send(ex, 200, "image/png", uploaded != null ? uploaded : PNG);
                return;
            }
            if ("/".equals(path) && query != null) path = "/?" + query;
            if (!Api.serves(path) && "GET".equals(ex.getRequestMethod())) {
                String title = path.length() > 1 ? path.substring(path.lastIndexOf('/') + 1) : "home";
                send(ex, 200, "text/html; charset=utf-8",
                        ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                                + title + "</h1><p>" + path + "</p><p><a href=\"/files/demo.apk\">demo.apk</a></p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject params = parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (query != null && !path.startsWith("/?")) params = mergeQuery(params, query);
            JsonObject reply;
            synchronized (state) {
                JsonObject rec = new JsonObject();
                rec.addProperty("path", path);
                rec.add("body", params);
                state.requests.add(rec);
                reply = api.call(path, params, ex.getRequestHeaders().getFirst("Authorization"));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", String.valueOf(e));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // A HEAD reply names the length it would send but sends nothing (the JDK server wants it set by hand).
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** JSON bodies as they are; form and multipart bodies as string fields (a file part gives its file name, and its bytes in base64 under "NAME.bytes"). */
    static JsonObject parseBody(String type, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/")) {
            JsonObject o = new JsonObject();
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!n.find()) continue;
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] value = part.substring(head + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) {
                    o.addProperty(n.group(1), f.group(1));
                    o.addProperty(n.group(1) + ".bytes", Base64.getEncoder().encodeToString(value));
                } else {
                    o.addProperty(n.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
            return o;
        }
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        return text.isEmpty() ? new JsonObject() : mergeQuery(new JsonObject(), text);
    }

    static JsonObject mergeQuery(JsonObject o, String query) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    /** A small installable-looking package: a zip holding AndroidManifest.xml and classes.dex entries. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"demo." + name.replaceAll("[^A-Za-z0-9]", "") + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A 1x1 PNG for every image URL. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
}
