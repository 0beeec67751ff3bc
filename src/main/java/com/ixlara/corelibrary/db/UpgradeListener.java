package com.ixlara.corelibrary.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Called when a database is opened with a higher version than it has.
 */
public interface UpgradeListener {

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
