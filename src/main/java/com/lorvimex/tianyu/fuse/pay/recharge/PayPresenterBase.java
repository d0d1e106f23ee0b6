/*
 * Contract for the recharge screen's presenter: submit an order, poll its pay status, and cancel
 * or release pending work.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

/**
 * What the recharge screen asks of its presenter.
 */
abstract class PayPresenterBase {

    abstract void queryPayStatus(String orderId);

    public abstract void submitOrder(String orderNo, String orderName, String orderMoney, String payPlatform, String payMode, String payChannel, String userName, String uid, String partnerMark, String channelMark, String payExtra);

    public abstract void cancelRequest();

    public abstract void release();
}
