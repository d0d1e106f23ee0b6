package com.lorvimex.tianyu.fuse.data.bean;

/**
 * contact and verify stay null until set, so both getters can return null.
 */
public class ServiceInfo extends BaseBean {

    private ServiceContact contact;
    private VerifyInfo verify = null;

    public void setContact(ServiceContact contact) {
        this.contact = contact;
    }

    public void setVerify(VerifyInfo verify) {
        this.verify = verify;
    }

    public VerifyInfo getVerify() {
        return verify;
    }

    public ServiceContact getContact() {
        return contact;
    }
}
