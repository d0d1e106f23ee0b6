package com.lorvimex.tianyu.fuse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows a LoadingView and notifies its TimeoutListener if it is still showing 15 seconds after
 * show().
 */
public class LoadingDialog extends Dialog {

    static final int MSG_TIMEOUT = 100001;
    TimeoutListener timeoutListener;
    private long timeoutMillis = 15*1000;

    Handler dismissHandler = new DismissHandler(this);

    public LoadingDialog(Context context,TimeoutListener timeoutListener) {
        super(context);
        this.timeoutListener = timeoutListener;
        // DismissHandler delivers the timeout on the owner activity, so an activity context owns it.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the pending message and the listener keeps a late timeout from reaching the
        // listener after dismiss.
        dismissHandler.removeMessages(MSG_TIMEOUT);
        timeoutListener = null;
    }

    @Override
    public void hide() {
        super.hide();
        // hide drops the pending timeout but keeps the listener, so a dialog shown again after
        // hide still times out.
        dismissHandler.removeMessages(MSG_TIMEOUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoadingView(getContext()));
    }

    @Override
    public void show() {
        super.show();
        // Each show() queues another timeout message. dismiss and hide remove all of them.
        dismissHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,timeoutMillis);
    }
}
