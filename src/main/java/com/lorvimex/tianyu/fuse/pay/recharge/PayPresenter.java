package com.lorvimex.tianyu.fuse.pay.recharge;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;
import com.lorvimex.tianyu.http.Call;

import java.util.Map;

class PayPresenter extends PayPresenterBase {

    RechargeView view;
    Call call;

    public PayPresenter(RechargeView view) {
        this.view = view;
        this.view.onResult(this);
    }

    @Override
    void queryPayStatus(String orderId) {
        Map<String, Object> map = ParamBuilder.signParams(
                ParamBuilder.buildOrderQueryParams(SdkConfig.appId, orderId),
                SdkConfig.sdkToken);
        call = ApiClient.getInstance().post("https://gateway.pay-service.example/pay/api/pay_status", map, null);
        call.enqueue(new PayStatusCallback(this, SdkConfig.sdkToken, orderId));
    }

    @Override
    public void submitOrder(String order_num, String product_name, String amount, String product_id, String paytype, String script, String userName, String uid, String serverId, String channelMark, String extra) {
        Map<String, Object> map = ParamBuilder.signParams(
                ParamBuilder.buildPayOrderParams(SdkConfig.appId, order_num, product_name, amount, product_id, paytype, script, userName, uid, serverId, channelMark, extra),
                SdkConfig.sdkToken);
        call = ApiClient.getInstance().post("https://gateway.pay-service.example/pay/api/order", map, null);
        call.enqueue(new OrderCallback(this, SdkConfig.sdkToken));
    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void release() {

    }

}
