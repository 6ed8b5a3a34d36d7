/*
 * Builds a table description for one DAO class by reflection. TABLENAME gives the table, each
 * static Property field of the nested Properties class gives a column, and sorting by ordinal
 * fixes the column order used for SQL and binding. The master creates one config per DAO class,
 * and clone gives a scope-free copy that can receive its own cache through initIdentityScope. Only
 * identityScope changes after construction.
 */
package com.calrovia.foundation.sqliteaccess.internal;

import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.Property;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScope;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * What a DAO needs to know of its table, read from the DAO class's static TABLENAME and its nested
 * Properties class, plus the identity scope of the session the DAO belongs to.
 */
public final class DaoConfig implements Cloneable {

    public final Database db;
    public final String tablename;
    public final Property[] properties;
    public final String[] allColumns;
    public final String[] pkColumns;
    /** The single primary key property, or null when the table has none or several. */
    public final Property pkProperty;

    private IdentityScope<?, ?> identityScope;

    public DaoConfig(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        this.db = db;
        try {
            // getField finds only a public field. A missing field surfaces as an
            // IllegalArgumentException naming the DAO class.
            this.tablename = (String) daoClass.getField("TABLENAME").get(null);
            this.properties = readProperties(daoClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read the table of " + daoClass, e);
        }
        allColumns = new String[properties.length];
        List<String> pks = new ArrayList<>();
        Property pk = null;
        // For example, properties Id (the key), Name and Time give allColumns of all three column
        // names and pkColumns of only Id's column.
        for (int i = 0; i < properties.length; i++) {
            allColumns[i] = properties[i].columnName;
            if (properties[i].primaryKey) {
                pks.add(properties[i].columnName);
                pk = properties[i];
            }
        }
        pkColumns = pks.toArray(new String[0]);
        // pk holds the last key property seen, so it is kept only when exactly one exists. With a
        // composite key, pkProperty is null and key-based DAO operations throw.
        pkProperty = pkColumns.length == 1 ? pk : null;
    }

    private static Property[] readProperties(Class<?> daoClass) throws ReflectiveOperationException {
        // The nested class is loaded through the DAO's own class loader and initialized, which
        // runs the static initializers that create the Property objects.
        Class<?> propertiesClass = Class.forName(daoClass.getName() + "$Properties", true, daoClass.getClassLoader());
        List<Property> list = new ArrayList<>();
        for (Field field : propertiesClass.getDeclaredFields()) {
            // Only static fields whose type is exactly Property count; other fields are ignored.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Property.class) {
                list.add((Property) field.get(null));
            }
        }
        Property[] result = list.toArray(new Property[0]);
        // Reflection returns fields in no set order, so the ordinals, not the declaration order,
        // define the column order.
        Arrays.sort(result, Comparator.comparingInt(p -> p.ordinal));
        for (int i = 0; i < result.length; i++) {
            // Ordinals must be exactly 0 to n-1. With ordinals 0, 1, 3 the check fails at index 2,
            // and with 0, 1, 1 it fails the same way.
            if (result[i].ordinal != i) {
                throw new IllegalStateException("Property " + result[i].name + " of " + daoClass + " has ordinal "
                        + result[i].ordinal + ", expected " + i);
            }
        }
        return result;
    }

    /** A copy without an identity scope; the session sets its own with {@link #initIdentityScope}. */
    @Override
    public DaoConfig clone() {
        try {
            // super.clone copies the field values, so the arrays and the Database are shared with
            // the original; only the scope is reset.
            DaoConfig copy = (DaoConfig) super.clone();
            copy.identityScope = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void initIdentityScope(IdentityScopeType type) {
        // Each call replaces the scope and drops any objects cached before.
        identityScope = type == IdentityScopeType.Session ? new IdentityScope<>() : null;
    }

    public IdentityScope<?, ?> getIdentityScope() {
        return identityScope;
    }

    public void clearIdentityScope() {
        if (identityScope != null) {
            identityScope.clear();
        }
    }
}
