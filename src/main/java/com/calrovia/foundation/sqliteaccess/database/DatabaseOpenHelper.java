/*
 * Bridges WCDB's open helper to the Database interface. WCDB calls onCreate and onUpgrade with its
 * SQLiteDatabase, each call wraps it in a StandardDatabase, and subclasses override the Database
 * overloads instead.
 */
package com.calrovia.foundation.sqliteaccess.database;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

/**
 * Opens a database file and hands its create/upgrade steps on as {@link Database} calls.
 */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public Database getWritableDb() {
        // Each call makes a new wrapper around the database the helper opens.
        return wrap(getWritableDatabase());
    }

    protected Database wrap(SQLiteDatabase sqLiteDatabase) {
        return new StandardDatabase(sqLiteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreate(wrap(db));
    }

    /**
     * Does nothing by default; DaoMaster.OpenHelper creates the tables here.
     */
    public void onCreate(Database db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(wrap(db), oldVersion, newVersion);
    }

    /**
     * Does nothing by default, so a helper that keeps this version leaves old tables unchanged on
     * a version change.
     */
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
