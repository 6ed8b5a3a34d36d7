/*
 * Maps QuickFeedbackEntity objects to a four-column table keyed by the caller-supplied ID text.
 * createTable and dropTable build DDL for that table and run it through NBSSQLiteInstrumentation
 * for an Android SQLiteDatabase handle, or through the Database wrapper otherwise. The AbstractDao
 * base calls the overrides: bindValues copies the getters into parameters 1 to 4, readKey and
 * readEntity read the same columns from a cursor offset, and getKey, hasKey and
 * updateKeyAfterInsert all treat the id as the key. Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets share one column order.
 */
package com.calrovia.lsdoctor.database.entity;

import android.database.sqlite.SQLiteDatabase;

import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.Property;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.database.DatabaseStatement;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;

/**
 * DAO for the QUICK_FEEDBACK table, keyed by the string ID column.
 */
public class QuickFeedbackEntityDao extends AbstractDao<QuickFeedbackEntity, String> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out themselves rather
     * than taking from this constant.
     */
    public static final String TABLENAME = "QUICK_FEEDBACK";

    /**
     * Properties of entity QuickFeedbackEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DoctorId = new Property(1, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property Word = new Property(2, String.class, "word", false, "WORD");
        /**
         * Declared as int and stored in an INTEGER column; bindValues widens it with bindLong and
         * readEntity reads it back with getInt.
         */
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }

    public QuickFeedbackEntityDao(DaoConfig config) {
        super(config);
    }
    
    public QuickFeedbackEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, so repeating the call on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"QUICK_FEEDBACK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"DOCTOR_ID\" TEXT," + // 1: doctorId
                "\"WORD\" TEXT," + // 2: word
                "\"SORT\" INTEGER NOT NULL);"; // 3: sort
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUICK_FEEDBACK\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * clearBindings sets all four parameters to NULL, so a null doctorId or word is stored as NULL
     * rather than as the previous entity's value on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuickFeedbackEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(2, doctorId);
        }

        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(3, word);
        }
        // Bound unconditionally since the column is NOT NULL; a sort of 3 is bound as the long 3.
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuickFeedbackEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(2, doctorId);
        }

        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(3, word);
        }
        stmt.bindLong(4, entity.getSort());
    }

    /**
     * Returns the ID text at the offset, or null for SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * With offset 0 the columns are read as ID at 0, DOCTOR_ID at 1, WORD at 2 and SORT at 3; only
     * SORT skips the NULL check, because the schema forbids NULL there.
     */
    @Override
    public QuickFeedbackEntity readEntity(Cursor cursor, int offset) {
        QuickFeedbackEntity entity = new QuickFeedbackEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // doctorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // word
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }
     
    /**
     * Same column reads as above, written into the given entity so it can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, QuickFeedbackEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDoctorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }
    
    /**
     * The key is the caller's text id, so the SQLite rowId is not used and the id is returned as
     * is.
     */
    @Override
    protected final String updateKeyAfterInsert(QuickFeedbackEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(QuickFeedbackEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so unlike getKey it must not be given null.
     */
    @Override    
    public boolean hasKey(QuickFeedbackEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
