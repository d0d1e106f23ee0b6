package com.lorvimex.tianyu.fuse;

/**
 * Sends the pay-unknown event, as the other pay errors do.
 */
class OrderFailTask implements Runnable {

    final RechargeCallback callback;

    OrderFailTask(RechargeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventDispatcher.getInstance().sendPayError("拉起订单失败");
    }


}
