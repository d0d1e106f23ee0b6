/*
 * Receives the outcome of a PaymentOrder: the created order's session, an error message, or extra
 * parameters to pass through.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import com.lorvimex.tianyu.fuse.data.bean.SdkSession;

import java.util.Map;

public interface PayCallback {
    void onOrderCreated(String platform, SdkSession session);
    void onError(String message);
    Map<String, Object> getExtraParams();
}
