// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
package com.belvazo.msdk.api;

/**
 * The channel's keys the host hands to a plug-in.
 */
public class InitBean {
    private final String appid;
    private final String appkey;
    private final String paykey;

    public InitBean(String appid, String appkey, String paykey) {
        this.appid = appid;
        this.appkey = appkey;
        this.paykey = paykey;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getPaykey() {
        return paykey;
    }
}
