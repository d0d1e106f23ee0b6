/*
 * Routes each navigation in the payment WebView. URLs with WECHAT_PAY_SCHEME or APP_PAY_SCHEME
 * become intents launched for a result with codes 10002 and 10003. http and https URLs stay in the
 * WebView, and any other URL goes to ACTION_VIEW. Every non-http branch returns true, so the
 * WebView does not load those URLs itself.
 */
package com.lorvimex.tianyu.fuse.web;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.util.Logger;

class PayWebViewClient extends WebViewClient {
    final RechargeFragment fragment;

    PayWebViewClient(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean override = true;
        Logger.debug (url);
        if (url.startsWith (SdkConfig.WECHAT_PAY_SCHEME)) {
            try {
                Intent intent = Intent.parseUri (url, Intent.URI_INTENT_SCHEME);
                // Clearing component and selector makes the system resolve the intent by action
                // and data, not by a component named in the page's URL.
                intent.setComponent (null);
                intent.setSelector (null);
                fragment.startActivityForResult (intent, 10002);
            } catch (Exception e) {
                // A failed launch only shows a toast; the page stays open.
                fragment.showToast ("请安装微信");
                e.printStackTrace ();
            }
        } else if (url.startsWith (SdkConfig.APP_PAY_SCHEME)) {
            try {
                Intent intent = Intent.parseUri (url, Intent.URI_INTENT_SCHEME);
                intent.addCategory (Intent.CATEGORY_BROWSABLE);
                intent.setComponent (null);
                intent.setSelector (null);
                fragment.startActivityForResult (intent, 10003);
            } catch (Exception e) {
                // Sets appNotFound and drops any pending poll, so RechargeHandler cannot close the
                // fragment while the dialog waits; either dialog button clears the flag.
                fragment.appNotFound = true;
                fragment.handler.removeMessages (RechargeFragment.MSG_POLL_RESULT);
                new AlertDialog.Builder (fragment.getActivity ()).setMessage ("未检测到相关APP，请安装后重试。")
                        .setCancelable (false)
                        .setPositiveButton ("立即安装", new InstallClickListener (this))
                        .setNegativeButton ("取消", new CancelClickListener (this))
                        .show ();
            }
        } else if (url.startsWith ("http:") || url.startsWith ("https:")) {
            // The base WebViewClient returns false, so the WebView loads http and https pages
            // itself.
            override = super.shouldOverrideUrlLoading (view, url);

        } else {
            try {
                Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
                fragment.startActivity (intent);
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }

        return override;
    }
}
