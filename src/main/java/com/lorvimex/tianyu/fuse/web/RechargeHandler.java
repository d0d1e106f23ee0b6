package com.lorvimex.tianyu.fuse.web;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the fragment on MSG_POLL_RESULT only while it is resumed and no missing-app dialog is
 * pending.
 */
class RechargeHandler extends Handler {
    final RechargeFragment fragment;


    RechargeHandler(final RechargeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage (msg);
        if (msg.what == RechargeFragment.MSG_POLL_RESULT) {
            if (fragment.resumed && !fragment.appNotFound) {
                fragment.dismissLoading ();
                fragment.close ();
            }
        }
    }
}
