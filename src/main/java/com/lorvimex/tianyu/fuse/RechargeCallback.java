/*
 * Ties one recharge call's PaymentOrder results to the channel adapters. Extra order params come
 * from the adapter whose channel equals parentMark. An order error becomes a pay-unknown event
 * through OrderFailTask on the main Handler. A created order is paid by each adapter of the
 * order's channel.
 */
package com.lorvimex.tianyu.fuse;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.data.bean.SdkSession;
import com.lorvimex.tianyu.fuse.pay.order.PayCallback;

import java.util.Map;

class RechargeCallback implements PayCallback {

    final FuseManager manager;
    /**
     * This is the caller's own map, not a copy. onOrderCreated adds keys to it, so it must be
     * mutable.
     */
    final Map params;
    final Activity activity;

    RechargeCallback(FuseManager manager, Map params, Activity activity) {
        this.manager = manager;
        this.params = params;
        this.activity = activity;
    }

    @Override
    public Map<String, Object> getExtraParams() {
        // With no matching adapter the result is null. If several match, the last one's params
        // win.
        Map extParam = null;
        for (IAdapter adapter : manager.adapters) {
            if (manager.parentMark.equals(adapter.getChannel())) {
                extParam = adapter.getExtraParams(params);
            }
        }
        return extParam;
    }

    @Override
    public void onError(String msg) {
        Log.d("TYFUSE", msg);
        final Handler handler = manager.getHandler();
        // OrderFailTask calls sendPayError, which waits at least another 500 ms, so the event
        // arrives about a second after the error.
        handler.postDelayed(new OrderFailTask(this), 500L);
    }

    @Override
    public void onOrderCreated(String channel, SdkSession session) {
        // The session's trade number and pay parameters are stored before every matching adapter
        // pays.
        params.put("ty_trade_no", session.getTradeNo());
        params.put("ty_pay_params", session.getPayParams());
        for (IAdapter adapter : manager.adapters) {
            // Each matching adapter pays with the same map. If none matches, nothing pays and no
            // event is sent.
            if (channel.equals(adapter.getChannel())) {
                adapter.pay(activity, params);
            }
        }
    }
}
