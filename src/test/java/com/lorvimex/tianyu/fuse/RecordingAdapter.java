/*
 * A channel adapter for tests. install appends it to FuseManager's adapter list. From then on,
 * every forwarded activity lifecycle call, login, logout, pay and role update is logged by method
 * name into calls in arrival order, and so is every application-lifecycle call that reaches its
 * proxy application adapter.
 */
package com.lorvimex.tianyu.fuse;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorvimex.tianyu.TYSplashListener;
import com.lorvimex.tianyu.fuse.adapter.IAdapter;
import com.lorvimex.tianyu.fuse.adapter.IApplicationAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A channel adapter that records the calls FuseManager hands it, its application adapter's too. */
public class RecordingAdapter extends IAdapter {
    /**
     * Written by both the overrides and the proxy, so application calls and activity calls
     * interleave in one list.
     */
    public final List<String> calls = new ArrayList<String>();
    /**
     * The map from the latest updateRoleInfo call, kept as given.
     */
    public Map<String, String> lastRole;

    /** A recording adapter added after the configured ones. */
    public static RecordingAdapter install() {
        // Appended, so it is reached after the configured adapters; nothing here removes it again.
        RecordingAdapter adapter = new RecordingAdapter();
        FuseManager.getInstance().adapters.add(adapter);
        return adapter;
    }

    /**
     * Answers every IApplicationAdapter method by logging its name and returning null, so an
     * interface method with a primitive return type would throw NullPointerException.
     */
    final IApplicationAdapter applicationAdapter = (IApplicationAdapter) Proxy.newProxyInstance(
            IApplicationAdapter.class.getClassLoader(), new Class<?>[]{IApplicationAdapter.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    @Override public IApplicationAdapter getApplicationAdapter() { return applicationAdapter; }
    @Override public String getChannel() { return "recording"; }
    @Override public void onCreate(Activity activity) { calls.add("onCreate"); }
    @Override public void onStart(Activity activity) { calls.add("onStart"); }
    @Override public void onResume(Activity activity) { calls.add("onResume"); }
    @Override public void onPause(Activity activity) { calls.add("onPause"); }
    @Override public void onStop(Activity activity) { calls.add("onStop"); }
    @Override public void onRestart(Activity activity) { calls.add("onRestart"); }
    @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
    @Override public void onDestroy(Activity activity) { calls.add("onDestroy"); }
    @Override public void onConfigurationChanged(Activity activity, Configuration newConfig) { calls.add("onConfigurationChanged"); }
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
    /**
     * These answer without side effects and are not logged, so they never show in calls.
     */
    @Override public Map<String, Object> getExtraParams(Map<String, String> orderMap) { return null; }
    @Override public void pay(Activity activity, Map<String, String> params) { calls.add("pay"); }
    @Override public boolean splash(Activity activity, TYSplashListener listener) { return false; }
    @Override public boolean exit(Activity activity) { return false; }
    @Override public void login(Activity activity) { calls.add("login"); }
    @Override public void logout(Activity activity) { calls.add("logout"); }
    @Override public void updateRoleInfo(Activity activity, int type, Map<String, String> map) {
        calls.add("updateRoleInfo:" + type);
        lastRole = map;
    }
}
