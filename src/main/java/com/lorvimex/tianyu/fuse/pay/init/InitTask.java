/*
 * A single start() call sets off two independent requests: a signed POST for the SDK config and a
 * package update check. Their answers reach the InitListener in whatever order they return. The
 * app id and keys are first written into the static SdkConfig, so the signed request, and anything
 * that reads SdkConfig later, uses this init's values. The config reply yields either the login
 * platform or the server's message. The update check calls onPackageUpdate only when it reports a
 * higher code version than the installed one.
 */
package com.lorvimex.tianyu.fuse.pay.init;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.lorvimex.tianyu.TYInitParams;
import com.lorvimex.tianyu.collect.BundleCallback;
import com.lorvimex.tianyu.collect.TYCollect;
import com.lorvimex.tianyu.fuse.ApiUrls;
import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.data.ApiClient;
import com.lorvimex.tianyu.fuse.data.ParamBuilder;
import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.ApiResponse;
import com.lorvimex.tianyu.fuse.data.bean.ServiceInfo;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's own init step: keeps the app's keys in SdkConfig, asks the user service for the SDK
 * config and the statistics service for a newer game package.
 */
public class InitTask {

    final Activity activity;
    final TYInitParams params;
    final String partnerMark;
    final InitListener listener;

    public InitTask(Activity activity, TYInitParams params, String partnerMark, InitListener listener) {
        this.activity = activity;
        this.params = params;
        this.partnerMark = partnerMark;
        this.listener = listener;
    }

    public void start() {
        SdkConfig.appId = params.getAppid();
        SdkConfig.gameKey = params.getGkey();
        SdkConfig.appKey = params.getAppkey();

        PackageInfo info = AppUtil.getPackageInfo(activity);
        // With no package info the version name is empty and the code is 0, so any published
        // numeric code version above 0 counts as newer.
        String versionName = info == null ? "" : info.versionName;
        final int versionCode = info == null ? 0 : info.versionCode;

        Map<String, Object> initParams = ParamBuilder.buildInitParams(SdkConfig.appId,
                activity.getPackageName(), versionName, partnerMark, SdkConfig.channelMark);
        // SignedCallback is built with the same game key that signs the request.
        ApiClient.getInstance().postSigned(ApiUrls.USER_SDK_CONFIG_URL, SdkConfig.gameKey, initParams, null)
                .enqueue(new SignedCallback(SdkConfig.gameKey) {
                    @Override
                    public void onError(Exception e) {
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        ServiceInfo serviceInfo = ResponseParser.parseInitResult(response);
                        if (serviceInfo.isSuccess()) {
                            // A successful reply without a user config still goes to onResult,
                            // with an empty login platform.
                            listener.onResult(serviceInfo.getUserConfig() == null ? "" : serviceInfo.getUserConfig().getLoginPlatform());
                        } else {
                            listener.onError(serviceInfo.getMessage());
                        }
                    }
                });

        TYCollect.checkUpdate(activity, new BundleCallback() {
            @Override
            public void onResult(Bundle data) {
                // Any other result code is dropped here, so a failed update check never reaches
                // the listener.
                if (data.getInt("result_code") != 101) {
                    return;
                }
                ApiResponse response = ApiResponse.parseResponseString(data.getString("result_json"));
                if (response != null && response.isSuccess() && response.getData() != null) {
                    try {
                        // The comparison is numeric: a code version "5" against installed version
                        // code 3 calls onPackageUpdate, while "3" against 3 does not.
                        if (Integer.parseInt(response.getData().getCodeVersion()) > versionCode) {
                            listener.onPackageUpdate();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
