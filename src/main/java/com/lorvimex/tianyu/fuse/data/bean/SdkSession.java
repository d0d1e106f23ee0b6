/*
 * Holds a pay session reply on top of the BaseBean status fields: trade number, pay parameters and
 * pay URL, each a plain string that stays null until set.
 */
package com.lorvimex.tianyu.fuse.data.bean;

public class SdkSession extends BaseBean {

    String tradeNo;
    String payParams;
    private String payUrl;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayParams() {
        return payParams;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
