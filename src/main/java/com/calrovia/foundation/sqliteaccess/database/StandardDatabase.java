/*
 * Forwards every Database call unchanged to one WCDB SQLiteDatabase. The only added work is
 * wrapping compiled statements, so callers stay on the interface.
 */
package com.calrovia.foundation.sqliteaccess.database;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * {@link Database} over a WCDB {@link SQLiteDatabase}.
 */
public class StandardDatabase implements Database {
    private final SQLiteDatabase delegate;

    public StandardDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return delegate.rawQuery(sql, selectionArgs);
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        // The wrapper keeps the WCDB statement reachable through getRawStatement, which
        // AbstractDao.bind uses to bind on it directly.
        return new StandardDatabaseStatement(delegate.compileStatement(sql));
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Object getRawDatabase() {
        // Lets callers reach WCDB features the interface lacks.
        return delegate;
    }
}
