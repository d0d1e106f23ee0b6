package com.lorvimex.tianyu.fuse.data.bean;

/**
 * payStatus and payMoney are public as well as settable; both start at 0.
 */
public class CountInfo extends BaseBean {

    public int payStatus;
    public int payMoney;

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayMoney() {
        return payMoney;
    }
}
