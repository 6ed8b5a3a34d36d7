/*
 * Keeps the select SQL and string arguments from QueryBuilder.build. Each list call reruns them on
 * the DAO's database and reads rows through the DAO, so its identity scope applies.
 */
package com.calrovia.foundation.sqliteaccess.query;

import com.calrovia.foundation.sqliteaccess.AbstractDao;

import java.util.List;

/**
 * A built select of entities; run it with {@link #list()}.
 */
public class Query<T> {
    private final AbstractDao<T, ?> dao;
    private final String sql;
    private final String[] args;

    Query(AbstractDao<T, ?> dao, String sql, String[] args) {
        this.dao = dao;
        this.sql = sql;
        this.args = args;
    }

    public List<T> list() {
        return dao.loadAllAndCloseCursor(dao.getDatabase().rawQuery(sql, args));
    }
}
