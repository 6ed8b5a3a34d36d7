/*
 * The compiled-statement interface AbstractDao writes through; StandardDatabaseStatement
 * implements it over WCDB.
 */
package com.calrovia.foundation.sqliteaccess.database;

/**
 * A compiled SQL statement; indexes of the bind calls start at 1.
 */
public interface DatabaseStatement {

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindDouble(int index, double value);

    /**
     * Resets all parameters before a statement is reused for the next key or row.
     */
    void clearBindings();

    long executeInsert();

    int executeUpdateDelete();

    void close();

    /** The statement object this one hands its calls to. */
    Object getRawStatement();
}
