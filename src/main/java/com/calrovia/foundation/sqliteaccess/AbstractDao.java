/*
 * Turns one entity table into typed loads, inserts, updates and deletes. It builds SQL from the
 * DaoConfig's table name and column list, binds values through subclass hooks and runs the
 * statements on the config's Database. When the config carries an identity scope, every read and
 * write passes through it, so one key maps to one object while that object is still referenced.
 * Batch writes compile one statement and reuse it inside one transaction. QueryBuilder calls back
 * selectAllSql and loadAllAndCloseCursor to run its queries.
 */
package com.calrovia.foundation.sqliteaccess;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.database.DatabaseStatement;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScope;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;
import com.calrovia.foundation.sqliteaccess.query.QueryBuilder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the entities of one table. A subclass knows the entity: how to bind it to the
 * table's columns (in the order of its Properties) and read it back from a cursor row, and its key.
 * Every value goes to SQLite as a bound parameter.
 *
 * @param <T> the entity
 * @param <K> the primary key
 */
public abstract class AbstractDao<T, K> {

    protected final DaoConfig config;
    protected final Database db;
    protected final AbstractDaoSession session;
    /**
     * Null when the session uses IdentityScopeType.None, and every read and write checks for that.
     */
    protected final IdentityScope<K, T> identityScope;

    public AbstractDao(DaoConfig config) {
        this(config, null);
    }

