/*
 * Maps EventReport entities to the EVENT_REPORT table. Static helpers create and drop the table,
 * bindValues writes an entity's five fields into a statement, and the readEntity methods rebuild
 * fields from a cursor row. The _id column is the key and is filled from the row id after an
 * insert.
 */
package com.calrovia.businesslogic.lsreport.dao;

import android.database.sqlite.SQLiteDatabase;

import com.calrovia.businesslogic.lsreport.module.EventReport;
import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.Property;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.database.DatabaseStatement;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;

public class EventReportDao extends AbstractDao<EventReport, Long> {

    public static final String TABLENAME = "EVENT_REPORT";

    /**
     * Property ordinals 0 to 4 match the column order in createTable, the bind indexes 1 to 5 and
     * the cursor offsets 0 to 4, so changing one means changing all of them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventID = new Property(1, String.class, "eventID", false, "EVENT_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property IsUpload = new Property(3, Integer.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public EventReportDao(DaoConfig config) {
        super(config);
    }

    public EventReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "EVENT_REPORT"
        // (...), so repeated calls do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"EVENT_REPORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventID
                "\"DATA\" TEXT," + // 2: data
                "\"IS_UPLOAD\" INTEGER," + // 3: isUpload
                "\"TIMESTAMP\" INTEGER);"; // 4: timestamp
        // An Android SQLiteDatabase is executed through NBSSQLiteInstrumentation.execSQL, while
        // any other Database runs the SQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this runs DROP TABLE "EVENT_REPORT", which fails if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_REPORT\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EventReport entity) {
        // Null fields are skipped rather than bound, so clearing first stops a reused statement
        // from keeping the previous entity's values. Cleared parameters bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the INTEGER PRIMARY KEY
        // itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventID = entity.getEventID();
        if (eventID != null) {
            stmt.bindString(2, eventID);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            // isUpload is stored in an INTEGER column through bindLong, which widens the Integer.
            stmt.bindLong(4, isUpload);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventReport entity) {
        // Same binding as the other overload, for the database library's own statement type, and
        // it must be kept in step with Properties too.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventID = entity.getEventID();
        if (eventID != null) {
            stmt.bindString(2, eventID);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(4, isUpload);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column, so the key sits at offset + 0,
        // for example column 3 when three columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EventReport readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null wrapper rather than
        // 0. For example, a NULL TIMESTAMP gives a null timestamp.
        EventReport entity = new EventReport( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isUpload
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // timestamp
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EventReport entity, int offset) {
        // Overwrites every field of the existing entity, and any field whose column is NULL
        // becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUpload(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(EventReport entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later updates or deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(EventReport entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(EventReport entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
