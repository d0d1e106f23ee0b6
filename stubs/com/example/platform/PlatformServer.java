// Stand-in for the platform's servers (user service, pay service and statistics service), which
// are a game's servers and can't be had here. It runs on 127.0.0.1 on an ephemeral port, and
// routeHttps() points the code's https URLs at it, so that no request leaves loopback.
package com.example.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer {
    private static final String PORT_PROPERTY = "platform.server.port";

    /** A request the server received: its path and its form fields. */
    public static class Received {
        public final String path;
        public final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    final String appId;
    final String gameKey;
    final String appKey;
    private HttpServer server;
    private int orderCount;
    private final Map<String, String> orderMoney = new HashMap<String, String>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());

    /** login_platform of the init answer. */
    public volatile String channel = "huawei";
    /** When set, init answers success false with this message. */
    public volatile String initRefusal;
    /** The pay platforms the pay service's sdk_config lists, comma separated. */
    public volatile String payPlatforms = "huawei";
    /** When set, the platform order answers success false with this message. */
    public volatile String orderRefusal;
    /** What pay_status answers: paid (1) or not paid (0). */
    public volatile boolean paid;
    /** code_version the package check answers. */
    public volatile String codeVersion = "0";
    /** The HTTP status the statistics event path answers. */
    public volatile int statsStatus = 200;

    /**
     * Starts a server told the app's id, its game key (the user service signs with it) and its
     * app key (the pay service signs with it).
     */
    public PlatformServer(String appId, String gameKey, String appKey) throws IOException {
        this.appId = appId;
        this.gameKey = gameKey;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(getPort()));
        routeHttps();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received at paths ending with pathEnd, oldest first. */
    public List<Received> received(String pathEnd) {
        List<Received> list = new ArrayList<Received>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.endsWith(pathEnd)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
        received.add(new Received(path, params));

        JSONObject answer = new JSONObject();
        String key = appKey;
        if (path.endsWith("/user/api/sdk_config")) {
            key = gameKey;
            answerInit(answer);
        } else if (path.endsWith("/user/platform/user")) {
            key = gameKey;
            answerLogin(answer, params);
        } else if (path.endsWith("/pay/api/sdk_config")) {
            answer.put("success", true);
            answer.put("pay_config", new JSONObject().put("platform", payPlatforms));
        } else if (path.endsWith("/pay/platform/order")) {
            answerPlatformOrder(answer, params);
        } else if (path.endsWith("/pay/api/order")) {
            String tradeNo = nextTradeNo(params.get("order_money"));
            answer.put("success", true);
            answer.put("trade_no", tradeNo);
            answer.put("pay_url", "https://pay.platform.example/h5?trade_no=" + tradeNo);
            answer.put("pay_platform", params.get("pay_platform"));
        } else if (path.endsWith("/pay/api/pay_status")) {
            String money = orderMoney.get(params.get("trade_no"));
            answer.put("success", true);
            answer.put("pay_status", paid ? 1 : 0);
            answer.put("pay_money", money == null ? 0 : Integer.parseInt(money));
        } else if (path.endsWith("/game/package/check/")) {
            send(exchange, 200, new JSONObject().put("success", true).put("msg", "")
                    .put("data", new JSONObject().put("code_version", codeVersion)).toString());
            return;
        } else if (path.endsWith("/game/index/index/")) {
            send(exchange, statsStatus, "{\"success\":true}");
            return;
        } else {
            send(exchange, 404, "");
            return;
        }
        answer.put("sign_type", "MD5");
        answer.put("sign", sign(answer, key));
        send(exchange, 200, answer.toString());
    }

    private void answerInit(JSONObject answer) throws JSONException {
        if (initRefusal != null) {
            answer.put("success", false);
            answer.put("message", initRefusal);
        } else {
            answer.put("success", true);
            answer.put("user_config", new JSONObject().put("login_platform", channel));
        }
    }

    private void answerLogin(JSONObject answer, Map<String, String> params) throws JSONException {
        String openId = params.get("openid");
        String token = params.get("access_token");
        if (isEmpty(openId) || isEmpty(token)) {
            answer.put("success", false);
            answer.put("message", "openid or access_token missing");
            return;
        }
        answer.put("success", true);
        answer.put("uid", "uid-" + openId);
        answer.put("username", "user-" + openId);
        answer.put("server_access_token", md5(openId + token + gameKey));
    }

    private void answerPlatformOrder(JSONObject answer, Map<String, String> params) throws JSONException {
        if (orderRefusal != null) {
            answer.put("success", false);
            answer.put("message", orderRefusal);
            return;
        }
        String tradeNo = nextTradeNo(params.get("order_money"));
        answer.put("success", true);
        answer.put("trade_no", tradeNo);
        answer.put("pay_params", new JSONObject().put("cpSign", md5(tradeNo + appKey)).toString());
    }

    private synchronized String nextTradeNo(String money) {
        String tradeNo = "T" + (10000 + ++orderCount);
        orderMoney.put(tradeNo, money);
        return tradeNo;
    }

    /**
     * Signs an answer: sorted keys, sign left out, empty values skipped, booleans as 1 and 0, JSON
     * object values with their keys sorted, then app_client_secret; MD5.
     */
    static String sign(JSONObject answer, String key) throws JSONException {
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> it = answer.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String name : keys) {
            String value = String.valueOf(answer.opt(name));
            if ("sign".equals(name) || value.isEmpty()) {
                continue;
            }
            if ("true".equals(value)) {
                value = "1";
            } else if ("false".equals(value)) {
                value = "0";
            } else {
                value = sortedObject(value);
            }
            text.append(name).append('=').append(value).append('&');
        }
        text.append("app_client_secret=").append(key);
        return md5(text.toString());
    }

    private static String sortedObject(String value) {
        try {
            JSONObject object = new JSONObject(value);
            String[] names = new String[object.length()];
            int i = 0;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                names[i++] = it.next();
            }
            Arrays.sort(names);
            JSONObject sorted = new JSONObject();
            for (String name : names) {
                sorted.put(name, object.get(name));
            }
            return sorted.toString();
        } catch (JSONException e) {
            return value;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Answers with the body, gzipped when the request accepts gzip. */
    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(bytes);
            gzip.close();
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    /**
     * Installs, once per JVM, a URL handler that opens every https URL as
     * http://127.0.0.1:(this server's port) with the same path and query. Other protocols keep the
     * JDK's handlers.
     */
    static synchronized void routeHttps() {
        if (System.getProperty(PORT_PROPERTY + ".routed") != null) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String file = url.getFile();
                return (HttpURLConnection) new URL("http", "127.0.0.1",
                        Integer.parseInt(System.getProperty(PORT_PROPERTY)), file.isEmpty() ? "/" : file).openConnection();
            }
        });
        System.setProperty(PORT_PROPERTY + ".routed", "true");
    }
}
