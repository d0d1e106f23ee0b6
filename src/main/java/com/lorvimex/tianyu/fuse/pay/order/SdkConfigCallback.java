/*
 * Handles the SDK configuration reply. On a successful reply whose platform list contains the
 * order's platform, it goes on to PaymentOrder.createOrder. Otherwise it launches ProxyActivity
 * with the order parameters and the offered platforms so the user can pick one. Server or
 * transport failures end the flow through notifyFailure.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvimex.tianyu.fuse.activity.ProxyActivity;
import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.ProductBean;
import com.lorvimex.tianyu.fuse.data.bean.ProductIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class SdkConfigCallback extends SignedCallback {

    final PaymentOrder owner;

    SdkConfigCallback(PaymentOrder owner, String appSecret) {
        super(appSecret);
        this.owner = owner;
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        owner.notifyFailure(ex.getMessage());
    }

    @Override
    public void onSuccess(JSONObject object) {
        owner.dismissLoadingDialog();
        ProductBean bean = ResponseParser.parseConfigResult(object);
        List<String> list = null;
        if (bean.isSuccess()) {
            ProductIds payConfig = bean.getPayConfig();
            // A success that carries no pay config is treated as a failure, using the server's
            // message.
            if (payConfig == null) {
                owner.notifyFailure(bean.getMessage());
                return;
            }
            list = payConfig.getPlatformList();
            // Example: with list [A, B] and owner.platform B, the order is created directly; with
            // platform C, control falls through to the chooser screen.
            if (list.contains(owner.platform)) {
                owner.createOrder();
                return;
            }
        } else {
            owner.notifyFailure(bean.getMessage());
            return;
        }
        // Reached only on success with a config whose list lacks the platform, so list is non-null
        // here. The order map travels as JSON so RechargeFragment can rebuild its PaymentInfo.
        Bundle bundle = new Bundle();
        bundle.putString("ty_game_content_name", "ty_fuse_aty_default");
        bundle.putString("action", "recharge");
        bundle.putString("ty_game_extra_recharge", new JSONObject(owner.orderParams).toString());
        bundle.putStringArrayList("platform", new ArrayList<String>(list));
        Intent intent = new Intent();
        intent.putExtra("ty_game_extra", bundle);
        // The activity may have been destroyed and collected while the request was in flight.
        Activity activity = owner.activityRef.get();
        if (activity == null) {
            return;
        }
        intent.setClass(activity, ProxyActivity.class);
        activity.startActivity(intent);
    }
}
