/*
 * InitTask calls onResult or onError once per config reply, and onPackageUpdate independently, in
 * either order.
 */
package com.lorvimex.tianyu.fuse.pay.init;

/**
 * Outcome of InitTask: the login platform on success, the message on failure, and a newer game
 * package when one is published.
 */
public interface InitListener {
    void onPackageUpdate();

    void onResult(String result);

    void onError(String error);
}
