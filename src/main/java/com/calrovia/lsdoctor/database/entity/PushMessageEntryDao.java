/*
 * Maps PushMessageEntry objects to a four-column table whose _id column is an autoincrementing
 * integer primary key, while the base AbstractDao is typed with String keys. Every key leaving
 * this class is therefore the row id in decimal text: readKey, getKey and updateKeyAfterInsert all
 * convert with String.valueOf. An insert starts from an entity with a null id, bindValues leaves
 * parameter 1 NULL so SQLite assigns the row id, and updateKeyAfterInsert copies that id back into
 * the entity. Properties, the CREATE TABLE text, the bind indexes and the cursor offsets share one
 * column order and must change together.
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
 * DAO for the PUSH_MESSAGE_ENTRY table. The helpers work with string keys, so the row id is handed
 * out as its decimal text; SQLite compares that text with the integer _id column as a number.
 */
public class PushMessageEntryDao extends AbstractDao<PushMessageEntry, String> {

    public static final String TABLENAME = "PUSH_MESSAGE_ENTRY";

    /**
     * Properties of entity PushMessageEntry.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The entity's id is a Long but the DAO's key type is String, so key values are the
         * decimal text of this column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property ReceiveTime = new Property(2, long.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
    }

    public PushMessageEntryDao(DaoConfig config) {
        super(config);
    }
    
    public PushMessageEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose a row id larger than any this table has used before,
        // so ids of deleted rows are not handed out again.
        String sql = "CREATE TABLE " + constraint + "\"PUSH_MESSAGE_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"RECEIVE_TIME\" INTEGER NOT NULL," + // 2: receiveTime
                "\"EXTRA\" TEXT);"; // 3: extra
        // Same routing as the other DDL: the instrumentation call is made only for an Android
        // SQLiteDatabase handle.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE_ENTRY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Parameter n is the column at position n - 1. A null id leaves parameter 1 NULL after
     * clearBindings, which for an INTEGER PRIMARY KEY column lets SQLite assign the next row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMessageEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        // Always bound, because the field is primitive and the column is NOT NULL.
        stmt.bindLong(3, entity.getReceiveTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMessageEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        stmt.bindLong(3, entity.getReceiveTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    /**
     * Reads _id as a number and returns its decimal text, so 42 gives "42"; a NULL column gives
     * null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : String.valueOf(cursor.getLong(offset + 0));
    }    

    /**
     * offset points at _id, and MSG_ID, RECEIVE_TIME and EXTRA follow at offset + 1 to + 3; only
     * RECEIVE_TIME is read without a NULL check, since the schema forbids NULL there.
     */
    @Override
    public PushMessageEntry readEntity(Cursor cursor, int offset) {
        PushMessageEntry entity = new PushMessageEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.getLong(offset + 2), // receiveTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra
        );
        return entity;
    }
     
    /**
     * Fills an existing entity from the same four columns instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, PushMessageEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceiveTime(cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Writes the insert's row id into the entity so that getKey and hasKey see it from then on,
     * and returns it as the String key; rowId 7 sets id 7 and returns "7".
     */
    @Override
    protected final String updateKeyAfterInsert(PushMessageEntry entity, long rowId) {
        entity.setId(rowId);
        return String.valueOf(rowId);
    }
    
    /**
     * A saved entity with id 7 yields "7"; a null entity, or one not yet inserted, yields null.
     */
    @Override
    public String getKey(PushMessageEntry entity) {
        if(entity != null) {
            return entity.getId() == null ? null : String.valueOf(entity.getId());
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so unlike getKey it does not accept null.
     */
    @Override    
    public boolean hasKey(PushMessageEntry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
