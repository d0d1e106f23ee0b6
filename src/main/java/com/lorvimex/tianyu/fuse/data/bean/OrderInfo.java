/*
 * Holds an order reply on top of the BaseBean status fields: trade number, pay platform, pay URL
 * and pay parameters, each a plain string that stays null until its setter runs.
 */
package com.lorvimex.tianyu.fuse.data.bean;

public class OrderInfo extends BaseBean {
    private String payUrl;
    private String tradeNo;
    private String payParams;
    private String payPlatform;

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPayParams() {
        return payParams;
    }
}
