/*
 * Posts a DismissRunnable to the owner activity's UI thread whenever a timeout message is
 * dispatched, after normal dispatch, so the dialog's listener runs there.
 */
package com.lorvimex.tianyu.fuse.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    final LoadingDialog dialog;

    DismissHandler(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Without an owner activity the timeout is dropped.
        if (msg.what == LoadingDialog.MSG_TIMEOUT && dialog.getOwnerActivity() != null) {
            dialog.getOwnerActivity().runOnUiThread(new DismissRunnable(this));
        }
    }
}
