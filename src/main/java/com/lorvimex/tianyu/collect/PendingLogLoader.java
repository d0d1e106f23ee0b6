/*
 * Loads stored records on a background thread, with getRecords passed 20, and queues each one for
 * resending through SEND_LOG; TYCollect.init starts it.
 */
package com.lorvimex.tianyu.collect;

import com.lorvimex.tianyu.collect.core.CollectDatabase;
import com.lorvimex.tianyu.fuse.data.db.CollectRecord;

import java.util.List;

final class PendingLogLoader implements Runnable {

    @Override
    public void run() {
        CollectDatabase.getInstance(TYCollect.mContext).open();
        List<CollectRecord> records = CollectDatabase.getInstance(TYCollect.mContext).getRecords(20);
        // The database is closed before the records are handed to the handler.
        CollectDatabase.getInstance(TYCollect.mContext).close();
        TYCollect.sendMsg(records);
    }

}
