/*
 * Maps PatientQrCodeEntity objects to a three-column table whose primary key is the
 * caller-supplied ID text. createTable and dropTable run DDL through NBSSQLiteInstrumentation when
 * the handle is an Android SQLiteDatabase, and through the Database wrapper otherwise. The
 * AbstractDao base calls the overrides: bindValues fills statement parameters 1 to 3 from the
 * getters, readKey and readEntity read the same columns back from a cursor offset, and getKey,
 * hasKey and updateKeyAfterInsert report the id as the key. Properties, the CREATE TABLE text, the
 * bind indexes and the cursor offsets share one column order, so all four must change together.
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
 * DAO for the PATIENT_QR_CODE table, keyed by the string ID column.
 */
public class PatientQrCodeEntityDao extends AbstractDao<PatientQrCodeEntity, String> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out themselves rather
     * than reading from this constant.
     */
    public static final String TABLENAME = "PATIENT_QR_CODE";

    /**
     * Properties of entity PatientQrCodeEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which matches offset + 0 to + 2 in
         * readEntity and, plus one, the parameter index in bindValues; only Id is flagged true,
         * being the PRIMARY KEY.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property QrcodeUrl = new Property(1, String.class, "qrcodeUrl", false, "QRCODE_URL");
        public final static Property ExpireSeconds = new Property(2, long.class, "expireSeconds", false, "EXPIRE_SECONDS");
    }

    public PatientQrCodeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientQrCodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PATIENT_QR_CODE"
        // (...), so running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"PATIENT_QR_CODE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"QRCODE_URL\" TEXT," + // 1: qrcodeUrl
                "\"EXPIRE_SECONDS\" INTEGER NOT NULL);"; // 2: expireSeconds
        // Both branches run the same SQL; only a handle that is an Android SQLiteDatabase goes
        // through the instrumentation call.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_QR_CODE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Clearing first resets every parameter to NULL, so a null id or URL is stored as NULL instead
     * of keeping the value bound for the previous entity on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PatientQrCodeEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(2, qrcodeUrl);
        }
        // Always bound, because the field is a primitive and the column is NOT NULL.
        stmt.bindLong(3, entity.getExpireSeconds());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatientQrCodeEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(2, qrcodeUrl);
        }
        stmt.bindLong(3, entity.getExpireSeconds());
    }

    /**
     * Returns the ID column at the given offset, or null when it is SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is the cursor index of the ID column and the other two follow it: with offset 0 the
     * URL is read from index 1 and the expiry from index 2, the expiry with no NULL check since
     * the schema forbids NULL there.
     */
    @Override
    public PatientQrCodeEntity readEntity(Cursor cursor, int offset) {
        PatientQrCodeEntity entity = new PatientQrCodeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qrcodeUrl
            cursor.getLong(offset + 2) // expireSeconds
        );
        return entity;
    }
     
    /**
     * Same column reads as the other readEntity, written into an existing entity instead of a new
     * one.
     */
    @Override
    public void readEntity(Cursor cursor, PatientQrCodeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQrcodeUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpireSeconds(cursor.getLong(offset + 2));
     }
    
    /**
     * The key is the text id the caller set, so the SQLite rowId is ignored and the id is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PatientQrCodeEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(PatientQrCodeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity, so it must not be called with null.
     */
    @Override    
    public boolean hasKey(PatientQrCodeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
