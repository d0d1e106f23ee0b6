/*
 * Handles the response to sending one record, and its actions differ by whether the record came
 * from the database.
 */
package com.lorvimex.tianyu.collect;

import android.content.Context;

import com.lorvimex.tianyu.fuse.data.db.CollectRecord;
import com.lorvimex.tianyu.collect.core.PrefsStore;
import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.http.Callback;

final class SendCallback implements Callback {
    final CollectRecord record;
    final Context context;
    final boolean fromDatabase;

    SendCallback(CollectRecord record, Context context, boolean fromDatabase) {
        this.record = record;
        this.context = context;
        this.fromDatabase = fromDatabase;
    }

    /**
     * A new event that fails is queued for saving with priority 1; a record already from the
     * database stays stored for a later load.
     */
    @Override
    public void fail(int status, Exception e) {
        if (!fromDatabase)
            TYCollect.sendMsg(record.getKey(), record.getValue(), record.getSign(), 1);
        // String.valueOf logs a null message as the text null.
        Logger.errorWithTag(AppConfig.LOG_TAG, String.valueOf(e.getMessage()));
        e.printStackTrace();
    }

    @Override
    public void success(String result) {
        Logger.debugWithTag(AppConfig.LOG_TAG, result);
        // A successful active send clears first_load, so later TYCollect.active calls send
        // nothing.
        if ("active".equals(record.getKey())) {
            PrefsStore.put(context, "first_load", false);
        }
        // Only stored records need deleting; new events were never saved.
        if (fromDatabase)
            TYCollect.sendDeleteMsg(record);
    }
}