    @SuppressWarnings("unchecked")
    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        this.config = config;
        this.db = config.db;
        this.session = daoSession;
        // The cast is unchecked: DaoConfig.initIdentityScope creates the scope untyped, and its
        // keys are whatever readKey and getKey return.
        this.identityScope = (IdentityScope<K, T>) config.getIdentityScope();
    }

    /**
     * Must bind the entity's values from index 1 in the order of getAllColumns, because update
     * places the key parameter right after them.
     */
    protected abstract void bindValues(DatabaseStatement stmt, T entity);

    /**
     * Used instead of the Database overload when the wrapped statement is a WCDB SQLiteStatement
     * (see bind).
     */
    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    /**
     * Reads the key of the row at offset. A null result makes loadCurrent skip the scope for that
     * row.
     */
    public abstract K readKey(Cursor cursor, int offset);

    public abstract T readEntity(Cursor cursor, int offset);

    public abstract void readEntity(Cursor cursor, T entity, int offset);

    /** Called with the SQLite row id after an insert; returns the entity's key. */
    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    public abstract K getKey(T entity);

    public abstract boolean hasKey(T entity);

    /**
     * When this is false, update throws before touching the database.
     */
    protected abstract boolean isEntityUpdateable();

    public String getTablename() {
        return config.tablename;
    }

    public Property[] getProperties() {
        return config.properties;
    }

    public Property getPkProperty() {
        return config.pkProperty;
    }

    public String[] getAllColumns() {
        return config.allColumns;
    }

    public Database getDatabase() {
        return db;
    }

    public AbstractDaoSession getSession() {
        return session;
    }

    // ---- SQL of this table ----

    private static void appendColumns(StringBuilder builder, String tableAlias, String[] columns) {
        // With alias T and columns A, B the result is T."A",T."B". A null alias gives "A","B".
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            if (tableAlias != null) {
                builder.append(tableAlias).append('.');
            }
            builder.append('"').append(columns[i]).append('"');
        }
    }

    /** SELECT of all columns from the table under the alias T, ending before any WHERE. */
    public String selectAllSql() {
        // Yields SELECT T."C1",… FROM "table" T. Callers append WHERE or LIMIT after it, and load
        // and QueryBuilder qualify their columns with this T alias.
        StringBuilder builder = new StringBuilder("SELECT ");
        appendColumns(builder, "T", config.allColumns);
        return builder.append(" FROM \"").append(config.tablename).append("\" T").toString();
    }

    private String insertSql(String verb) {
        // With verb INSERT and three columns this gives INSERT INTO "table" ("A","B","C") VALUES
        // (?,?,?). Every column is listed, so bindValues must fill all of them.
        StringBuilder builder = new StringBuilder(verb).append(" INTO \"").append(config.tablename).append("\" (");
        appendColumns(builder, null, config.allColumns);
        builder.append(") VALUES (");
        for (int i = 0; i < config.allColumns.length; i++) {
            builder.append(i > 0 ? ",?" : "?");
        }
        return builder.append(')').toString();
    }

    private String pkWhere() {
        Property pk = requirePk();
        return " WHERE \"" + pk.columnName + "\"=?";
    }

    private Property requirePk() {
        // Throws when DaoConfig found zero or several key columns, so key-based operations fail
        // before any SQL is compiled.
        if (config.pkProperty == null) {
            throw new IllegalStateException("Table " + config.tablename + " has no single primary key");
        }
        return config.pkProperty;
    }

    // ---- reading ----

    public T load(K key) {
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }
        // A live object from the scope is returned without a query, so the caller gets the same
        // instance as earlier loads.
        if (identityScope != null) {
            T cached = identityScope.get(key);
            if (cached != null) {
                return cached;
            }
        }
        String sql = selectAllSql() + " WHERE T.\"" + requirePk().columnName + "\"=?";
        // The key is passed in its toString form, the only form rawQuery accepts.
        Cursor cursor = db.rawQuery(sql, new String[]{key.toString()});
        try {
            // Only the first row is read, and with no row the result is null.
            return cursor.moveToFirst() ? loadCurrent(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public List<T> loadAll() {
        return loadAllAndCloseCursor(db.rawQuery(selectAllSql(), null));
    }

    /**
     * Entities matching a clause appended to the select of all columns, e.g. "WHERE NAME = ?";
     * the ? marks take selectionArgs in order.
     */
    public List<T> queryRaw(String where, String... selectionArgs) {
        // The clause is inserted into the SQL as given; only selectionArgs are bound.
        return loadAllAndCloseCursor(db.rawQuery(selectAllSql() + " " + where, selectionArgs));
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    /** Reads every row of the cursor, then closes it. */
    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        try {
            // getCount sizes the list up front. The cursor is closed in finally even when reading
            // a row throws.
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(loadCurrent(cursor, 0));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The entity of the cursor's current row; with a session scope, the object already loaded for its key. */
    protected T loadCurrent(Cursor cursor, int offset) {
        // Without a scope, every row becomes a new object.
        if (identityScope == null) {
            return readEntity(cursor, offset);
        }
        K key = readKey(cursor, offset);
        // Rows with a null key are read but never cached.
        if (key != null) {
            T cached = identityScope.get(key);
            if (cached != null) {
                return cached;
            }
        }
        // The row is read only on a cache miss, so an object already handed out is not overwritten
        // with database values.
        T entity = readEntity(cursor, offset);
        if (key != null) {
            identityScope.put(key, entity);
        }
        return entity;
    }

    // ---- writing ----

    private void bind(DatabaseStatement stmt, T entity) {
        // Binds on the WCDB statement directly when one is underneath, and otherwise through the
        // Database interface.
        Object raw = stmt.getRawStatement();
        if (raw instanceof SQLiteStatement) {
            bindValues((SQLiteStatement) raw, entity);
        } else {
            bindValues(stmt, entity);
        }
    }

    private long executeInsert(DatabaseStatement stmt, T entity) {
        bind(stmt, entity);
        long rowId = stmt.executeInsert();
        // updateKeyAfterInsert turns the row id into the entity's key, and the entity is cached
        // under it so later loads return this same object.
        K key = updateKeyAfterInsert(entity, rowId);
        if (identityScope != null && key != null) {
            identityScope.put(key, entity);
        }
        return rowId;
    }

    private long insertWith(String verb, T entity) {
        // Compiles a fresh statement for each call and closes it in finally.
        DatabaseStatement stmt = db.compileStatement(insertSql(verb));
        try {
            return executeInsert(stmt, entity);
        } finally {
            stmt.close();
        }
    }

    private void insertAllWith(String verb, Iterable<T> entities) {
        // The statement is compiled before the transaction starts and is reused for every entity.
        DatabaseStatement stmt = db.compileStatement(insertSql(verb));
        db.beginTransaction();
        try {
            for (T entity : entities) {
                executeInsert(stmt, entity);
            }
            // Reached only when every insert succeeded. If one throws, endTransaction rolls the
            // whole batch back, while entities inserted before it stay in the identity scope.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
    }

    /** Inserts the entity and returns its row id. */
    public long insert(T entity) {
        return insertWith("INSERT", entity);
    }

    /** Inserts the entity, replacing the row that has the same key; returns its row id. */
    public long insertOrReplace(T entity) {
        // Under SQLite's REPLACE, an existing row with the same key or any other unique column
        // value is deleted before the new row is written.
        return insertWith("INSERT OR REPLACE", entity);
    }

    public void insertOrReplaceInTx(Iterable<T> entities) {
        insertAllWith("INSERT OR REPLACE", entities);
    }

    /** Writes every column of the entity to the row with its key. */
    public void update(T entity) {
        if (!isEntityUpdateable()) {
            throw new UnsupportedOperationException("Entities of " + config.tablename + " cannot be updated");
        }
        // The key is resolved first, so an entity without a key throws before any SQL is built.
        K key = getKeyVerified(entity);
        StringBuilder builder = new StringBuilder("UPDATE \"").append(config.tablename).append("\" SET ");
        // Every column is set, the key column included, for example UPDATE "t" SET "A"=?,"B"=?
        // WHERE "A"=?.
        for (int i = 0; i < config.allColumns.length; i++) {
            builder.append(i > 0 ? ",\"" : "\"").append(config.allColumns[i]).append("\"=?");
        }
        DatabaseStatement stmt = db.compileStatement(builder.append(pkWhere()).toString());
        try {
            bind(stmt, entity);
            // The WHERE parameter follows the column parameters: with 3 columns, the key is bound
            // at index 4.
            bindKey(stmt, config.allColumns.length + 1, key);
            // A key with no matching row updates nothing and raises no error, yet the entity is
            // still put into the scope below.
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
        if (identityScope != null) {
            identityScope.put(key, entity);
        }
    }

    private void bindKey(DatabaseStatement stmt, int index, K key) {
        // Long and Integer keys are bound as integers, and any other key type as its toString
        // text.
        if (key instanceof Long || key instanceof Integer) {
            stmt.bindLong(index, ((Number) key).longValue());
        } else {
            stmt.bindString(index, key.toString());
        }
    }

    protected K getKeyVerified(T entity) {
        K key = getKey(entity);
        if (key == null) {
            if (entity == null) {
                throw new NullPointerException("Entity may not be null");
            }
            throw new IllegalArgumentException("Entity has no key: " + entity);
        }
        return key;
    }

    // ---- deleting ----

    private void deleteByKeyWith(DatabaseStatement stmt, K key) {
        // Drops the previous key's binding, because deleteByKeyInTx reuses one statement for many
        // keys.
        stmt.clearBindings();
        bindKey(stmt, 1, key);
        stmt.executeUpdateDelete();
        // The scope entry is removed even when no row matched.
        if (identityScope != null) {
            identityScope.remove(key);
        }
    }

    private DatabaseStatement compileDeleteByKey() {
        return db.compileStatement("DELETE FROM \"" + config.tablename + "\"" + pkWhere());
    }

    public void deleteByKey(K key) {
        DatabaseStatement stmt = compileDeleteByKey();
        try {
            deleteByKeyWith(stmt, key);
        } finally {
            stmt.close();
        }
    }

    public void delete(T entity) {
        deleteByKey(getKeyVerified(entity));
    }

    public void deleteByKeyInTx(Iterable<K> keys) {
        DatabaseStatement stmt = compileDeleteByKey();
        db.beginTransaction();
        try {
            // All deletes run on one statement inside one transaction. If a key throws, every
            // delete is rolled back, but scope entries removed before it stay removed.
            for (K key : keys) {
                deleteByKeyWith(stmt, key);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
        }
    }

    public void deleteInTx(Iterable<T> entities) {
        // Every key is resolved before anything is deleted, so one entity without a key throws and
        // no row goes.
        List<K> keys = new ArrayList<>();
        for (T entity : entities) {
            keys.add(getKeyVerified(entity));
        }
        deleteByKeyInTx(keys);
    }

    public void deleteAll() {
        // Removes all rows in one statement and drops every cached object from the scope, which
        // DeleteQuery does not do.
        db.execSQL("DELETE FROM \"" + config.tablename + "\"");
        if (identityScope != null) {
            identityScope.clear();
        }
    }
}
