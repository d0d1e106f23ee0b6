/*
 * Bridges the fuse layer's application lifecycle hooks to a plain Application subclass for the
 * Huawei channel. IAdapterImpl creates one instance and hands it out through
 * getApplicationAdapter, so the host forwards its own Application callbacks here. Only three hooks
 * do work: attaching the base context and configuration changes pass straight to the superclass,
 * and creation also starts the HMS agent. Every other hook ignores its input.
 */
package com.lorvimex.tianyu.fuse.adapter.channel.huawei;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.huawei.android.hms.agent.HMSAgent;
import com.lorvimex.tianyu.fuse.adapter.IApplicationAdapter;

public class HWApplication extends Application implements IApplicationAdapter {

    @Override
    public void applicationAttachBaseContext(Context base) {
    	super.attachBaseContext(base);
    	
    }

    @Override
    public void onApplicationConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onCreate();

        // 初始化华为SDK
        HMSAgent.init(application);

    }

    @Override
    public void onApplicationLowMemory() {

    }

    @Override
    public void onApplicationTerminate() {

    }

    @Override
    public void onApplicationRegisterActivityLifecycleCallbacks(
            ActivityLifecycleCallbacks callback) {
    }

    @Override
    public void onApplicationRegisterComponentCallbacks(ComponentCallbacks callback) {
    }

    @Override
    public void onApplicationRegisterOnProvideAssistDataListener(
    		OnProvideAssistDataListener callback) {
    }

    @Override
    public void onApplicationUnregisterActivityLifecycleCallbacks(
            ActivityLifecycleCallbacks callback) {
    }

    @Override
    public void onApplicationUnregisterComponentCallbacks(ComponentCallbacks callback) {
    }

    @Override
    public void onApplicationUnregisterOnProvideAssistDataListener(
    		OnProvideAssistDataListener callback) {

    }

	@Override
	public void onApplicationTrimMemory(int level) {

	}
}
