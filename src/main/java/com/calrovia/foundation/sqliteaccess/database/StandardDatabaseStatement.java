/*
 * Forwards each DatabaseStatement call unchanged to one WCDB SQLiteStatement.
 */
package com.calrovia.foundation.sqliteaccess.database;

import com.tencent.wcdb.database.SQLiteStatement;

/**
 * {@link DatabaseStatement} over a WCDB {@link SQLiteStatement}.
 */
public class StandardDatabaseStatement implements DatabaseStatement {
    private final SQLiteStatement delegate;

    public StandardDatabaseStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public long executeInsert() {
        // Returns the row id of the inserted row, which AbstractDao turns into the entity key.
        return delegate.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        // Returns how many rows the UPDATE or DELETE changed.
        return delegate.executeUpdateDelete();
    }

    @Override
    public void close() {
        // Releases the compiled statement; AbstractDao calls this in finally blocks after each
        // use.
        delegate.close();
    }

    @Override
    public Object getRawStatement() {
        // AbstractDao checks whether this is a SQLiteStatement, then binds through the subclass's
        // WCDB overload.
        return delegate;
    }
}
