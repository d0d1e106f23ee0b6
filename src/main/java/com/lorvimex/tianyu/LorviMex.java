/*
 * Static entry point for a game: every method fetches the FuseManager singleton through
 * getInstance() and forwards its arguments unchanged, so the class holds no state of its own and
 * all behaviour and ordering rules live in FuseManager. The methods fall into two groups: account
 * and game actions (init, login, logout, exit, role and payment reports, splash) and Activity
 * lifecycle hooks meant to be called from the matching Activity callbacks.
 */
package com.lorvimex.tianyu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorvimex.tianyu.fuse.FuseManager;

import java.util.Map;

public class LorviMex {
    /**
     * The params and listener are passed straight on to FuseManager, so which events reach the
     * listener, and when, is decided there.
     */
    public static void init(Activity context, TYInitParams initParams, TYEventSdkListener listener) {
        FuseManager.getInstance().init(context, initParams, listener);
    }

    /**
     * Forwards under a different name, loginWithChannel; levelUp, enterServer and splash below are
     * renamed the same way.
     */
    public static void login(Activity activity) {
        FuseManager.getInstance().loginWithChannel(activity);
    }

    public static void logout(Activity activity) {
        FuseManager.getInstance().logout(activity);
    }

    public static void exit(Activity activity) {
        FuseManager.getInstance().exit(activity);
    }

    /**
     * The map is passed on as-is, with no check on its keys or values; TYRoleConstant holds the
     * ty_ prefixed key names.
     */
    public static void createRole(Activity activity, Map<String, String> args) {
        FuseManager.getInstance().createRole(activity, args);
    }

    public static void levelUp(Activity activity, Map<String, String> args) {
        FuseManager.getInstance().upgradeRole(activity, args);
    }

    public static void enterServer(Activity activity, Map<String, String> args) {
        FuseManager.getInstance().enterGame(activity, args);
    }

    public static void recharge(Activity activity, Map<String, String> args) {
        FuseManager.getInstance().recharge(activity, args);
    }

    public static void splash(Activity activity, TYSplashListener splashListener) {
        FuseManager.getInstance().showSplash(activity, splashListener);
    }

    public static void onCreate(Activity activity) {
        FuseManager.getInstance().onActivityCreate(activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        FuseManager.getInstance().onActivityConfigurationChanged(activity, newConfig);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        FuseManager.getInstance().onNewIntent(activity, intent);
    }

    /**
     * Takes the Activity as an extra first argument ahead of the three standard onActivityResult
     * values.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FuseManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onStart(Activity activity) {
        FuseManager.getInstance().onActivityStart(activity);
    }

    public static void onResume(Activity activity) {
        FuseManager.getInstance().onActivityResume(activity);
    }

    public static void onPause(Activity activity) {
        FuseManager.getInstance().onActivityPause(activity);
    }

    public static void onStop(Activity activity) {
        FuseManager.getInstance().onActivityStop(activity);
    }

    public static void onRestart(Activity activity) {
        FuseManager.getInstance().onActivityRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        FuseManager.getInstance().onActivityDestroy(activity);
    }
}
