/*
 * One Call per prepared request, which can be run or cancelled; Factory turns a Request into a
 * Call.
 */
package com.lorvimex.tianyu.http;

import java.io.IOException;

/**
 * One prepared request. enqueue runs it in the background and reports to a Callback; execute runs
 * it on the calling thread.
 */
public interface Call {
    Request request();

    Response execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    interface Factory {
        Call newCall(Request request);
    }
}
