/*
 * Builds pieces of a WHERE clause whose SQL and bound values come from two separate calls:
 * appendTo writes the text with its ? marks and appendValuesTo adds the matching values. Both must
 * be called for the same conditions in the same order so the marks and the values line up.
 */
package com.calrovia.foundation.sqliteaccess.query;

import com.calrovia.foundation.sqliteaccess.Property;

import java.util.List;

/**
 * A part of a WHERE clause; its values are bound as parameters, never written into the SQL.
 */
public interface WhereCondition {

    /** Appends the SQL of this condition; the column is prefixed with tableAlias when one is given. */
    void appendTo(StringBuilder builder, String tableAlias);

    /** Adds the values of this condition's ? marks, in order. */
    void appendValuesTo(List<Object> values);

    /** A condition on one property, such as {@code "DOCTOR_ID"=?}. */
    class PropertyCondition implements WhereCondition {
        private final Property property;
        private final String op;
        private final Object value;

        public PropertyCondition(Property property, String op, Object value) {
            this.property = property;
            this.op = op;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder builder, String tableAlias) {
            if (tableAlias != null) {
                builder.append(tableAlias).append('.');
            }
            // op carries both the operator and its mark, so with alias "T", column DOCTOR_ID and
            // op "=?" this writes T."DOCTOR_ID"=?.
            builder.append('"').append(property.columnName).append('"').append(op);
        }

        @Override
        public void appendValuesTo(List<Object> values) {
            // Booleans are stored as 1/0, so they are compared that way too.
            if (value instanceof Boolean) {
                values.add((Boolean) value ? 1 : 0);
            } else if (value instanceof java.util.Date) {
                // Dates are bound as epoch milliseconds, a long. Exactly one value is added per
                // condition, and a null value is added as null.
                values.add(((java.util.Date) value).getTime());
            } else {
                values.add(value);
            }
        }
    }
}
