/*
 * The contract every tracker implements. It has hooks for the application and for each activity
 * lifecycle step, plus game events (register, login, level change, payment, exit) that each take a
 * map of values. The string constants are the keys of those event maps. TrackManager fills the
 * maps and passes the same map instance to every tracker it holds.
 */
package com.lorvimex.tianyu.fuse.track;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface TrackInterface {

	/**
	 * Keys shared by the report helpers in TrackManager and the trackers that read the maps.
	 * Changing a value here changes what every tracker looks up.
	 */
	static final String TY_TRACK_USER_NAME = "ty_track_user_name";
	static final String TY_TRACK_USER_ID = "ty_track_user_id";
	static final String TY_TRACK_SERVER_ID = "ty_track_server_id";
	static final String TY_TRACK_SERVER_NAME = "ty_track_server_name";
	static final String TY_TRACK_ROLE_ID = "ty_track_role_id";
	static final String TY_TRACK_ROLE_NAME = "ty_track_role_name";
	static final String TY_TRACK_UPDATE_TYPE = "ty_track_update_type";
	static final String TY_TRACK_AMOUNT = "ty_track_amount";
	static final String TY_TRACK_ROLE_CREATE_TIME = "ty_track_r_c_t";
	static final String TY_TRACK_PLAFORM = "ty_track_plaform";
	static final String TY_TRACK_ORDER_PLAFORM = "ty_track_order_plaform";
	static final String TY_TRACK_ORDER_ID = "ty_track_order_id";
	static final String TY_TRACK_LEVEL = "ty_track_level";

	void active(Context context);

	/**
	 * Unlike the event methods, init takes a String-valued map. TrackManager.initWithKey builds
	 * one with a single "key" entry.
	 */
	void init(Context context, Map<String, String> extra);

	void onApplicationCreate(Context context);

	void callOnCreate(Activity activity);

	void callOnDestroy(Activity activity);

	void callOnPause(Activity activity);

	void callOnRestart(Activity activity);

	void callOnResume(Activity activity);

	void callOnStart(Activity activity);

	void callOnStop(Activity activity);

	/**
	 * The event maps hold String values when built by TrackManager's report helpers, but the
	 * Object type lets direct callers pass other types.
	 */
	void reg(Context context, Map<String, Object> extra);

	void login(Context context, Map<String, Object> extra);

	void updateLevel(Context context, Map<String, Object> extra);

	void pay(Context context, Map<String, Object> extra);

	void exitGame(Context context);

}
