/*
 * Holds the collector's shared constants: the stats endpoint, package key, fallback text, log tag
 * and two timeout pairs (5000 and 45000), plus mutable globals; init overwrites debugEnabled.
 */
package com.lorvimex.tianyu.collect;

public class AppConfig {
    public static final String BASE_URL = "https://stats.example/game/index/index/";
    public static final String PKG_INFO_KEY = "pkgInfo";
    public static final String UNKNOWN_VALUE = "unknown";
    public static final String LOG_TAG = "LORVIMEX";
    public static final int CONNECT_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 5000;
    public static final int LONG_CONNECT_TIMEOUT = 45000;
    public static final int LONG_READ_TIMEOUT = 45000;

    public static boolean debugEnabled = true;
    public static String platform = "android";
    public static String sdkVersion = "1.0.0";
}
