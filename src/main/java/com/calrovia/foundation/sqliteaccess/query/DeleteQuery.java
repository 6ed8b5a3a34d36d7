/*
 * Keeps the delete SQL and arguments from QueryBuilder.buildDelete; each execution runs them again
 * with the same values.
 */
package com.calrovia.foundation.sqliteaccess.query;

import com.calrovia.foundation.sqliteaccess.database.Database;

/**
 * A built delete of the rows matching a query's conditions.
 */
public class DeleteQuery {
    private final Database db;
    private final String sql;
    private final Object[] args;

    DeleteQuery(Database db, String sql, Object[] args) {
        this.db = db;
        this.sql = sql;
        this.args = args;
    }

    /** Deletes the rows; objects the DAO has already handed out stay in its identity scope. */
    public void executeDeleteWithoutDetachingEntities() {
        // Arguments are bound rather than inserted into the SQL, and the number of deleted rows is
        // not reported.
        db.execSQL(sql, args);
    }
}
