/*
 * Creates calls that all share this client's worker pool and UI executor. The no-argument
 * constructor uses a cached thread pool, which starts threads on demand, and delivers results on
 * the main looper through MainThreadExecutor.
 */
package com.lorvimex.tianyu.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class TYHttpClient implements Call.Factory {

    private ThreadPoolExecutor threadPoolExecutor;
    private Executor uiExecutor;

    public TYHttpClient() {
        this((ThreadPoolExecutor) Executors.newCachedThreadPool(),new MainThreadExecutor());
    }

    public TYHttpClient(ThreadPoolExecutor threadPoolExecutor,Executor uiExecutor) {
        this.threadPoolExecutor = threadPoolExecutor;
        this.uiExecutor = uiExecutor;
    }

    @Override
    public Call newCall(Request request) {

        return new CallImpl(threadPoolExecutor, uiExecutor, request);
    }
}
