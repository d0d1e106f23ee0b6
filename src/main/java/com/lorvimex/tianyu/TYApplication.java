/*
 * Application subclass that mirrors process-level events into the SDK's managers: each override
 * calls super first and then passes the same event on to FuseManager, and attachBaseContext and
 * onCreate also notify TrackManager before FuseManager. The register and unregister overrides
 * catch every callback registered on this Application instance, whether by the app or by a
 * library, so FuseManager receives the same set of callbacks the framework does.
 */
package com.lorvimex.tianyu;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.lorvimex.tianyu.fuse.FuseManager;
import com.lorvimex.tianyu.fuse.track.TrackManager;

public class TYApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before anything below uses this
        // Application or base.
        super.attachBaseContext(base);
        // Trackers are loaded from the raw base context before FuseManager sets up its adapters
        // and is handed the same context.
        TrackManager.getInstance().loadTrackers(base);

        FuseManager.getInstance().initAdapters(this);
        FuseManager.getInstance().attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FuseManager.getInstance().onApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Same order as in attachBaseContext: TrackManager is notified before FuseManager.
        TrackManager.getInstance().onApplicationCreate(this);
        FuseManager.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        FuseManager.getInstance().onApplicationLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        FuseManager.getInstance().onApplicationTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        FuseManager.getInstance().onApplicationTrimMemory(level);
    }


    // 注册回调
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // The framework registration happens first; FuseManager is then given the same callback,
        // and the matching unregister override below removes it from both.
        super.registerActivityLifecycleCallbacks(callback);

        FuseManager.getInstance().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);

        FuseManager.getInstance().registerComponentCallbacks(callback);
    }

    @Override
    public void registerOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.registerOnProvideAssistDataListener(callback);

        FuseManager.getInstance().registerOnProvideAssistDataListener(callback);
    }

    // 反注册回调
    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);

        FuseManager.getInstance().unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);

        FuseManager.getInstance().unregisterComponentCallbacks(callback);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.unregisterOnProvideAssistDataListener(callback);

        FuseManager.getInstance().unregisterOnProvideAssistDataListener(callback);
    }
}
