/*
 * Provides a splash-only adapter that reports its channel as tianyu and does nothing for login,
 * payment, lifecycle or init. The first splash call shows the ty_fuse_splash layout for 2500 ms
 * through AppUtil and hands it a SplashFinisher to end the splash. Later calls on the same
 * instance finish the listener at once.
 */
package com.lorvimex.tianyu.fuse.adapter.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYSplashListener;
import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.adapter.IApplicationAdapter;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.util.Map;

public class SplashAdapter extends IAdapter{
	/**
	 * This flag is per instance, so a new SplashAdapter shows the splash again.
	 */
	boolean splashShown = false;
	@Override
	public boolean splash(Activity activity, TYSplashListener listener) {
		if(splashShown)
			listener.finish();
		else {
			splashShown = true;
			AppUtil.showLayoutTimed(activity, "ty_fuse_splash", 2500, new SplashFinisher(this,listener));
		}
		// Always returns true, whether the splash is shown or skipped.
		return true;
	}
	

	@Override
	public boolean exit(Activity activity) {
		return false;
	}

	@Override
	public void login(Activity activity) {

	}

	@Override
	public void logout(Activity activity) {

	}

	@Override
	public Map<String, Object> getExtraParams(Map<String, String> payMap) {
		// Returns null, not an empty map, so callers get no extra pay parameters.
		return null;
	}

	@Override
	public void pay(Activity activity, Map<String, String> payMap) {

	}

	@Override
	public void updateRoleInfo(Activity activity, int type,
			Map<String, String> roleMap) {

	}

	@Override
	public void onCreate(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onNewIntent(Intent newIntent) {

	}

	@Override
	public void init(Activity activity, Map<String, Object> initMap,
			TYEventSdkListener listener) {

	}

	@Override
	public String getChannel() {
		return "tianyu";
	}

	@Override
	public IApplicationAdapter getApplicationAdapter() {
		return null;
	}
}
