/*
 * Maps AssistantEntity to the ASSISTANT table for the sqliteaccess DAO base class. Each Property
 * ordinal is a column's zero-based position. Reads use that position plus a cursor offset, and
 * binds use position plus one, because statement parameters start at 1. The primary key is the
 * string id, so nothing is derived from the SQLite row id. Table creation and dropping run their
 * SQL through NBSSQLiteInstrumentation when the database is an Android SQLiteDatabase, and
 * directly otherwise.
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

public class AssistantEntityDao extends AbstractDao<AssistantEntity, String> {

    /**
     * This must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ASSISTANT";

    /**
     * Properties of entity AssistantEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged true, and it is the column createTable declares PRIMARY
         * KEY. The ordinals here must stay in step with the SQL, the bind indexes and the cursor
         * offsets.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Updated = new Property(1, long.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(2, long.class, "created", false, "CREATED");
        public final static Property Deleted = new Property(3, boolean.class, "deleted", false, "DELETED");
        public final static Property DoctorId = new Property(4, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property Accid = new Property(5, String.class, "accid", false, "ACCID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Headimgurl = new Property(9, String.class, "headimgurl", false, "HEADIMGURL");
    }


    public AssistantEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AssistantEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite rejects the statement when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"ASSISTANT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UPDATED\" INTEGER NOT NULL ," + // 1: updated
                "\"CREATED\" INTEGER NOT NULL ," + // 2: created
                "\"DELETED\" INTEGER NOT NULL ," + // 3: deleted
                "\"DOCTOR_ID\" TEXT," + // 4: doctorId
                "\"ACCID\" TEXT," + // 5: accid
                "\"NAME\" TEXT," + // 6: name
                "\"SEX\" INTEGER NOT NULL ," + // 7: sex
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"HEADIMGURL\" TEXT);"; // 9: headimgurl
        // Casting through Object lets the compiler accept an instanceof test between the Database
        // interface and the unrelated SQLiteDatabase class.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite rejects the statement when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSISTANT\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssistantEntity entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value in a
        // slot whose field is now null. Slots left unbound are NULL in SQLite.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are ordinal plus one. For example, Name has ordinal 6 and is bound at
            // index 7.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        // The boolean is written as 1 or 0 to fit the INTEGER column.
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(5, doctorId);
        }
 
        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(6, accid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        // Sex is a primitive, so it is always bound, which matches its NOT NULL column.
        stmt.bindLong(8, entity.getSex());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(10, headimgurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssistantEntity entity) {
        // This overload applies the same mapping to WCDB's SQLiteStatement. A new column must be
        // added to both bindValues methods.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(5, doctorId);
        }
 
        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(6, accid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getSex());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(10, headimgurl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns. A NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssistantEntity readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a joined row. With offset 3,
        // for example, id is read from column 3 and headimgurl from column 12.
        AssistantEntity entity = new AssistantEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // updated
            cursor.getLong(offset + 2), // created
            cursor.getShort(offset + 3) != 0, // deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // doctorId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // headimgurl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssistantEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdated(cursor.getLong(offset + 1));
        entity.setCreated(cursor.getLong(offset + 2));
        entity.setDeleted(cursor.getShort(offset + 3) != 0);
        entity.setDoctorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.getInt(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadimgurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AssistantEntity entity, long rowId) {
        // The key is the entity's own id, and rowId is ignored. The ID column is NOT NULL, so an
        // entity with a null id is rejected by SQLite on insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AssistantEntity entity) {
        // Unlike hasKey, this accepts null and returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AssistantEntity entity) {
        // An entity has a key only when its id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes to existing rows.
        return true;
    }

}
