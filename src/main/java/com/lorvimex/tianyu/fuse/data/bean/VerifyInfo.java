package com.lorvimex.tianyu.fuse.data.bean;

/**
 * Real-name check result: verified starts false, and the name and ID number stay null until set.
 */
public class VerifyInfo {
    private boolean verified;
    private String realName;
    private String idNumber;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
