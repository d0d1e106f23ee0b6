/*
 * Posts each non-null runnable to a Handler bound to the main looper and ignores null commands.
 */
package com.lorvimex.tianyu.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        if (command != null) {
            handler.post(command);
        }
    }
}
