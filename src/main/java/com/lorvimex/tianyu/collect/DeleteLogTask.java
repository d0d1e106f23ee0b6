/*
 * Deletes one stored record by its id on a new thread, which LogHandler starts for DELETE_LOG
 * after a stored record has been sent successfully.
 */
package com.lorvimex.tianyu.collect;

import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.data.db.CollectRecord;

class DeleteLogTask implements Runnable {

    final LogHandler handler;
    final CollectRecord record;

    DeleteLogTask(LogHandler handler, CollectRecord record) {
        this.handler = handler;
        this.record = record;
    }

    @Override
    public void run() {
        // Each task opens and closes the shared database around its one call.
        CollectDatabase.getInstance(TYCollect.mContext).open();
        CollectDatabase.getInstance(TYCollect.mContext).deleteById(record.getId());
        CollectDatabase.getInstance(TYCollect.mContext).close();
    }

}
