/*
 * Drives the payment flow for one order. loadSdkConfig shows a loading dialog and asks the server
 * for the SDK configuration. SdkConfigCallback then either calls createOrder when the chosen
 * platform is supported or opens the recharge screen, and CreateOrderCallback reports the created
 * order. The activity is held only weakly, so each step checks it again, and the loading dialog is
 * shared with ShowLoadingTask, which creates it on the UI thread. Callers start with
 * loadSdkConfig; createOrder is package-private and is reached from the config callback.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.lorvimex.tianyu.fuse.LoginSession;
import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;
import com.lorvimex.tianyu.fuse.data.bean.PaymentInfo;
import com.lorvimex.tianyu.http.TYHttpClient;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class PaymentOrder {

    /**
     * Weak so that a pending request does not keep a destroyed activity alive; get() may return
     * null at any step.
     */
    WeakReference<Activity> activityRef;
    PayCallback callback;
    String platform;
    Dialog loadingDialog;
    TYHttpClient httpClient;
    Map<String, String> orderParams;

    public PaymentOrder(Activity activity, String platform, Map<String, String> orderParams, PayCallback listener) {
        activityRef = new WeakReference<Activity>(activity);
        callback = listener;
        this.platform = platform;
        this.orderParams = orderParams;
        httpClient = new TYHttpClient();
    }

    /**
     * Shared failure path: hides the dialog first, then forwards the message, and skips delivery
     * when no listener was given.
     */
    final void notifyFailure(String s) {
        dismissLoadingDialog();
        if (callback != null) {
            callback.onError(s);
        }
    }

    /**
     * The dialog work is posted to the UI thread because this may be called off it; nothing is
     * shown once the activity is gone.
     */
    private void showLoadingDialog() {
        if (activityRef.get() != null) {
            final Activity activity = activityRef.get();
            activityRef.get().runOnUiThread(new ShowLoadingTask(this, activity));
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Merges the logged-in user info with the listener's extra parameters, then serialises the
     * result to JSON and Base64 without line wraps as the last pass-through field. It then posts
     * the signed order request, whose reply goes to CreateOrderCallback.
     */
    final void createOrder() {
        // 设置透传参数
        Map<String, Object> param = LoginSession.getInstance().getUserInfo();
        // putAll runs after the user info is loaded, so an extra parameter with the same key
        // overwrites the user info entry.
        if (callback != null && callback.getExtraParams() != null && callback.getExtraParams().size() > 0) {
            param.putAll(callback.getExtraParams());
        }
        String s = new JSONObject(param).toString();
        PaymentInfo info = new PaymentInfo(orderParams);
        Map<String, Object> params = ParamBuilder.buildPayExtendParams(
                SdkConfig.appId,
                info.getOrderNum(),
                info.getProductName(),
                info.getAmount(),
                platform,
                "app",
                "android",
                info.getUserName(),
                platform,
                "",
                SdkConfig.channelMark,
                info.getExtraInfo(),
                new String(Base64.encode(s.getBytes(), Base64.NO_WRAP))
        );
        ApiClient.getInstance().postSigned("https://gateway.pay-service.example/pay/platform/order", SdkConfig.appKey, params, null)
                .enqueue(new CreateOrderCallback(this, SdkConfig.appKey));
    }

    /**
     * Entry point of the flow; if the activity is already gone, no dialog is shown and no request
     * is sent.
     */
    public void loadSdkConfig() {
        showLoadingDialog();
        if (activityRef.get() != null) {
            PackageManager pm = activityRef.get().getPackageManager();
            // The version code stays empty when the package lookup fails, and the request is still
            // sent.
            String versionCode = "";
            try {
                PackageInfo info = pm.getPackageInfo(activityRef.get().getPackageName(), 0);
                versionCode = info.versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            PaymentInfo info = new PaymentInfo(orderParams);
            Map<String, Object> params = ParamBuilder.buildUserInfoParams(
                    SdkConfig.appId,
                    activityRef.get().getPackageName(),
                    versionCode,
                    platform,
                    SdkConfig.channelMark,
                    info.getUserName()
            );
            ApiClient.getInstance().postSigned("https://gateway.pay-service.example/pay/api/sdk_config", SdkConfig.appKey, params, null)
                    .enqueue(new SdkConfigCallback(this, SdkConfig.appKey));
        }
    }
}
