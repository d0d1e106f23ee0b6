/*
 * Handles the install button of the missing-app dialog. It opens SdkConfig.APP_INSTALL_URL with an
 * ACTION_VIEW intent and clears appNotFound. Unlike the cancel button, it posts no
 * MSG_POLL_RESULT.
 */
package com.lorvimex.tianyu.fuse.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvimex.tianyu.fuse.SdkConfig;

class InstallClickListener implements DialogInterface.OnClickListener {
    final PayWebViewClient webClient;

    InstallClickListener(PayWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse (SdkConfig.APP_INSTALL_URL);
        Intent intent = new Intent (Intent.ACTION_VIEW, uri);
        webClient.fragment.startActivity (intent);
        webClient.fragment.appNotFound = false;
    }
}
