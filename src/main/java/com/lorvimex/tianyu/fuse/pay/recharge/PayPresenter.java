/*
 * Presenter for the recharge screen that signs and posts the order and payment status requests,
 * routing their replies to the view through OrderCallback and PayStatusCallback. The constructor
 * hands itself to the view via onResult, so the view gets its presenter without creating it. Only
 * the latest call is kept, so cancelRequest cancels just that one.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;
import com.lorvimex.tianyu.http.Call;

import java.util.Map;

class PayPresenter extends PayPresenterBase {

    RechargeView view;
    /**
     * Overwritten by each request, so an earlier call still in flight can no longer be cancelled
     * from here.
     */
    Call call;

    public PayPresenter(RechargeView view) {
        this.view = view;
        this.view.onResult(this);
    }

    @Override
    void queryPayStatus(String orderId) {
        Map<String, Object> map = ParamBuilder.signParams(
                ParamBuilder.buildOrderQueryParams(SdkConfig.appId, orderId),
                SdkConfig.appKey);
        call = ApiClient.getInstance().post("https://gateway.pay-service.example/pay/api/pay_status", map, null);
        call.enqueue(new PayStatusCallback(this, SdkConfig.appKey, orderId));
    }

    @Override
    public void submitOrder(String orderNo, String orderName, String orderMoney, String payPlatform, String payMode, String payChannel, String userName, String uid, String partnerMark, String channelMark, String payExtra) {
        Map<String, Object> map = ParamBuilder.signParams(
                ParamBuilder.buildPayOrderParams(SdkConfig.appId, orderNo, orderName, orderMoney, payPlatform, payMode, payChannel, userName, uid, partnerMark, channelMark, payExtra),
                SdkConfig.appKey);
        call = ApiClient.getInstance().post("https://gateway.pay-service.example/pay/api/order", map, null);
        call.enqueue(new OrderCallback(this, SdkConfig.appKey));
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
