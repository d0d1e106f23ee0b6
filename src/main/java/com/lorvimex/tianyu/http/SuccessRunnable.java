/*
 * Hands the decoded response text to the call's callback success, running on the UI executor.
 */
package com.lorvimex.tianyu.http;

class SuccessRunnable implements Runnable {

    final CallImpl call;
    final String content;

    SuccessRunnable(CallImpl call,String content) {
        this.call = call;
        this.content = content;
    }

    @Override
    public void run() {
        call.callback.success(content);
    }
}
