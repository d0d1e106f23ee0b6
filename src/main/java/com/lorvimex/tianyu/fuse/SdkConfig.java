/*
 * Process-wide static configuration: fixed version strings, mutable ids and keys that the login
 * code reads, role fields, and strings stored Base64-encoded as char arrays. Class initialization
 * runs in declaration order, so each ENCODED_ array exists before its DECODED_ constant decodes
 * it. The pay constants at the end only alias those decoded values.
 */
package com.lorvimex.tianyu.fuse;

import android.util.Base64;

/**
 * SDK基本配置
 */
public class SdkConfig {

    /**
     * SDK版本号
     */
    public static final String SDK_VERSION = "1.0";

    /**
     * 接口版本号
     */
    public static final String API_VERSION = "1.0";

    /**
     * SDK渠道标识，以此来对接到相应的渠道服务
     */

    public static String channelMark = "1";

    public static boolean isDebug = false;


    /**
     * Starts empty; loginWithPlatform sends it as the app id, so it must be set before login.
     */
    public static String appId = "";

    /**
     * Passed to postSigned and to LoginCallback by loginWithPlatform.
     */
    public static String gameKey = "";

    public static String sdkUid = "";

    public static String appKey = "";


    //角色信息
    public static String userName;
    public static String roleId;
    public static String serverId;
    public static String serverName;
    public static String roleName;

    /**
     * Each array becomes a String through new String(char[]) and is then Base64-decoded into the
     * matching DECODED_ constant below.
     */
    static char[] ENCODED_1 = {'d','2','V','p','e','G','l','u'};
    static char[] ENCODED_2 = {'d','2','V','p','e','G','l','u','O','i','8','v','d','2','F','w','L','3','B','h','e','Q','=','='};

    static char[] ENCODED_3 = {'Y','W','x','p','c','G','F','5'};
    static char[] ENCODED_4 = {'a','H','R','0','c','H','M','6','L','y','9','k','L','m','F','s','a','X','B','h','e','S','5','j','b','2','0','='};

    static char[] ENCODED_5 = {'5','p','S','v','5','L','u','Y','5','a','6','d'};
    static char[] ENCODED_6 = {'5','b','6','u','5','L','+','h'};

    /**
     * The decoded bytes become text in the platform default charset. A malformed array would throw
     * IllegalArgumentException during class initialization, and SdkConfig would then fail to load.
     */
    public static final String DECODED_1 = new String(Base64.decode(new String(ENCODED_1),Base64.DEFAULT));
    public static final String DECODED_2 = new String(Base64.decode(new String(ENCODED_2),Base64.DEFAULT));
    public static final String DECODED_3 = new String(Base64.decode(new String(ENCODED_3),Base64.DEFAULT));
    public static final String DECODED_4 = new String(Base64.decode(new String(ENCODED_4),Base64.DEFAULT));
    public static final String DECODED_5 = new String(Base64.decode(new String(ENCODED_5),Base64.DEFAULT));
    public static final String DECODED_6 = new String(Base64.decode(new String(ENCODED_6),Base64.DEFAULT));

    /**
     * The pay platforms, their labels and the pay page's schemes and links, by the decoded
     * constants that hold them.
     */
    public static final String PAY_PLATFORM_PRIMARY = DECODED_1;
    public static final String PAY_PLATFORM_PRIMARY_LABEL = DECODED_6;
    public static final String PAY_PLATFORM_SECONDARY = DECODED_3;
    public static final String PAY_PLATFORM_SECONDARY_LABEL = DECODED_5;
    /**
     * Several names share one value: REFERER_PAY_PLATFORM equals PAY_PLATFORM_PRIMARY, and
     * APP_PAY_SCHEME equals PAY_PLATFORM_SECONDARY.
     */
    public static final String REFERER_PAY_PLATFORM = DECODED_1;
    public static final String WECHAT_PAY_SCHEME = DECODED_2;
    public static final String APP_PAY_SCHEME = DECODED_3;
    public static final String APP_INSTALL_URL = DECODED_4;
}
