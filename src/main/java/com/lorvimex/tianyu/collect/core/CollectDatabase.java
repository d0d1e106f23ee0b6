/*
 * Stores collected records in one SQLite table, through a single shared instance that getInstance
 * creates on its first call. Callers must call open before add, getRecords or deleteById. Each of
 * those goes through a synchronized private helper, and that helper only logs, or returns null for
 * a query, when the database is not open. open and close share openCount so that several users can
 * hold the database at once. CollectDbHelper creates the table the first time the file is opened.
 * Each record's value and sign are stored as bytes and turned back into strings when read.
 */
package com.lorvimex.tianyu.collect.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.lorvimex.tianyu.fuse.data.db.CollectRecord;
import com.lorvimex.tianyu.fuse.util.Logger;

public class CollectDatabase {

    // 数据库名称
    final String databaseName = "TYcollect.db";

    // 数据表名称
    final String tableName = "collect";

    // 日志标记
    final String logTag = "LORVIMEX.DB";

    // 数据库版本号
    final int version = 1;

    /**
     * Created once in the constructor; it opens or creates the file when open first asks for a
     * writable database.
     */
    private CollectDbHelper helper;

    /**
     * Null until the first open; every read, insert and delete checks that it is non-null and open
     * before using it.
     */
    private SQLiteDatabase database;

    /**
     * Counts open calls not yet matched by close; the database is closed when this drops to zero.
     */
    private AtomicInteger openCount;

    private static CollectDatabase instance = null;

    /**
     * Lazily creates the shared instance; the Context passed on any later call is ignored.
     */
    public static CollectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CollectDatabase(context);
        }

        return instance;
    }

    /**
     * Removes the row whose primary key equals _id; when no row matches, nothing is deleted.
     */
    public void deleteById(int _id) {
        deleteRows(tableName, "_id=?", new String[] { String.valueOf(_id) });
    }

    /**
     * value and sign are written as bytes into their BLOB columns, so queryRecent reads back the
     * same data and sign the record was first sent with.
     */
    public void add(CollectRecord r) {
        ContentValues values = new ContentValues();
        values.put("what", r.getKey());
        values.put("value", r.getValue().getBytes());
        values.put("sign", r.getSign().getBytes());
        values.put("priority", r.getPriority());

        insertRow(tableName, values);
    }

    /**
     * Returns up to limit rows, read with no ordering clause, or null when the database is not
     * open.
     */
    public List<CollectRecord> getRecords(int limit) {
        return queryRecent(tableName, limit);
    }

    private CollectDatabase(Context context) {
        helper = new CollectDbHelper(this, context);
        openCount = new AtomicInteger();
    }

    private CollectDatabase() {

    }

    /**
     * Builds one CollectRecord per row from all five columns. For example, limit 50 on a table of
     * 3 rows yields a list of 3. An exception part-way through keeps the rows already added, and
     * the cursor is closed in every case.
     */
    private synchronized List<CollectRecord> queryRecent(String table, int limit) {
        List<CollectRecord> ret = null;
        if ((database != null) && database.isOpen()) {
            Cursor query = database.rawQuery("SELECT * FROM " + table + " limit ?", new String[] { String.valueOf(limit)});
            ret = new ArrayList<>(limit);
            try {
                if (query != null) {
                    while (query.moveToNext()) {
                        int _id = query.getInt(query.getColumnIndex("_id"));
                        String what = query.getString(query.getColumnIndex("what"));
                        byte[] value = query.getBlob(query.getColumnIndex("value"));
                        byte[] sign = query.getBlob(query.getColumnIndex("sign"));
                        int priority = query.getInt(query.getColumnIndex("priority"));
                        // Logged at error level for every row read, whether or not the row is
                        // kept.
                        Logger.errorWithTag(logTag, "==== query failed record row from + " + table + " id is ======" + _id);
                        // Rows with a null value are skipped, and a null sign becomes an empty
                        // string.
                        if (value != null) {
                            // Decodes with the platform default charset, the same one
                            // String.getBytes used when add stored the row.
                            String val = new String(value);
                            String sn = sign == null ? "" : new String(sign);
                            CollectRecord r = new CollectRecord(_id, what, val, sn, priority);
                            ret.add(r);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        } else {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        }

        return ret;
    }

    private synchronized void insertRow(String table, ContentValues values) {
        if ((database != null) && database.isOpen()) {
            // A read-only database only gets a log line, and the row is not written.
            if (database.isReadOnly()) {
                Log.e(logTag, "Your memory is not enough!");
            } else {
                database.insert(table, null, values);
            }

        } else {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        }
    }

    /**
     * Uses the same open and writable guards as insertRow; whereArgs fill the ? placeholders in
     * whereClause.
     */
    private synchronized void deleteRows(String table, String whereClause, String[] whereArgs) {
        if ((database != null) && database.isOpen()) {
            if (database.isReadOnly()) {
                Log.e(logTag, "Your memory is not enough!");
            } else {
                database.delete(table, whereClause, whereArgs);
            }

        } else {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        }
    }

    /**
     * Every call counts, and the call that finds the database closed opens it. Each open() needs
     * its own close(): the database stays open until the last opener closes it.
     */
    public synchronized void open() {
        openCount.incrementAndGet();
        if ((database != null) && database.isOpen()) {
            Log.e(logTag, "Database was opened!");
            return;
        }

        // getWritableDatabase runs CollectDbHelper.onCreate when the database file is new.
        database = helper.getWritableDatabase();
    }

    /**
     * Decrements only while the database is open. For example, after two opens the first close
     * leaves the count at 1 with the database open, and the second brings it to 0 and closes it. A
     * close on a closed database only logs and leaves the count as it is.
     */
    public synchronized void close() {

        if ((database != null) && database.isOpen()) {
            if (openCount.decrementAndGet() == 0) {
                database.close();
            }

        } else {
            Log.w(logTag, "Database was closed!");
        }
    }

}
