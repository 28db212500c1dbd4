// Stands in for the app's backend (the real server can't be had): every endpoint the app calls, the
// Qiniu form upload and the uploaded files, on a JDK HttpServer. Test code only; run main() to use it by hand.
package com.lorrator.dating.sugar.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("account/user/login", "client/info",
            "account/user/emailRegister", "account/user/forgetPassword", "qiniu/upToken"));
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private Server(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "sugar-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (RuntimeException e) {
                    sendJson(ex, 500, envelope(500, String.valueOf(e), null));
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
        store.setBaseUrl(baseUrl());
    }

    /** Starts a server with the seed data; port 0 picks a free port. */
    public static Server start(int port) {
        try {
            return new Server(port, new Store(loadSeed()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("sugar.port", 8090);
        System.out.println(start(port).baseUrl());
    }

    private static JsonObject loadSeed() throws IOException {
        URL url = Server.class.getClassLoader().getResource("seed.json");
        InputStream in = url != null ? url.openStream() : new FileInputStream("stubs/server/seed.json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- plumbing

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return Store.m("code", code, "msg", msg, "data", data);
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON body (an array is put under "items"), else a form body; query fields fill in. */
    private static JsonObject parseBody(String text, String query) throws IOException {
        JsonObject b = new JsonObject();
        text = text.trim();
        if (text.startsWith("{")) {
            b = new JsonParser().parse(text).getAsJsonObject();
        } else if (text.startsWith("[")) {
            b.add("items", new JsonParser().parse(text));
        } else {
            parseForm(text, b);
        }
        parseForm(query == null ? "" : query, b);
        return b;
    }

    private static void parseForm(String text, JsonObject into) throws IOException {
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i > 0 ? URLDecoder.decode(pair.substring(0, i), "UTF-8") : "";
            if (!key.isEmpty() && !into.has(key)) {
                into.addProperty(key, URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** multipart/form-data parts by their Content-Disposition name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n--"
                + (b < 0 ? "" : contentType.substring(b + 9).split(";")[0].trim().replace("\"", ""));
        int pos = b < 0 ? -1 : text.indexOf(delimiter.substring(2));
        while (pos >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            int next = headersEnd < 0 ? -1 : text.indexOf(delimiter, headersEnd);
            if (next < 0) {
                break;
            }
            Matcher m = PART_NAME.matcher(text.substring(pos, headersEnd));
            if (m.find()) {
                parts.put(m.group(1), text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String contentType(String key) {
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        return ext.matches("jpe?g") ? "image/jpeg" : ext.matches("png|gif|webp") ? "image/" + ext
                : ext.matches("txt|log") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    // ---- routes

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = readAll(ex.getRequestBody());
        if (path.startsWith("/file/") || path.startsWith("/page/")) {
            boolean page = path.startsWith("/page/");
            String html = page ? store.page(path.substring(6)) : null;
            byte[] data = !page ? store.file(path.substring(6))
                    : html == null ? null : html.getBytes(StandardCharsets.UTF_8);
            if (data == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, page ? "text/html; charset=utf-8" : contentType(path), data);
            }
        } else if ("/".equals(path) && "POST".equals(ex.getRequestMethod())) {
            upload(ex, raw);
        } else if (path.startsWith("/fate/api/")) {
            String api = path.substring(10);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ((text.startsWith("{") || text.startsWith("[")) && (type == null || !type.contains("json"))) {
                // Like a JSON backend: a JSON body must say so in its Content-Type.
                sendJson(ex, 415, envelope(415, "Unsupported Media Type", null));
                return;
            }
            Object data;
            try {
                JsonObject b = parseBody(text, ex.getRequestURI().getRawQuery());
                String token = ex.getRequestHeaders().getFirst("token");
                if (api.startsWith("relation/visitor/") && b.has("token")) {
                    token = Store.str(b, "token");
                }
                data = call(api, store.userByToken(token), b);
            } catch (Store.Fail f) {
                sendJson(ex, 200, envelope(f.code, f.getMessage(), null));
                return;
            }
            if (data == this) {
                sendJson(ex, 404, envelope(404, "Not found", null));
            } else {
                sendJson(ex, 200, envelope(0, "success", data));
            }
        } else {
            sendJson(ex, 404, envelope(404, "Not found", null));
        }
    }

    /** The data of one API call; this Server itself when the path is unknown. */
    private Object call(String api, Store.User me, JsonObject b) {
        if (me == null && !OPEN.contains(api)) {
            throw new Store.Fail(401, "Please log in");
        }
        int uid = me == null ? 0 : me.userId;
        switch (api) {
            case "account/user/login": return store.login(b);
            case "client/info": return store.clientInfo();
            case "account/user/emailRegister": return store.register(b);
            case "account/user/forgetPassword": return store.forgetPassword(b);
            case "qiniu/upToken": return store.upToken();
            case "account/user/update": return store.update(uid, b);
            case "account/photo/update": return store.photoUpdate(uid, b);
            case "account/user/changePassword": return store.changePassword(uid, b);
            case "account/user/info": return store.userInfo(b);
            case "im/registerUsers": return store.imRegister(b);
            case "im/sendSingleTextByAdmin": return store.add("imMessages", uid, b);
            case "im/sendMessageToSingleUser": return store.add("imMessages", uid, b);
            case "order/addOrderRecord": return store.add("orders", uid, b);
            case "feedback/add": return store.add("feedback", uid, b);
            case "user/list": return store.userList(uid, b);
            case "relation/upvote": return store.upvote(uid, b);
            case "relation/likeMe/count": return store.likeMeCount(uid);
            case "relation/likeMe/list": return store.likeMeList(uid, b);
            case "relation/visitor/list": return store.visitorList(uid, b);
            case "question/ask": return store.ask(uid, b);
            case "question/answer": return store.answer(uid, b);
            case "question/toMe":
            case "question/mine":
            case "question/answerToMe":
            case "question/answerToOther":
                return store.questionList(uid, api.substring(9), b);
            case "dynamic/new/day/listByDay": return store.listByDay(b);
            case "dynamic/new/day/list": return store.luxuryList(b);
            case "dynamic/new/updateRank": return store.updateRank(uid, b);
            default:
                if (api.startsWith("dynamic/getDynamicList/")) {
                    return store.dynamicList(Store.toInt(api.substring(23), 1), b);
                }
                if (api.matches("relation/visitor/\\d+")) {
                    return store.visit(uid, Store.toInt(api.substring(17), 0));
                }
                return this;
        }
    }

    /** Qiniu form upload: multipart fields token, key, file. */
    private void upload(HttpExchange ex, byte[] raw) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        ex.getResponseHeaders().set("X-Reqid", store.randomId());
        byte[] token = parts.get("token");
        if (token == null || !store.checkUpToken(new String(token, StandardCharsets.UTF_8))) {
            sendJson(ex, 401, Store.m("error", "bad or expired token"));
        } else if (!parts.containsKey("file")) {
            sendJson(ex, 400, Store.m("error", "file is missing"));
        } else {
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
            String hash = store.putFile(key, parts.get("file"));
            // The answer is always key and hash, while Qiniu answers with the upload policy's
            // returnBody instead when the token sets one.
            sendJson(ex, 200, Store.m("key", key == null || key.isEmpty() ? hash : key, "hash", hash));
        }
    }
}
