/*
 * Inserts one record into the database on a new thread. LogHandler starts it for SAVE_LOG after a
 * first send of an event fails, and PendingLogLoader can resend the record later.
 */
package com.lorvimex.tianyu.collect;

import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.data.db.CollectRecord;

class SaveLogTask implements Runnable {

    final LogHandler handler;
    final CollectRecord record;

    SaveLogTask(LogHandler handler, CollectRecord record) {
        this.handler = handler;
        this.record = record;
    }

    @Override
    public void run() {
        CollectDatabase.getInstance(TYCollect.mContext).open();
        CollectDatabase.getInstance(TYCollect.mContext).add(record);
        CollectDatabase.getInstance(TYCollect.mContext).close();
    }

}
