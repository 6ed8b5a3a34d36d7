/*
 * Collects conditions and an optional limit, then turns them into a Query, CountQuery or
 * DeleteQuery. Each built query's SQL and arguments are fixed at build time, so later changes to
 * the builder do not reach queries already built. Each condition supplies both its SQL text and
 * its values, and appendWhere keeps them in the same order so every ? meets its value.
 */
package com.calrovia.foundation.sqliteaccess.query;

import com.calrovia.foundation.sqliteaccess.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a query on one DAO's table from where conditions (joined by AND) and a limit.
 */
public class QueryBuilder<T> {
    private final AbstractDao<T, ?> dao;
    private final List<WhereCondition> conditions = new ArrayList<>();
    /**
     * Null means no LIMIT clause.
     */
    private Integer limit;

    public QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(WhereCondition cond, WhereCondition... condMore) {
        conditions.add(cond);
        for (WhereCondition c : condMore) {
            conditions.add(c);
        }
        return this;
    }

    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Appends " WHERE ..." for the conditions, if any, and collects their values as strings. */
    private void appendWhere(StringBuilder builder, String tableAlias, List<String> args) {
        if (conditions.isEmpty()) {
            return;
        }
        builder.append(" WHERE ");
        List<Object> values = new ArrayList<>();
        // Text and values are taken condition by condition, so with a.eq(5) followed by b.eq("x")
        // the arguments are "5" and then "x".
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            conditions.get(i).appendTo(builder, tableAlias);
            conditions.get(i).appendValuesTo(values);
        }
        for (Object value : values) {
            // Every value is passed as text, and a null value stays null.
            args.add(value == null ? null : value.toString());
        }
    }

    public Query<T> build() {
        StringBuilder builder = new StringBuilder(dao.selectAllSql());
        List<String> args = new ArrayList<>();
        appendWhere(builder, "T", args);
        if (limit != null) {
            // The limit is bound as well and follows the WHERE values, matching its place at the
            // end of the SQL.
            builder.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        return new Query<>(dao, builder.toString(), args.toArray(new String[0]));
    }

    public CountQuery buildCount() {
        // Uses the same alias T as selectAllSql, so one set of conditions fits both the select and
        // the count.
        StringBuilder builder = new StringBuilder("SELECT COUNT(*) FROM \"").append(dao.getTablename()).append("\" T");
        List<String> args = new ArrayList<>();
        appendWhere(builder, "T", args);
        return new CountQuery(dao.getDatabase(), builder.toString(), args.toArray(new String[0]));
    }

    public DeleteQuery buildDelete() {
        StringBuilder builder = new StringBuilder("DELETE FROM \"").append(dao.getTablename()).append('"');
        List<String> args = new ArrayList<>();
        // No alias: the DELETE names the table without T, so conditions are written unqualified.
        appendWhere(builder, null, args);
        return new DeleteQuery(dao.getDatabase(), builder.toString(), args.toArray(new Object[0]));
    }

    public List<T> list() {
        return build().list();
    }
}
