/*
 * Stand-in for WCDB's com.tencent.wcdb.database.SQLiteStatement: hands every call on to a compiled
 * android.database.sqlite.SQLiteStatement.
 */
package com.tencent.wcdb.database;

public final class SQLiteStatement implements java.io.Closeable {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void close() {
        statement.close();
    }
}
