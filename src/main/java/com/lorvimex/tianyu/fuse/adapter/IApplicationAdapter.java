/*
 * Contract for receiving application-level events: base-context attachment, creation, termination,
 * configuration and memory changes, and the registering and unregistering of activity lifecycle,
 * component and assist-data listeners on an Application.
 */
package com.lorvimex.tianyu.fuse.adapter;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationAdapter {
    void applicationAttachBaseContext(Context base);

    void onApplicationCreate(Application application);

    void onApplicationTerminate();

    void onApplicationConfigurationChanged(Configuration newConfig);

    void onApplicationLowMemory();

    void onApplicationTrimMemory(int level);

    /**
     * Each register method here has an unregister partner that takes the same listener type.
     */
    void onApplicationRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    void onApplicationUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    void onApplicationRegisterComponentCallbacks(ComponentCallbacks callback);

    void onApplicationUnregisterComponentCallbacks(ComponentCallbacks callback);

    void onApplicationRegisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener);

    void onApplicationUnregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener);
}
