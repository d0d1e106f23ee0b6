/*
 * Passes an I/O exception from a call to its callback's fail with tag 0, running on the UI
 * executor.
 */
package com.lorvimex.tianyu.http;

import java.io.IOException;

class ExceptionRunnable implements Runnable {
    final CallImpl call;
    final IOException exception;

    ExceptionRunnable(CallImpl call, IOException exception) {
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        call.callback.fail(0, exception);
    }
}
