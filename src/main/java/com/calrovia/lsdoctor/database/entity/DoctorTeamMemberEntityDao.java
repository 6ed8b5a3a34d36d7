/*
 * Maps DoctorTeamMemberEntity onto the DOCTOR_TEAM_MEMBER SQLite table through the AbstractDao
 * base class. createTable and dropTable issue the DDL. Both bindValues overloads write fields into
 * parameters 1 to 11, and both readEntity methods read cursor columns offset to offset+10. These
 * four places and the Properties ordinals share one column order, so they must change together.
 * Each row is keyed by the member's text id.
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
 * DAO for the DOCTOR_TEAM_MEMBER table, keyed by the string ID column.
 */
public class DoctorTeamMemberEntityDao extends AbstractDao<DoctorTeamMemberEntity, String> {

    /**
     * Unquoted form of the table name that the SQL below writes in quotes.
     */
    public static final String TABLENAME = "DOCTOR_TEAM_MEMBER";

    /**
     * Properties of entity DoctorTeamMemberEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to offset, and one below the bind index. For
         * example, Token has ordinal 8, is bound at 9, and is read from offset+8.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TeamId = new Property(1, String.class, "teamId", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Headimgurl = new Property(5, String.class, "headimgurl", false, "HEADIMGURL");
        public final static Property CertificationStatus = new Property(6, int.class, "certificationStatus", false, "CERTIFICATION_STATUS");
        public final static Property InvitationCode = new Property(7, int.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public final static Property Deleted = new Property(9, int.class, "deleted", false, "DELETED");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
    }

    public DoctorTeamMemberEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession on to the base class.
     */
    public DoctorTeamMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is false and the table already exists, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID and the three integer columns are NOT NULL. Every other text column may hold
        // NULL, which is how a null field is stored.
        String sql = "CREATE TABLE " + constraint + "\"DOCTOR_TEAM_MEMBER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TEAM_ID\" TEXT," + // 1: teamId
                "\"NAME\" TEXT," + // 2: name
                "\"SEX\" TEXT," + // 3: sex
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"HEADIMGURL\" TEXT," + // 5: headimgurl
                "\"CERTIFICATION_STATUS\" INTEGER NOT NULL," + // 6: certificationStatus
                "\"INVITATION_CODE\" INTEGER NOT NULL," + // 7: invitationCode
                "\"TOKEN\" TEXT," + // 8: token
                "\"DELETED\" INTEGER NOT NULL," + // 9: deleted
                "\"TITLE\" TEXT);"; // 10: title
        // The cast to Object allows instanceof between the unrelated Database and SQLiteDatabase
        // types. An Android SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL; anything
        // else executes on the Database directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, the DROP fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCTOR_TEAM_MEMBER\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Binds the entity into an insert or update statement. Bind indexes run from 1 to 11, one
     * above each Property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DoctorTeamMemberEntity entity) {
        // Clearing makes every null text field that is skipped below bind as NULL, instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(6, headimgurl);
        }
        // The int fields are bound without a null check because primitives always have a value,
        // which satisfies their NOT NULL columns.
        stmt.bindLong(7, entity.getCertificationStatus());
        stmt.bindLong(8, entity.getInvitationCode());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        stmt.bindLong(10, entity.getDeleted());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for wcdb's SQLiteStatement. Any change to one
     * overload must be copied into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DoctorTeamMemberEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(6, headimgurl);
        }
        stmt.bindLong(7, entity.getCertificationStatus());
        stmt.bindLong(8, entity.getInvitationCode());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        stmt.bindLong(10, entity.getDeleted());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
    }

    /**
     * Reads the text key from the first of the entity's columns, which begins at offset in the
     * cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates an entity from columns offset to offset+10 in constructor order. Text columns become
     * null when NULL; int columns are read directly because the schema forbids NULL there. With
     * offset 0, title comes from column 10.
     */
    @Override
    public DoctorTeamMemberEntity readEntity(Cursor cursor, int offset) {
        DoctorTeamMemberEntity entity = new DoctorTeamMemberEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headimgurl
            cursor.getInt(offset + 6), // certificationStatus
            cursor.getInt(offset + 7), // invitationCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
            cursor.getInt(offset + 9), // deleted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // title
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity, so none of its earlier values remain.
     */
    @Override
    public void readEntity(Cursor cursor, DoctorTeamMemberEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadimgurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCertificationStatus(cursor.getInt(offset + 6));
        entity.setInvitationCode(cursor.getInt(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Returns the entity's own text id. The rowId from the insert plays no part in the key.
     */
    @Override
    protected final String updateKeyAfterInsert(DoctorTeamMemberEntity entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Null entity or null id both give a null key.
     */
    @Override
    public String getKey(DoctorTeamMemberEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since getId is called without a check. The result is true only
     * when the id is set.
     */
    @Override    
    public boolean hasKey(DoctorTeamMemberEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, declaring member rows updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
