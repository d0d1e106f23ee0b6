/*
 * Keeps a local SQLite store of key/value records: callers open the shared instance, add rows,
 * read up to a given number, delete rows by id and close it. Every add, read and delete goes
 * through a synchronized helper that checks the database is open and otherwise only logs. So such
 * calls do nothing before open() or after the last close(), and reads then return null.
 */
package com.lorvimex.tianyu.fuse.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.lorvimex.tianyu.fuse.util.Logger;

public class CollectStore {

    /**
     * CollectDbHelper reads dbName and dbVersion in its constructor, and these initialisers run
     * before this class's constructor builds the helper.
     */
    final String dbName = "TYcollect.db";
    final String tableName = "collect";
    final String logTag = "LORVIMEX.DB";
    final int dbVersion = 1;
    private static CollectStore instance;
    private SQLiteDatabase database;
    private CollectDbHelper dbHelper;
    private AtomicInteger openCount;

    private CollectStore() {
    }

    private CollectStore(Context context) {
        dbHelper = new CollectDbHelper(this, context);
        openCount = new AtomicInteger();
    }

    /**
     * Creates the single instance from the first Context passed in, and later calls ignore their
     * context.
     */
    public static CollectStore getInstance(Context context) {
        if (instance == null) {
            instance = new CollectStore(context);
        }
        return instance;
    }

    /***
     * 获取最多 count 条记录
     */

    private synchronized List<CollectRecord> queryRecords(String tableName, int count) {
        Cursor cursor;
        CollectRecord record;
        // Stays null when the database is not open, so that case is told apart from an empty
        // result.
        List<CollectRecord> result = null;

        if (database == null || !database.isOpen()) {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        } else {
            cursor = database.rawQuery("SELECT * FROM " + tableName + " limit ?",
                    new String[]{String.valueOf(count)});
            result = new ArrayList<CollectRecord>(count);
            if (null != cursor) {
                try {
                    int id;
                    String key;
                    byte[] value;
                    byte[] sign;
                    int priority;
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name on each row, so the column order of SELECT
                        // * does not matter.
                        int index = cursor.getColumnIndex("_id");
                        id = cursor.getInt(index);
                        index = cursor.getColumnIndex("what");
                        key = cursor.getString(index);
                        index = cursor.getColumnIndex("value");
                        value = cursor.getBlob(index);
                        index = cursor.getColumnIndex("sign");
                        sign = cursor.getBlob(index);
                        index = cursor.getColumnIndex("priority");
                        priority = cursor.getInt(index);
                        Logger.errorWithTag(this.logTag, "==== query failed record row from + " + tableName + " id is ======" + id);
                        // Rows with a null value are skipped, and a null sign becomes an empty
                        // string. Both byte arrays are decoded with the platform default charset,
                        // matching getBytes in addRecord.
                        if (value != null) {
                            record = new CollectRecord(id, key, new String(value), sign == null ? "" : new String(sign), priority);
                            result.add(record);
                        }
                    }

                } catch (Exception e) {
                    // An exception partway through keeps the rows already added, and the finally
                    // block closes the cursor either way.
                    e.printStackTrace();
                } catch (Throwable ignored) {
                    // 其他错误直接忽略
                } finally {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /***
     * 插入相关信息
     */

    private synchronized void insertRecord(String tableName, ContentValues values) {
        if (database != null && database.isOpen()) {
            // A read-only database only gets a log line, so the insert is dropped without any
            // error reaching the caller.
            if (database.isReadOnly()) {
                Log.e(logTag, "Your memory is not enough!");
            } else {
                database.insert(tableName, null, values);
            }
        } else {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        }
    }


    /***
     * 删除相关的数据库记录
     */

    private synchronized void deleteRecords(String tableName, String whereClause, String[] whereArgs) {
        if (database != null && database.isOpen()) {
            if (database.isReadOnly()) {
                Log.e(logTag, "Your memory is not enough!");
            } else {
                database.delete(tableName, whereClause, whereArgs);
            }
        } else {
            Log.e(logTag, "Did you call method 'open' before you call this method?");
        }
    }

    /***
     * 打开数据库
     */
    public synchronized void open() {
        // Every call counts, so each open() needs its own close() and the database stays open
        // until the last opener closes it.
        openCount.incrementAndGet();
        if (database != null && database.isOpen()) {
            Log.e(logTag, "Database was opened!");
            return;
        }
        // Opening through the helper runs onCreate on a new file, so the table exists before the
        // first query.
        database = dbHelper.getWritableDatabase();
    }

    /***
     * 按 id 删除一条记录
     */
    public void deleteRecord(int id) {
        // An unknown id deletes nothing. AUTOINCREMENT ids start at 1, so a record still holding
        // id 0 matches no row.
        deleteRecords(tableName, "_id=?", new String[]{String.valueOf(id)});
    }

    /***
     * 插入数据库一条记录
     */
    public void addRecord(CollectRecord record) {
        // _id comes from AUTOINCREMENT. value and sign are written as bytes into their BLOB
        // columns, so queryRecords reads back the same value and sign the record was added with.
        ContentValues cv = new ContentValues();
        // A null value or sign throws NullPointerException at getBytes before anything is written.
        cv.put("what", record.getKey());
        cv.put("value", record.getValue().getBytes());
        cv.put("sign", record.getSign().getBytes());
        cv.put("priority", record.priority);
        insertRecord(tableName, cv);
    }

    /***
     * 获取最多 count 条记录
     */
    public List<CollectRecord> getRecords(int count) {
        // Returns null when the store is not open, so callers must check for null before
        // iterating.
        return queryRecords(tableName, count);
    }

    /***
     * 关闭数据库信息
     */
    public synchronized void close() {
        if (database == null || !database.isOpen()) {
            Log.w(logTag, "Database was closed!");
            return;
        }
        // For example, two open() calls raise the count to 2. The first close() drops it to 1 and
        // keeps the connection, and the second drops it to 0 and closes the database.
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }
}
