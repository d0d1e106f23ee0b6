package com.lorvimex.tianyu.fuse.data.bean;

/**
 * Shared result fields for the response beans. Each stays at its Java default (0, null, false)
 * until its setter runs.
 */
public class BaseBean {
    int code;
    String message;
    private String token;
    private String extra;
    private boolean enabled;

    public void setCode(int code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
