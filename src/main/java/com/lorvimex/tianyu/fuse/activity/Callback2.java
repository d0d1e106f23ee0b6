/*
 * Single-method callback that delivers one result of type T.
 */
package com.lorvimex.tianyu.fuse.activity;

public interface Callback2<T> {
    void onResult(T t);
}
