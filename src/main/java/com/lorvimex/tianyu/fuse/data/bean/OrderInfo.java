package com.lorvimex.tianyu.fuse.data.bean;

/**
 * Order data on top of the base fields. Nothing is checked or defaulted, so each value can be
 * null.
 */
public class OrderInfo extends BaseBean {
    private String productNo;
    private String orderNo;
    private String extraData;
    private String callbackUrl;

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getExtraData() {
        return extraData;
    }
}
