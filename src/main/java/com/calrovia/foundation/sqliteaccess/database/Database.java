/*
 * The narrow database interface used by the DAO layer, queries and open helpers, so they depend on
 * these calls rather than on WCDB classes. StandardDatabase implements it.
 */
package com.calrovia.foundation.sqliteaccess.database;

import com.tencent.wcdb.Cursor;

/**
 * The database the DAOs run on: SQL with bound values, compiled statements and transactions.
 */
public interface Database {

    Cursor rawQuery(String sql, String[] selectionArgs);

    void execSQL(String sql);

    /**
     * The bindArgs fill the SQL's ? marks in order.
     */
    void execSQL(String sql, Object[] bindArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String sql);

    void close();

    /** The database object this one hands its calls to. */
    Object getRawDatabase();
}
