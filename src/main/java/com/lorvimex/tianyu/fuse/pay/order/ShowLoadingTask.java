/*
 * Runnable posted to the UI thread that creates the owner's loading dialog on first use and shows
 * it if it is not already visible.
 */
package com.lorvimex.tianyu.fuse.pay.order;

import android.app.Activity;
import android.app.Dialog;

import com.lorvimex.tianyu.fuse.util.ResourceUtil;

class ShowLoadingTask implements Runnable {
    final Activity activity;
    final PaymentOrder owner;
    ShowLoadingTask(PaymentOrder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Created once per PaymentOrder and reused on later calls.
        if (owner.loadingDialog == null) {
            owner.loadingDialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "TY_Fuse_Dialog"));
            owner.loadingDialog.setContentView(ResourceUtil.getLayoutId(activity,"ty_fuse_dialog_loading"));
        }
        if (!owner.loadingDialog.isShowing()) {
            owner.loadingDialog.show();
        }
    }
}
