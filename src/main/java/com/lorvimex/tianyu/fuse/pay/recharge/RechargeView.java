/*
 * Callbacks the recharge presenter uses to report order creation, request errors and payment
 * status; onResult from Callback2 hands over the presenter.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import com.lorvimex.tianyu.fuse.activity.Callback2;
import com.lorvimex.tianyu.fuse.data.bean.OrderInfo;

interface RechargeView extends Callback2<PayPresenterBase> {

    void showOrder(OrderInfo info);

    void showError(String errMessage);

    void showPayError(String errMessage);

    void onPayStatus(String orderId, int status, int total);
}
