/*
 * Receives InitTask's outcome for FuseManager.init. A result sets the manager's sdkChannel, then
 * initializes each adapter with the init params as a map and the game listener. An error becomes a
 * delayed init-failure event.
 */
package com.lorvimex.tianyu.fuse;

import android.app.Activity;
import android.os.Bundle;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYInitParams;
import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.pay.init.InitListener;

class InitCallback implements InitListener {

    final FuseManager manager;
    final Activity activity;
    final TYInitParams initParams;
    final TYEventSdkListener listener;

    InitCallback(FuseManager manager, Activity activity, TYInitParams initParams, TYEventSdkListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.initParams = initParams;
        this.listener = listener;
    }

    @Override
    public void onPackageUpdate() {
        // The update event is delivered at once, not delayed, and is dropped when no listener is
        // set.
        Bundle bundle=new Bundle();
        bundle.putString("ty_msg","游戏包更新");
        EventDispatcher.getInstance().dispatchEvent(TYEventSdkListener.EVENT_UPDATE,bundle);
    }

    @Override
    public void onResult(String result) {
        // Replaces the default channel. From now on loginWithChannel picks the first adapter whose
        // channel equals this result.
        manager.sdkChannel=result;
        for (IAdapter iAdapter : manager.adapters) {
            iAdapter.init(activity, initParams.toMap(), listener);
        }
    }

    @Override
    public void onError(String error) {
        // Goes through the dispatcher's delayed path, so it arrives after at least 500 ms with the
        // error in ty_msg.
        EventDispatcher.getInstance().sendInitFail(error);
    }
}
