/*
 * Keeps the count SQL and string arguments from QueryBuilder.buildCount, and runs them again on
 * every count call.
 */
package com.calrovia.foundation.sqliteaccess.query;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.tencent.wcdb.Cursor;

/**
 * A built count of the rows matching a query's conditions.
 */
public class CountQuery {
    private final Database db;
    private final String sql;
    private final String[] args;

    CountQuery(Database db, String sql, String[] args) {
        this.db = db;
        this.sql = sql;
        this.args = args;
    }

    public long count() {
        Cursor cursor = db.rawQuery(sql, args);
        try {
            // COUNT(*) yields one row; the zero branch covers only a cursor that has none.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
