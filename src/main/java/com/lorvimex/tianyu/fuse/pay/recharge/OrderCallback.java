/*
 * Turns the signed reply to the recharge order request into a call on the presenter's view. A
 * success calls showOrder with the parsed order; otherwise showError gets the server or exception
 * message.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.OrderInfo;

import org.json.JSONObject;

class OrderCallback extends SignedCallback {

    final PayPresenter presenter;

    OrderCallback(PayPresenter presenter, String appSecret) {
        super(appSecret);
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception ex) {
        presenter.view.showError(ex.getMessage());
    }

    @Override
    public void onSuccess(JSONObject object) {
        OrderInfo info = ResponseParser.parsePayOrderResult(object);
        if (info.isSuccess()) {
            presenter.view.showOrder(info);
        } else {
            presenter.view.showError(info.getMessage());
        }
    }
}
