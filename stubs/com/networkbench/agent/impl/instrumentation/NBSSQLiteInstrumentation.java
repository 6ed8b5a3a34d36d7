// Stand-in for the APM agent's SQLite wrapper (com.networkbench.agent): each call runs the same
// call on the database it is given (Android's, or the WCDB stand-in) and returns its result.
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Nothing is timed or recorded around these calls here, unlike the agent, which traces each
 * database call it wraps.
 */
public final class NBSSQLiteInstrumentation {
    private NBSSQLiteInstrumentation() {
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns,
                               String selection, String[] selectionArgs, String groupBy, String having,
                               String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause,
                             String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public static void execSQL(com.tencent.wcdb.database.SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static void execSQL(com.tencent.wcdb.database.SQLiteDatabase db, String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public static com.tencent.wcdb.Cursor rawQuery(com.tencent.wcdb.database.SQLiteDatabase db, String sql,
                                                   String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public static long insert(com.tencent.wcdb.database.SQLiteDatabase db, String table, String nullColumnHack,
                              ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public static int update(com.tencent.wcdb.database.SQLiteDatabase db, String table, ContentValues values,
                             String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }
}
