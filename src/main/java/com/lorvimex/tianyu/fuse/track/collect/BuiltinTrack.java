/*
 * Forwards tracking events to TYCollect, taking each argument out of the caller's map by a fixed
 * "ty_track_" key and casting it to String. init must run first with a config map holding "key",
 * and only a non-empty value reaches TYCollect.init. reg, login, pay and updateLevel each pass the
 * context plus their own subset of fields. The activity lifecycle hooks, exitGame and
 * onApplicationCreate do nothing.
 */
package com.lorvimex.tianyu.fuse.track.collect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvimex.tianyu.collect.TYCollect;
import com.lorvimex.tianyu.fuse.track.TrackInterface;

import java.util.Map;

public class BuiltinTrack implements TrackInterface {
    boolean initialized = false;

    @Override
    public void init(Context context, Map<String, String> map) {
        // A missing or empty "key" logs an error under the TYERROR tag and leaves initialized
        // false, so TYCollect.init is not called from here.
        String key = map.get("key");
        if (TextUtils.isEmpty(key)) {
            Log.e("TYERROR", "警告,请配置gkey参数");
        } else {
            initialized = true;
            TYCollect.init(context, key, false);
        }
    }

    @Override
    public void active(Context ctx) {
        TYCollect.active(ctx);
    }

    @Override
    public void reg(Context ctx, Map<String, Object> map) {
        // A key absent from the map is passed on as null. A value of any type other than String
        // throws ClassCastException at the cast, before TYCollect is reached, and login, pay and
        // updateLevel behave the same way.
        TYCollect.reg(
                ctx,
                (String) map.get("ty_track_user_name"),
                (String) map.get("ty_track_user_id"),
                (String) map.get("ty_track_server_id"),
                (String) map.get("ty_track_plaform")
        );
    }

    @Override
    public void login(Context ctx, Map<String, Object> map) {
        TYCollect.login(
                ctx,
                (String) map.get("ty_track_user_name"),
                (String) map.get("ty_track_user_id"),
                (String) map.get("ty_track_server_id"),
                (String) map.get("ty_track_role_id"),
                (String) map.get("ty_track_plaform")
        );
    }

    @Override
    public void pay(Context ctx, Map<String, Object> map) {
        // Carries both "ty_track_order_plaform" and "ty_track_plaform". The amount also travels as
        // a String, so callers must put it in the map already as text.
        TYCollect.pay(
                ctx,
                (String) map.get("ty_track_user_name"),
                (String) map.get("ty_track_user_id"),
                (String) map.get("ty_track_server_id"),
                (String) map.get("ty_track_server_name"),
                (String) map.get("ty_track_role_id"),
                (String) map.get("ty_track_role_name"),
                (String) map.get("ty_track_order_id"),
                (String) map.get("ty_track_amount"),
                (String) map.get("ty_track_order_plaform"),
                (String) map.get("ty_track_plaform")
        );
    }

    @Override
    public void updateLevel(Context ctx, Map<String, Object> map) {
        TYCollect.updateLevel(
                ctx,
                (String) map.get("ty_track_user_name"),
                (String) map.get("ty_track_user_id"),
                (String) map.get("ty_track_server_id"),
                (String) map.get("ty_track_server_name"),
                (String) map.get("ty_track_role_id"),
                (String) map.get("ty_track_role_name"),
                (String) map.get("ty_track_level"),
                (String) map.get("ty_track_r_c_t"),
                (String) map.get("ty_track_plaform")
        );
    }

    /**
     * The lifecycle callbacks are empty, so wiring this tracker into an activity's lifecycle has
     * no effect.
     */
    @Override
    public void callOnCreate(Activity activity) {

    }

    @Override
    public void callOnStart(Activity activity) {

    }

    @Override
    public void callOnRestart(Activity activity) {

    }

    @Override
    public void callOnResume(Activity activity) {

    }

    @Override
    public void callOnPause(Activity activity) {

    }

    @Override
    public void callOnStop(Activity activity) {

    }

    @Override
    public void callOnDestroy(Activity activity) {

    }

    @Override
    public void exitGame(Context context) {

    }

    @Override
    public void onApplicationCreate(Context ctx) {

    }
}
