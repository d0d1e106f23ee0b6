/*
 * Handles the cancel button of the missing-app dialog: clears appNotFound and posts
 * MSG_POLL_RESULT after 2000 ms, so RechargeHandler closes the fragment if it is still resumed
 * then.
 */
package com.lorvimex.tianyu.fuse.web;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PayWebViewClient webClient;

    CancelClickListener(PayWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        webClient.fragment.appNotFound = false;
        webClient.fragment.handler.sendEmptyMessageDelayed (RechargeFragment.MSG_POLL_RESULT, 2000);
    }
}
