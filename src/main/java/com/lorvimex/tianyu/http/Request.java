/*
 * Describes one HTTP request for CallImpl: url, method, connect and read timeouts, headers and
 * form params. The shorter constructors chain to the full one with a 10 s connect timeout and a 15
 * s read timeout. Every request's headers include the defaults that ask for gzip and a
 * form-urlencoded UTF-8 body.
 */
package com.lorvimex.tianyu.http;

import java.util.HashMap;
import java.util.Map;

public class Request {
    Map<String, Object> params;
    private boolean doOutput;
    private boolean doInput;
    String method;
    String url;
    Map<String, String> header;
    byte[] body;
    int timeout;
    int readTimeout;
    static Map<String, String> defaultHeader;

    private static final int TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;

    static {
        defaultHeader = new HashMap<>();
        defaultHeader.put("Accept-Encoding", "gzip");
        defaultHeader.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
    }

    public Request(int timeout, int readTimeout, String url, @METHOD String method, Map<String, String> header, Map<String, Object> params, byte[] body) {
        this.timeout = timeout;
        this.readTimeout = readTimeout;
        this.url = url;
        this.method = method;
        this.params = params;
        this.body = body;
        if (header == null) {
            // Every request built without caller headers shares the one static defaultHeader map,
            // so that map must not be changed through a request.
            this.header = defaultHeader;
        } else {
            // Defaults fill only the keys the caller left out, so the caller's own Content-Type or
            // Accept-Encoding is kept. The caller's map is modified and must be mutable.
            Map<String, String> own = new HashMap<>(header);
            header.putAll(defaultHeader);
            header.putAll(own);
            this.header = header;
        }
    }

    public Request(String url, @METHOD String method) {
        this(url, method, null, null, null);
    }

    public Request(String url, @METHOD String method, Map<String, String> header, Map<String, Object> params, byte[] body) {
       this(TIMEOUT,READ_TIMEOUT,url,method,header,params,body);
    }


    public @interface METHOD {
        public final String GET = "GET";
        public final String POST = "POST";
        public final String HEAD = "HEAD";
        public final String PUT = "PUT";
    }

    public boolean isDoInput() {
        // GET and POST turn doInput on. HEAD and PUT leave it at its false default, and once set
        // it stays true.
        if (METHOD.GET.equals(method) || METHOD.POST.equals(method)) {
            doInput = true;
        }
        return doInput;
    }

    public boolean isDoOutput() {
        // Only POST sets doOutput, and every other method reports false.
        if (METHOD.POST.equals(method)) {
            doOutput = true;
        }
        return doOutput;
    }
}
