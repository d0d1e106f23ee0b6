package com.lorvimex.tianyu.fuse.data.bean;

/**
 * The user config's register switches and login platform: oneRegister starts false, and the
 * other two stay null until set.
 */
public class VerifyInfo {
    private boolean oneRegister;
    private String fastRegister;
    private String loginPlatform;

    public void setFastRegister(String fastRegister) {
        this.fastRegister = fastRegister;
    }

    public void setOneRegister(boolean oneRegister) {
        this.oneRegister = oneRegister;
    }

    public boolean isOneRegister() {
        return oneRegister;
    }

    public String getFastRegister() {
        return fastRegister;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }
}
