/*
 * Holds the status fields shared by the reply beans that extend it: a success flag, a numeric
 * code, a message, a sign and a sign type, all plain get/set with no checks. code and signType are
 * package-private, so subclasses in this package can also read them directly.
 */
package com.lorvimex.tianyu.fuse.data.bean;

public class BaseBean {
    int code;
    String signType;
    private String message;
    private String sign;
    private boolean success;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMessage() {
        return message;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }
}
