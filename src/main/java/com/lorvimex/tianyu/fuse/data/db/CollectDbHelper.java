/*
 * Opens the SQLite file named by its CollectStore and creates the records table when the file is
 * first created. CollectStore builds this helper and gets its writable database through it.
 */
package com.lorvimex.tianyu.fuse.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CollectDbHelper extends SQLiteOpenHelper {


    final CollectStore store;

    public CollectDbHelper(CollectStore store, Context context) {
        super(context, store.dbName, null, store.dbVersion);
        this.store = store;
    }


    /***
     * 创建数据库时建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the names CollectStore writes and reads.
        String sql = "CREATE TABLE IF NOT EXISTS " + store.tableName + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB,sign BLOB, priority INTEGER);";
        db.execSQL(sql);
    }


    /***
     * 版本更新时不做处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
