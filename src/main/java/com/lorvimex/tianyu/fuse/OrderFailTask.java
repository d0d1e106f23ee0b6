package com.lorvimex.tianyu.fuse;

/**
 * Sends event code 7, the same code used for init and pay errors.
 */
class OrderFailTask implements Runnable {

    final RechargeCallback callback;

    OrderFailTask(RechargeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventDispatcher.getInstance().sendInitError("拉起订单失败");
    }


}
