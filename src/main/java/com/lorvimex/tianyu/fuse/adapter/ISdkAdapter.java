package com.lorvimex.tianyu.fuse.adapter;

import android.app.Activity;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYSplashListener;

import java.util.Map;

/**
 * init, splash and exit hooks a channel implements. Splash and exit report their outcome as a
 * boolean.
 */
interface ISdkAdapter {
    /**
     * 初始化sdk渠道信息
     * @param activity
     * @param args
     */
    void init(Activity activity, Map<String, Object> args, TYEventSdkListener listener);

    /**
     * 闪屏
     * @param activity
     */
    boolean splash(Activity activity, TYSplashListener listener);

    /**
     * 退出
     * @param activity
     */
    boolean exit(Activity activity);
}
