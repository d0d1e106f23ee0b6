/*
 * Opens the database file using the name and version held by CollectDatabase, and creates the
 * collect table when the file is first made.
 */
package com.lorvimex.tianyu.collect.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CollectDbHelper extends SQLiteOpenHelper {

    final CollectDatabase owner;

    public CollectDbHelper(CollectDatabase owner, Context context) {
        super(context, owner.databaseName, null, owner.version);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements as the primary key that deleteById matches; value and sign are BLOB
        // columns holding string bytes.
        String sql = "CREATE TABLE IF NOT EXISTS collect(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "what char, value BLOB," + "sign BLOB, " + "priority INTEGER" + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing to do
    }
}
