/*
 * Contract for receiving an activity's lifecycle calls, each passed the activity concerned;
 * onNewIntent gets only the new intent, and onActivityResult receives the request code, result
 * code and data as they arrived.
 */
package com.lorvimex.tianyu.fuse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

interface IActivityAdapter {

    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onNewIntent(Intent intent);
    void onDestroy(Activity activity);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
