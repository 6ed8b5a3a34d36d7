/*
 * Maps FollowupItemEntity to the FOLLOWUP_ITEM SQLite table for the AbstractDao base class.
 * Properties gives each field an ordinal and a column name, and createTable lays the columns out
 * in that same order. bindValues writes an entity into statement parameters at ordinal plus one,
 * and readKey and readEntity read a row back from cursor columns at offset plus ordinal. These
 * hooks are driven by the base class, so the orderings must stay aligned: a column added out of
 * place shifts every later value into the wrong field. The key is the caller-supplied string id,
 * not the SQLite rowid.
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
 * DAO for the FOLLOWUP_ITEM table, keyed by the string ID column.
 */
public class FollowupItemEntityDao extends AbstractDao<FollowupItemEntity, String> {

    /**
     * The same name is repeated as a quoted literal in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "FOLLOWUP_ITEM";

    /**
     * Properties of entity FollowupItemEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key flag. Ordinals double as cursor positions, e.g.
         * ReportString at 9 is read from offset + 9.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Updated = new Property(1, long.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(2, long.class, "created", false, "CREATED");
        public final static Property Deleted = new Property(3, boolean.class, "deleted", false, "DELETED");
        public final static Property PatientId = new Property(4, String.class, "patientId", false, "PATIENT_ID");
        public final static Property AssistantId = new Property(5, String.class, "assistantId", false, "ASSISTANT_ID");
        public final static Property FollowupDate = new Property(6, long.class, "followupDate", false, "FOLLOWUP_DATE");
        public final static Property ContentCode = new Property(7, String.class, "contentCode", false, "CONTENT_CODE");
        public final static Property ContentName = new Property(8, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property ReportString = new Property(9, String.class, "reportString", false, "REPORT_STRING");
    }

    public FollowupItemEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FollowupItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"FOLLOWUP_ITEM\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"UPDATED\" INTEGER NOT NULL," + // 1: updated
                "\"CREATED\" INTEGER NOT NULL," + // 2: created
                "\"DELETED\" INTEGER NOT NULL," + // 3: deleted
                "\"PATIENT_ID\" TEXT," + // 4: patientId
                "\"ASSISTANT_ID\" TEXT," + // 5: assistantId
                "\"FOLLOWUP_DATE\" INTEGER NOT NULL," + // 6: followupDate
                "\"CONTENT_CODE\" TEXT," + // 7: contentCode
                "\"CONTENT_NAME\" TEXT," + // 8: contentName
                "\"REPORT_STRING\" TEXT);"; // 9: reportString
        // An Android SQLiteDatabase is handed, with the same SQL string, to the instrumentation
        // helper; any other Database implementation runs execSQL itself. The cast to Object lets
        // the type test compile whatever the declared type of db.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWUP_ITEM\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowupItemEntity entity) {
        // Clearing first matters because the null checks below skip binding. On a reused statement
        // a skipped slot would otherwise keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so ordinal n binds at n + 1. A null id leaves slot 1
            // NULL, which the NOT NULL primary key rejects on insert.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);

        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(5, patientId);
        }

        String assistantId = entity.getAssistantId();
        if (assistantId != null) {
            stmt.bindString(6, assistantId);
        }
        // Primitive longs are always bound, so FOLLOWUP_DATE never receives NULL; an unset date is
        // written as 0.
        stmt.bindLong(7, entity.getFollowupDate());

        String contentCode = entity.getContentCode();
        if (contentCode != null) {
            stmt.bindString(8, contentCode);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(9, contentName);
        }

        String reportString = entity.getReportString();
        if (reportString != null) {
            // ReportString, ordinal 9, binds at the tenth and last parameter.
            stmt.bindString(10, reportString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowupItemEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);

        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(5, patientId);
        }

        String assistantId = entity.getAssistantId();
        if (assistantId != null) {
            stmt.bindString(6, assistantId);
        }
        stmt.bindLong(7, entity.getFollowupDate());

        String contentCode = entity.getContentCode();
        if (contentCode != null) {
            stmt.bindString(8, contentCode);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(9, contentName);
        }

        String reportString = entity.getReportString();
        if (reportString != null) {
            stmt.bindString(10, reportString);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this table's first column, so the key is read from
        // offset + 0; a NULL id maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FollowupItemEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. For
        // example, with offset 2, contentName is read from cursor column 10.
        FollowupItemEntity entity = new FollowupItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // updated
            cursor.getLong(offset + 2), // created
            cursor.getShort(offset + 3) != 0, // deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // patientId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // assistantId
            cursor.getLong(offset + 6), // followupDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // reportString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FollowupItemEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity, overwriting every field, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdated(cursor.getLong(offset + 1));
        entity.setCreated(cursor.getLong(offset + 2));
        // Any nonzero DELETED value reads as true, the inverse of the 1 or 0 written by
        // bindValues.
        entity.setDeleted(cursor.getShort(offset + 3) != 0);
        entity.setPatientId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAssistantId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFollowupDate(cursor.getLong(offset + 6));
        entity.setContentCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReportString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FollowupItemEntity entity, long rowId) {
        // The key is the string id already on the entity, so the rowid passed in is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(FollowupItemEntity entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FollowupItemEntity entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument; a null id
        // means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
