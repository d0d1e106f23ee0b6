package com.lorvimex.tianyu.fuse.data.bean;

/**
 * contact and userConfig stay null until set, so both getters can return null.
 */
public class ServiceInfo extends BaseBean {

    private ServiceContact contact;
    private VerifyInfo userConfig = null;

    public void setContact(ServiceContact contact) {
        this.contact = contact;
    }

    public void setUserConfig(VerifyInfo userConfig) {
        this.userConfig = userConfig;
    }

    public VerifyInfo getUserConfig() {
        return userConfig;
    }

    public ServiceContact getContact() {
        return contact;
    }
}
