/*
 * Signs request parameters. buildSignedParams joins the non-null entries into a URL-encoded query
 * string and Base64-encodes it as data. sign is the lowercase hex SHA-256 of data followed by
 * token. The result map holds only these two keys, or is null when there was nothing to sign.
 */
package com.lorvimex.tianyu.collect.core;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestSigner {
    /**
     * Hashes the UTF-8 bytes and prints each digest byte as two lowercase hex digits, giving 64
     * characters. Null or empty input, or a missing SHA-256 provider, yields "".
     */
    static String sha256Hex(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(s.getBytes(Charset.forName("UTF-8")));

            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                hex.append(String.format("%02x", bytes[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Map<String, String> buildSignedParams(Map<String, String> params, String token) {
        String data = null;
        String sign = null;
        StringBuffer mp = new StringBuffer();
        if (params != null && params.size() > 0) {
            // Entries with a null key or value are dropped, and the order of pairs in the string
            // follows this copy's iteration order, not the order of params.
            ConcurrentHashMap<String, String> keyValues = new ConcurrentHashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    keyValues.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                if (mp.length() > 0) {
                    mp.append("&");
                }
                mp.append(entry.getKey());
                mp.append("=");
                try {
                    // Values are URL-encoded as UTF-8 and keys are appended as given; for example
                    // {name: "a b"} gives "name=a+b".
                    String val = entry.getValue() == null ? "UNKOWN" : URLEncoder.encode(entry.getValue(), "utf-8");
                    mp.append(val);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        String dtStr = mp.toString();

        Map<String, String> post = null;
        if (!TextUtils.isEmpty(dtStr)) {
            // Encodes the query string's default-charset bytes; NO_WRAP keeps line breaks out of
            // data.
            byte[] enc = Base64.encode(dtStr.getBytes(), Base64.NO_WRAP);
            data = new String(enc);
            // The token is appended to the Base64 text, not to the raw parameters, before hashing.
            sign = sha256Hex(data + token);
            if (!TextUtils.isEmpty(sign)) {
                post = new ConcurrentHashMap<>(2);
                post.put("data", data);
                post.put("sign", sign);
            }
        }
        return post;
    }
}
