/*
 * Handles the signed reply to the order-creation request sent by PaymentOrder.createOrder. It
 * closes the loading dialog, then passes either the parsed session or a failure message back
 * through the owner's PayCallback.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.SdkSession;

import org.json.JSONObject;

class CreateOrderCallback extends SignedCallback {

    final PaymentOrder owner;

    CreateOrderCallback(PaymentOrder owner, String appSecret) {
        super(appSecret);
        this.owner = owner;
    }

    /**
     * Transport errors take the shared notifyFailure path, which also hides the dialog.
     */
    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        owner.notifyFailure(ex.getMessage());
    }

    @Override
    public void onSuccess(JSONObject object) {
        owner.dismissLoadingDialog();
        SdkSession session = ResponseParser.parseCreateOrderResult(object);
        // A reply that parses but is not a success reports the server's message instead.
        if (session.isSuccess()) {
            owner.callback.onOrderCreated(owner.platform ,session);
        } else {
            owner.notifyFailure(session.getMessage());
        }
    }
}
