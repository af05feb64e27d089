// Stand-in for the shop platform's API server: a small HTTP server on 127.0.0.1 that answers the
// app's requests from in-memory state seeded from seed.json beside this file.
package com.telnotix.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in API server. Requests are POSTs to {@code <api>?url=<path>} with the form field
 * {@code json}; {@code <api>} is {@code /street/api/} for the street or {@code /shop/<id>/api/}
 * for one shop. {@code /img/<name>} serves generated pictures and any other GET a small page.
 */
public class StandInServer {
    private final HttpServer http;
    private final State state;

    private StandInServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts the server on 127.0.0.1 on a free port, with the state read from seed.json. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String origin = "http://127.0.0.1:" + http.getAddress().getPort();
        final State state = new State(origin, readSeed());
        final StandInServer server = new StandInServer(http, state);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        http.start();
        return server;
    }

    /** The street API base, e.g. "http://127.0.0.1:PORT/street/api/". */
    public String baseUrl() {
        return state.origin + "/street/api/";
    }

    /** The code last sent by "SMS" or mail to the given mobile number or address (what the phone would show). */
    public String sentCode(String mobileOrMail) {
        synchronized (state) {
            return state.codes.get(mobileOrMail);
        }
    }

    /** The captcha last drawn for a session id ("" before sign-in): what the user reads off the picture. */
    public String shownCaptcha(String sessionId) {
        synchronized (state) {
            return state.captchas.get(sessionId);
        }
    }

    /** A user's balance records (top-ups) as JSON text, as the shop's back office lists them. */
    public String accountLog(String userName) {
        synchronized (state) {
            JSONObject user = state.userByName(userName);
            return user == null ? null : String.valueOf(user.optJSONArray("account_log"));
        }
    }

    /** The state of an order ("await_pay", "await_ship", "shipped", "finished", "canceled"), as the shop's back office shows it. */
    public String orderState(String orderId) {
        synchronized (state) {
            for (State.Shop shop : state.shops.values()) {
                JSONObject order = State.find(shop.orders, "order_id", orderId);
                if (order != null) return order.optString("order_status_code");
            }
            return null;
        }
    }

    /** The shop agrees to a refund ("agree") or pays it back ("refunded"), as its back office does. */
    public void moveRefund(String refundSn, String to) {
        synchronized (state) {
            for (State.Shop shop : state.shops.values()) {
                JSONObject refund = State.find(shop.refunds, "refund_sn", refundSn);
                if (refund != null) ShopRoutes.moveRefund(refund, to);
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    private static JSONObject readSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new java.io.FileInputStream(seedFile());
        }
        try {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("seed.json: " + e.getMessage());
        } finally {
            in.close();
        }
    }

    /** seed.json beside the sources: stubs/server/seed.json from the module or the repository root. */
    private static java.io.File seedFile() {
        java.io.File f = new java.io.File("stubs/server/seed.json");
        return f.exists() ? f : new java.io.File("main/stubs/server/seed.json");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (uri.startsWith("/img/")) {
                byte[] uploaded;
                synchronized (state) {
                    uploaded = state.uploads.get(uri.substring(5));
                }
                send(ex, 200, uploaded != null ? "application/octet-stream" : "image/png",
                        uploaded != null ? uploaded : Pictures.png(uri.substring(5)));
                return;
            }
            String shopId = null;
            boolean api = uri.startsWith("/street/api");
            if (uri.startsWith("/shop/")) {
                String[] parts = uri.split("/");
                shopId = parts.length > 2 ? parts[2] : null;
                api = parts.length > 3 && "api".equals(parts[3]);
            }
            if (!api || query.get("url") == null) {
                String page = "<html><body><h1>" + (shopId == null ? "Street" : "Shop " + shopId)
                        + "</h1><p>" + uri + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            java.util.List<byte[]> files = new java.util.ArrayList<>();
            Map<String, String> fields = type != null && type.startsWith("multipart/")
                    ? multipart(body, type, files) : form(new String(body, StandardCharsets.ISO_8859_1));
            String json = fields.get("json") != null ? fields.get("json") : query.get("json");
            JSONObject req = json == null || json.trim().isEmpty() ? new JSONObject() : new JSONObject(json);
            String token = req.optString("token", "");
            if (token.isEmpty() && req.optJSONObject("session") != null) {
                token = req.optJSONObject("session").optString("sid");
            }
            String staff = cookieToken(ex.getRequestHeaders().getFirst("Cookie"));
            if (token.isEmpty() || query.get("url").startsWith("admin/") && !staff.isEmpty()) {
                token = staff;
            }
            JSONObject answer;
            synchronized (state) {
                if (!files.isEmpty()) {
                    // uploaded files are kept and served under /img/; handlers find their URLs in "_uploads"
                    org.json.JSONArray urls = new org.json.JSONArray();
                    for (byte[] file : files) {
                        String name = "upload-" + state.newId();
                        state.uploads.put(name, file);
                        urls.put(state.origin + "/img/" + name);
                    }
                    req.put("_uploads", urls);
                }
                answer = Router.answer(state, state.shop(shopId), query.get("url"), req, token);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            JSONObject bad = Answers.fail(400, "bad request: " + e.getMessage());
            send(ex, 200, "application/json; charset=utf-8", bad.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A session id sent as a cookie (any cookie whose name holds "token" or "sid"). */
    private static String cookieToken(String cookies) {
        if (cookies == null) return "";
        for (String c : cookies.split(";")) {
            int eq = c.indexOf('=');
            if (eq < 0) continue;
            String name = c.substring(0, eq).trim().toLowerCase();
            if (name.contains("token") || name.contains("sid")) return c.substring(eq + 1).trim();
        }
        return "";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    /** Decodes "a=1&b=2" (UTF-8 percent-encoding). */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    /** The text fields of a multipart/form-data body; the contents of its file parts go to files. */
    private static Map<String, String> multipart(byte[] body, String type, java.util.List<byte[]> files) {
        Map<String, String> map = new LinkedHashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return map;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (headers.contains("filename=")) {
                files.add(value.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
