/*
 * Maps DoctorTeamIntroEntity onto the DOCTOR_TEAM_INTRO SQLite table for the AbstractDao base
 * class. createTable and dropTable issue the DDL. bindValues writes an entity's fields into
 * statement parameters 1 to 15, and readEntity reads them back from cursor columns offset+0 to
 * offset+14. The CREATE column order, the Properties ordinals, the bind indexes and the cursor
 * indexes all describe one layout, so a column change must be made in every one of them at once.
 * Rows are keyed by the text ID the entity already carries, never by SQLite's row id.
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
 * DAO for the DOCTOR_TEAM_INTRO table, keyed by the string ID column.
 */
public class DoctorTeamIntroEntityDao extends AbstractDao<DoctorTeamIntroEntity, String> {

    /**
     * Unquoted table name. The SQL statements below repeat the same name in quotes, so a rename
     * must touch both.
     */
    public static final String TABLENAME = "DOCTOR_TEAM_INTRO";

    /**
     * Properties of entity DoctorTeamIntroEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor column relative to offset, and the ordinal plus one is the
         * statement bind index; for example, PublishStatus has ordinal 4 and is bound at 5.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Picture = new Property(2, String.class, "picture", false, "PICTURE");
        public final static Property OrganId = new Property(3, String.class, "organId", false, "ORGAN_ID");
        public final static Property PublishStatus = new Property(4, int.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property ProvinceId = new Property(5, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property CityId = new Property(6, String.class, "cityId", false, "CITY_ID");
        public final static Property DistrictId = new Property(7, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property Brief = new Property(8, String.class, "brief", false, "BRIEF");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
        public final static Property QrcodeTicket = new Property(10, String.class, "qrcodeTicket", false, "QRCODE_TICKET");
        public final static Property QrcodeUrl = new Property(11, String.class, "qrcodeUrl", false, "QRCODE_URL");
        public final static Property FinishServerQrcodeUrl = new Property(12, String.class, "finishServerQrcodeUrl", false, "FINISH_SERVER_QRCODE_URL");
        public final static Property MemberJoinTime = new Property(13, long.class, "memberJoinTime", false, "MEMBER_JOIN_TIME");
        public final static Property MemberUpdateTime = new Property(14, long.class, "memberUpdateTime", false, "MEMBER_UPDATE_TIME");
    }

    public DoctorTeamIntroEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to the base class.
     */
    public DoctorTeamIntroEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists is a no-op. When it is
        // false, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only text column that forbids NULL. The four numeric columns are NOT NULL
        // because the entity holds them as primitives, and every other text column accepts NULL.
        String sql = "CREATE TABLE " + constraint + "\"DOCTOR_TEAM_INTRO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PICTURE\" TEXT," + // 2: picture
                "\"ORGAN_ID\" TEXT," + // 3: organId
                "\"PUBLISH_STATUS\" INTEGER NOT NULL," + // 4: publishStatus
                "\"PROVINCE_ID\" TEXT," + // 5: provinceId
                "\"CITY_ID\" TEXT," + // 6: cityId
                "\"DISTRICT_ID\" TEXT," + // 7: districtId
                "\"BRIEF\" TEXT," + // 8: brief
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 9: createTime
                "\"QRCODE_TICKET\" TEXT," + // 10: qrcodeTicket
                "\"QRCODE_URL\" TEXT," + // 11: qrcodeUrl
                "\"FINISH_SERVER_QRCODE_URL\" TEXT," + // 12: finishServerQrcodeUrl
                "\"MEMBER_JOIN_TIME\" INTEGER NOT NULL," + // 13: memberJoinTime
                "\"MEMBER_UPDATE_TIME\" INTEGER NOT NULL);"; // 14: memberUpdateTime
        // The cast to Object lets the check be written although Database and SQLiteDatabase are
        // unrelated types. An Android SQLiteDatabase is passed to
        // NBSSQLiteInstrumentation.execSQL; any other Database runs execSQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCTOR_TEAM_INTRO\"";
        // Same dispatch between the plain Database and an Android SQLiteDatabase as in
        // createTable.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Fills the 15 parameters of an insert or update statement in column order. Bind indexes are
     * 1-based, one above each Property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DoctorTeamIntroEntity entity) {
        // Clearing first makes every null field skipped below bind as NULL. Without it, a
        // statement used earlier for another entity would keep that entity's values in the skipped
        // slots.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects. The id
            // must therefore be set before an insert.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }

        String organId = entity.getOrganId();
        if (organId != null) {
            stmt.bindString(4, organId);
        }
        // Primitive fields are bound unconditionally, so an unset status is stored as 0 rather
        // than NULL.
        stmt.bindLong(5, entity.getPublishStatus());

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(6, provinceId);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(7, cityId);
        }

        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(8, districtId);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(9, brief);
        }
        // Parameter 10 is createTime. This is column ordinal 9 in the schema: the bind index is
        // always one above the ordinal.
        stmt.bindLong(10, entity.getCreateTime());

        String qrcodeTicket = entity.getQrcodeTicket();
        if (qrcodeTicket != null) {
            stmt.bindString(11, qrcodeTicket);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(12, qrcodeUrl);
        }

        String finishServerQrcodeUrl = entity.getFinishServerQrcodeUrl();
        if (finishServerQrcodeUrl != null) {
            stmt.bindString(13, finishServerQrcodeUrl);
        }
        // The last two parameters, 14 and 15, match ordinals 13 and 14, the final columns of the
        // CREATE statement.
        stmt.bindLong(14, entity.getMemberJoinTime());
        stmt.bindLong(15, entity.getMemberUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, written for wcdb's SQLiteStatement. The two
     * overloads must stay in step, or rows will differ depending on which statement type the base
     * class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DoctorTeamIntroEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }

        String organId = entity.getOrganId();
        if (organId != null) {
            stmt.bindString(4, organId);
        }
        stmt.bindLong(5, entity.getPublishStatus());

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(6, provinceId);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(7, cityId);
        }

        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(8, districtId);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(9, brief);
        }
        stmt.bindLong(10, entity.getCreateTime());

        String qrcodeTicket = entity.getQrcodeTicket();
        if (qrcodeTicket != null) {
            stmt.bindString(11, qrcodeTicket);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(12, qrcodeUrl);
        }

        String finishServerQrcodeUrl = entity.getFinishServerQrcodeUrl();
        if (finishServerQrcodeUrl != null) {
            stmt.bindString(13, finishServerQrcodeUrl);
        }
        stmt.bindLong(14, entity.getMemberJoinTime());
        stmt.bindLong(15, entity.getMemberUpdateTime());
    }

    /**
     * offset is the index of this entity's first column in the cursor row, which lets the row hold
     * other columns before it. The key is the first of the entity's columns.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset to offset+14, passing them to the full constructor
     * in order. Text columns are null-checked; numeric ones are read directly because the schema
     * makes them NOT NULL. With offset 2, for example, the id comes from column 2 and
     * memberUpdateTime from column 16.
     */
    @Override
    public DoctorTeamIntroEntity readEntity(Cursor cursor, int offset) {
        DoctorTeamIntroEntity entity = new DoctorTeamIntroEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picture
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // organId
            cursor.getInt(offset + 4), // publishStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provinceId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // districtId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // brief
            cursor.getLong(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qrcodeTicket
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qrcodeUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // finishServerQrcodeUrl
            cursor.getLong(offset + 13), // memberJoinTime
            cursor.getLong(offset + 14) // memberUpdateTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same columns as the other readEntity.
     * No value from the entity's previous state survives.
     */
    @Override
    public void readEntity(Cursor cursor, DoctorTeamIntroEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrganId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishStatus(cursor.getInt(offset + 4));
        entity.setProvinceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistrictId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrief(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setQrcodeTicket(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQrcodeUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFinishServerQrcodeUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberJoinTime(cursor.getLong(offset + 13));
        entity.setMemberUpdateTime(cursor.getLong(offset + 14));
     }
    
    /**
     * The key is the text id the entity already holds, so the SQLite row id returned by the insert
     * is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(DoctorTeamIntroEntity entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null both for a null entity and for an entity without an id.
     */
    @Override
    public String getKey(DoctorTeamIntroEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the id is set. Unlike getKey, this method expects a non-null entity, because
     * it calls getId directly.
     */
    @Override    
    public boolean hasKey(DoctorTeamIntroEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true with no condition, declaring DoctorTeamIntroEntity rows updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
