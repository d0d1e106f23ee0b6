package com.lorvimex.tianyu;

/**
 * sdk 闪屏结束监听
 */
public interface TYSplashListener {
    /**
     * Called when the splash started through LorviMex.splash ends.
     */
    void finish();
}
