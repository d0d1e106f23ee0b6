/*
 * Holds the app id, key and gkey needed to initialize the SDK, plus two optional marks, and
 * exposes them through getters, a five-entry map and a text form.
 */
package com.lorvimex.tianyu;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk 初始化参数
 */
public class TYInitParams {

    String appid;
    String appkey;
    String gkey;
    String partnerMark; // 导流商标识
    String channelMark; // 渠道商标识

    /**
     * The partner and channel marks stay null with this constructor, and that null carries through
     * to toMap and toString.
     */
    public TYInitParams(String appid, String appkey, String gkey) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
    }

    public TYInitParams(String appid, String appkey, String gkey, String partnerMark, String channelMark) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
        this.partnerMark = partnerMark;
        this.channelMark = channelMark;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGkey() {
        return gkey;
    }

    public String getPartnerMark() {
        return partnerMark;
    }

    public String getChannelMark() {
        return channelMark;
    }

    public Map<String, Object> toMap() {
        // Capacity 5 matches the five puts; keys are the field names, and null values (possible
        // from the three-argument constructor) are stored as-is since HashMap allows them.
        Map<String, Object> innerParams = new HashMap<>(5);
        innerParams.put("appid", appid);
        innerParams.put("appkey", appkey);
        innerParams.put("gkey", gkey);
        innerParams.put("partnerMark", partnerMark);
        innerParams.put("channelMark", channelMark);
        return innerParams;
    }

    @Override
    public String toString() {
        return "TYInitParams{" +
                "appid='" + appid + '\'' +
                ", appkey='" + appkey + '\'' +
                ", gkey='" + gkey + '\'' +
                ", partnerMark='" + partnerMark + '\'' +
                ", channelMark='" + channelMark + '\'' +
                '}';
    }
}
