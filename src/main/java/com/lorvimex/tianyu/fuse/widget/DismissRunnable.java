package com.lorvimex.tianyu.fuse.widget;

class DismissRunnable implements Runnable {
    final DismissHandler handler;

    DismissRunnable(DismissHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Re-checked at run time because dismiss may have cleared the listener after this was
        // posted.
        if (handler.dialog.timeoutListener != null) {
            handler.dialog.timeoutListener.onTimeout(handler.dialog);
        }
    }
}
