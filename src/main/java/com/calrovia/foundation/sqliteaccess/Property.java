/*
 * Describes one column for DAOs and queries. ordinal fixes its position in DaoConfig's column list
 * and in bind order, columnName is what the SQL quotes, and eq builds a bound condition on the
 * column.
 */
package com.calrovia.foundation.sqliteaccess;

import com.calrovia.foundation.sqliteaccess.query.WhereCondition;

/**
 * One column of an entity table: its position in the DAO's column list, Java type and names.
 */
public class Property {
    /**
     * DaoConfig requires the ordinals of one table to run 0, 1, 2 and so on, without gaps or
     * repeats.
     */
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** The column equals the value, which is bound as a parameter. */
    public WhereCondition eq(Object value) {
        return new WhereCondition.PropertyCondition(this, "=?", value);
    }
}
