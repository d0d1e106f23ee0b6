/*
 * Hides the fragment's loading indicator once the WebView reports progress 100, the only value it
 * reacts to.
 */
package com.lorvimex.tianyu.fuse.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final RechargeFragment fragment;

    ProgressChromeClient(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged (view, newProgress);
        if (newProgress == 100) {
            fragment.dismissLoading ();
        }
    }

}
