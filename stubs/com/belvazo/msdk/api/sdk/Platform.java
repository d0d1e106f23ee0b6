// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
// It holds what a plug-in reads and calls; the host program itself is not rebuilt.
package com.belvazo.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Platform {
    protected static Context context;
    protected InitBean init;
    protected SQResultListener initListener;
    protected SQResultListener back2GameListener;
    protected SQResultListener switchAccountListener;
    protected boolean upingData25g = true;
    protected RequestManager requestManager = new RequestManager();

    public Platform(Context context, InitBean initBean, SQResultListener onSQInitListener) {
        Platform.context = context;
        this.init = initBean;
        this.initListener = onSQInitListener;
    }

    protected abstract void initPlatform();

    protected abstract void loginPlatform(SQResultListener onSQLoginListener);

    protected abstract void payPlatform(Context context, String doid, String dpt, String dcn, String dsid,
                                        String dsname, String dext, String drid, String drname, int drlevel,
                                        float dmoney, int dradio, String moid, String data,
                                        SQResultListener onSQPayListener);

    protected String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Hands the user the token check returned to the listener, each field as a Bundle string.
     */
    protected void loginSuccessCallBack(String content, SQResultListener listener) {
        try {
            JSONObject user = new JSONObject(content);
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, user.optString(key));
            }
            listener.onSuccess(bundle);
        } catch (JSONException e) {
            listener.onFailture(203, e.getMessage());
        }
    }

    public void changeAccount(Context context, SQResultListener listener) {
    }

    public void setBackToGameLoginListener(SQResultListener backLogin) {
        back2GameListener = backLogin;
    }

    public void setSwitchAccountListener(SQResultListener switchLogin) {
        switchAccountListener = switchLogin;
    }

    public void logout(Context context, SQResultListener listener) {
    }

    public void creatRoleInfo(HashMap<String, String> roleInfo) {
    }

    public void submitRoleInfo(HashMap<String, String> roleInfo) {
    }

    public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }
}
