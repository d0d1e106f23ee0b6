/*
 * Reports a non-200 status to the call's callback as an IOException whose message carries the
 * code, with tag 0.
 */
package com.lorvimex.tianyu.http;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final CallImpl call;
    final int responseCode;

    FailureRunnable(CallImpl call, int responseCode) {
        this.call = call;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
        call.callback.fail(0, new IOException(String.format("net work error %s", responseCode)));
    }
}
