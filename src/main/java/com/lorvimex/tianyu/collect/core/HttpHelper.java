/*
 * Sends form-encoded POST requests through one shared TYHttpClient, which passes results to the
 * caller's Callback. When the class loads, a static block builds a TLS SSLContext with the default
 * key and trust managers. It installs that context's socket factory as the HttpsURLConnection
 * default for the whole process. resolveUrl turns short names into full URLs according to
 * TrackMode.
 */
package com.lorvimex.tianyu.collect.core;

import com.lorvimex.tianyu.collect.TrackMode;
import com.lorvimex.tianyu.http.Callback;
import com.lorvimex.tianyu.http.Request;
import com.lorvimex.tianyu.http.TYHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpHelper {
    private static final String TAG = "HTTP_NETWORK";
    private static TYHttpClient client = new TYHttpClient();
    static {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // 使用系统默认的证书校验
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    /**
     * Leaves any url starting with "http" unchanged. A name starting with "pkgInfo" becomes the
     * base URL alone. Other names are appended to the base in Game or Track mode, and any other
     * mode gives "". For example, "report" in Game mode becomes the base URL followed by "report".
     */
    private static String resolveUrl(String url, TrackMode trackMode) {
        if (!url.startsWith("http")) {
            if (url.startsWith("pkgInfo")) {
                url = "https://www.stats-server.example/game/index/index/";
            } else {

                if (trackMode == TrackMode.Game) {
                    url = "https://www.stats-server.example/game/index/index/" + url;
                } else if (trackMode == TrackMode.Track) {
                    url = "https://www.stats-server.example/game/index/index/" + url;
                } else {
                    url = "";
                }
            }
        }
        return url;
    }

    /**
     * Uses url as given, without resolveUrl, and sends params as a POST with the form content-type
     * header through the shared client, which reports to callback.
     */
    public static void post(String url, Map<String, Object> params, Callback callback) {
        Map<String, String> headers = new ConcurrentHashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Request request = new Request(url, "POST", headers, params, null);

        client.newCall(request).enqueue(callback);

    }

    // 发送到游戏上报的服务器
    public static void postToDefaultUrl(final Map<String, Object> params, Callback callback) {
        String url = "https://api.stats-server.example/game/index/index/";
        post(url, params, callback);
    }


}
