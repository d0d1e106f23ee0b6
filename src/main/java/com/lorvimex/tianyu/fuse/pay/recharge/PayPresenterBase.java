package com.lorvimex.tianyu.fuse.pay.recharge;

/**
 * What the recharge screen asks of its presenter.
 */
abstract class PayPresenterBase {

    abstract void queryPayStatus(String orderId);

    public abstract void submitOrder(String order_num, String product_name, String amount, String product_id, String paytype, String script, String userName, String uid, String serverId, String channelMark, String extra);

    public abstract void cancelRequest();

    public abstract void release();
}
