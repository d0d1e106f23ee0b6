/*
 * Response handler for the pay-result request sent by IAdapter.goPayResult: errors and
 * unsuccessful parsed sessions become payFail calls, and a successful session becomes paySuccess
 * with a fixed message.
 */
package com.lorvimex.tianyu.fuse.adapter;

import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.SdkSession;

import org.json.JSONObject;

class PayOrderCallback extends SignedCallback {
    final IAdapter adapter;
    PayOrderCallback(IAdapter adapter, boolean signRequired, String appSecret) {
        super(signRequired, appSecret);
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // The exception's message, which may be null, is passed on as the failure text.
        adapter.payFail(e.getMessage());
    }

    @Override
    public void onSuccess(JSONObject object) {
        SdkSession session = ResponseParser.parseCreateOrderResult(object);
        if(session.isSuccess()){
            adapter.paySuccess("成功");
        }else {
            // On failure the server's message is reported.
            adapter.payFail(session.getMessage());
        }
    }
}
