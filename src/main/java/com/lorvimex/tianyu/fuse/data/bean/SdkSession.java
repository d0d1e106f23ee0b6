package com.lorvimex.tianyu.fuse.data.bean;

/**
 * Session values added to the base result fields; each stays null until set.
 */
public class SdkSession extends BaseBean {

    String openId;
    String unionId;
    private String sessionKey;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
