/*
 * Static helpers for the channel adapter. They read manifest meta-data with a fallback, read a
 * text asset into one string, and cover the window with a layout for a fixed time before running a
 * callback.
 */
package com.lorvimex.tianyu.fuse.adapter.channel.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Utils {
	/**
	 * Falls back to defaultValue when the package lookup fails, the app has no meta-data bundle,
	 * or the key is absent. A key that is present but not a string yields null from
	 * Bundle.getString.
	 */
	public static String getMetaData(Context context,String key,String defaultValue) {
		String rv = defaultValue;
		ApplicationInfo info = null;
		try {
			info = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info != null && info.metaData != null && info.metaData.containsKey(key)) {
			rv = info.metaData.getString(key);
		}
		return rv;
	}
	/**
	 * Line breaks are dropped, so lines a and b come back as ab; any failure, such as a missing
	 * asset, returns null.
	 */
	public static String getFromAssets(Context context,String fileName){
		try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName) );
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line="";
			String result="";
			while((line = bufReader.readLine()) != null)
				result += line;
			return result;
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		return null;
	}
	/**
	 * Uses the same fallbacks as the String overload but reads the value with Bundle.getInt.
	 */
	public static int getMetaData(Context context,String key,int defaultValue) {
		int rv = defaultValue;
		ApplicationInfo info = null;
		try {
			info = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info != null && info.metaData != null && info.metaData.containsKey(key)) {
			rv = info.metaData.getInt(key);
		}
		return rv;
	}
	public static void addViewToDecorView(final Activity activity,String layoutName,int time,final Runnable runnable){
		final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		LayoutInflater lf = activity.getLayoutInflater();
		// The layout is looked up by name in this package's resources and then added over the
		// whole decor view.
		int layoutid = activity.getResources().getIdentifier(layoutName,"layout", activity.getPackageName());
		final ViewGroup coverView = (ViewGroup) lf.inflate( layoutid, null);
		rootView.addView(coverView);
		// Swallow clicks so they do not reach the views underneath the cover
		coverView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
			}});
		// An animation from opacity 1 to 1 changes nothing visible and acts as a timer of time
		// milliseconds. When it ends, the cover is removed and the callback runs on the UI thread.
		AlphaAnimation anim = new AlphaAnimation(1.0f,1.0f);
		anim.setDuration(time);
		anim.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				coverView.clearAnimation();
				rootView.removeView(coverView);
				activity.runOnUiThread(runnable);
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
		});
		coverView.startAnimation(anim);
	}
}
