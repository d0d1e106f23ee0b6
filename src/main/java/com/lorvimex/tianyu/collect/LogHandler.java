/*
 * Dispatches the three TYCollect message codes. SAVE_LOG and DELETE_LOG each start a new thread
 * running the matching database task. SEND_LOG resends a stored record with fromDatabase true.
 * Messages whose obj is not a CollectRecord are dropped.
 */
package com.lorvimex.tianyu.collect;

import android.os.Handler;
import android.os.Message;

import com.lorvimex.tianyu.fuse.data.db.CollectRecord;

class LogHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case TYCollect.SAVE_LOG:
                if (msg.obj instanceof CollectRecord) {
                    CollectRecord record = (CollectRecord) msg.obj;
                    // Database work runs on its own thread so the handler's thread is not blocked
                    // by it.
                    new Thread(new SaveLogTask(this, record)).start();
                }
                break;
            case TYCollect.SEND_LOG:
                if (msg.obj instanceof CollectRecord) {
                    TYCollect.doSend(TYCollect.mContext, (CollectRecord) msg.obj, true);
                }
                break;
            case TYCollect.DELETE_LOG:
                if (msg.obj instanceof CollectRecord) {
                    CollectRecord record = (CollectRecord) msg.obj;
                    new Thread(new DeleteLogTask(this, record)).start();
                }
                break;
            default:
                break;
        }
    }
}
