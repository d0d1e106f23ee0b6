/*
 * Parses the payment status reply for one order and hands the order id, status and paid amount to
 * the view, or reports a payment error that ends the recharge screen.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.CountInfo;

import org.json.JSONObject;

class PayStatusCallback extends SignedCallback {

    final PayPresenter presenter;
    /**
     * Passed back to the view together with the status so the result can be reported against this
     * order.
     */
    final String orderId;

    PayStatusCallback(PayPresenter presenter, String appSecret, String orderId) {
        super(appSecret);
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onError(Exception ex) {
        presenter.view.showPayError(ex.getMessage());
    }

    @Override
    public void onSuccess(JSONObject object) {
        CountInfo info = ResponseParser.parseOrderStatusResult(object);
        if (info.isSuccess()) {
            presenter.view.onPayStatus(orderId, info.getPayStatus(), info.getPayMoney());
        } else {
            presenter.view.showPayError(info.getMessage());
        }
    }
}
