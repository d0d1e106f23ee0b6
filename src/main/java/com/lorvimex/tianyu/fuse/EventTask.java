/*
 * Runnable that EventDispatcher posts to deliver one stored event. The listener is read when the
 * task runs, so if none is set then, the event is only logged as an error.
 */
package com.lorvimex.tianyu.fuse;

import android.os.Bundle;
import android.util.Log;

class EventTask implements Runnable {

    final EventDispatcher manager;
    final int code;
    final Bundle bundle;

    EventTask(EventDispatcher manager, int code, Bundle bundle) {
        this.manager = manager;
        this.code = code;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (manager.listener != null) {
            Log.d("LorviMex", "code:" + code);
            manager.listener.event(code, bundle);
        } else {
            Log.e("LorviMex", "listener is NULL");
        }
    }
}
