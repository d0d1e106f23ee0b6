/*
 * Called with the loading dialog whose display timeout fired.
 */
package com.lorvimex.tianyu.fuse.widget;

public interface TimeoutListener {
    void onTimeout(LoadingDialog dialog);
}
