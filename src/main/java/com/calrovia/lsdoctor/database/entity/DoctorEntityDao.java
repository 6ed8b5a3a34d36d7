/*
 * Maps DoctorEntity objects to rows of the DOCTOR table and back, for the AbstractDao base class
 * that runs the inserts, loads and updates. Properties gives each column an ordinal and a name,
 * and createTable builds the matching schema. The two bindValues methods write an entity into a
 * statement, and the readEntity methods rebuild one from a cursor row. All of them rely on one
 * fixed column order, 0 to 24, so a column change must be made in every one at once. The key is
 * the text id the caller supplies, never the SQLite row id.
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
 * DAO for the DOCTOR table, keyed by the string ID column.
 */
public class DoctorEntityDao extends AbstractDao<DoctorEntity, String> {

    /**
     * createTable and dropTable spell the name out literally instead of using this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "DOCTOR";

    /**
     * Properties of entity DoctorEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here equal the cursor offsets in readEntity and are one less than the parameter
         * indices in bindValues. For example, Departments is ordinal 11, is read at offset + 11
         * and is bound at index 12. Only Id passes true, matching the single PRIMARY KEY column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Updated = new Property(1, long.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(2, long.class, "created", false, "CREATED");
        public final static Property Deleted = new Property(3, boolean.class, "deleted", false, "DELETED");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Headimgurl = new Property(7, String.class, "headimgurl", false, "HEADIMGURL");
        /**
         * Declared as Date while the column is INTEGER; bindValues and readEntity convert to and
         * from milliseconds.
         */
        public final static Property Birthday = new Property(8, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property HospitalId = new Property(9, String.class, "hospitalId", false, "HOSPITAL_ID");
        public final static Property HospitalName = new Property(10, String.class, "hospitalName", false, "HOSPITAL_NAME");
        public final static Property Departments = new Property(11, String.class, "departments", false, "DEPARTMENTS");
        public final static Property TitleId = new Property(12, String.class, "titleId", false, "TITLE_ID");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property LicenseNum = new Property(14, String.class, "licenseNum", false, "LICENSE_NUM");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property Introduction = new Property(16, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Qrcode = new Property(17, String.class, "qrcode", false, "QRCODE");
        public final static Property QrcodeUrl = new Property(18, String.class, "qrcodeUrl", false, "QRCODE_URL");
        public final static Property CertificationStatus = new Property(19, int.class, "certificationStatus", false, "CERTIFICATION_STATUS");
        public final static Property InvitationCode = new Property(20, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property Token = new Property(21, String.class, "token", false, "TOKEN");
        public final static Property Accid = new Property(22, String.class, "accid", false, "ACCID");
        public final static Property TeamDoctorType = new Property(23, int.class, "teamDoctorType", false, "TEAM_DOCTOR_TYPE");
        public final static Property ConsultServiceStatus = new Property(24, int.class, "consultServiceStatus", false, "CONSULT_SERVICE_STATUS");
    }

    public DoctorEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DoctorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps IF NOT EXISTS apart from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get INTEGER NOT NULL columns, while String and Date fields get nullable
        // TEXT or INTEGER columns, so a null there is stored as SQL NULL. ID is TEXT PRIMARY KEY
        // NOT NULL, so inserting an entity whose id is null fails with a constraint error.
        String sql = "CREATE TABLE " + constraint + "\"DOCTOR\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"UPDATED\" INTEGER NOT NULL," + // 1: updated
                "\"CREATED\" INTEGER NOT NULL," + // 2: created
                "\"DELETED\" INTEGER NOT NULL," + // 3: deleted
                "\"NAME\" TEXT," + // 4: name
                "\"SEX\" INTEGER NOT NULL," + // 5: sex
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"HEADIMGURL\" TEXT," + // 7: headimgurl
                "\"BIRTHDAY\" INTEGER," + // 8: birthday
                "\"HOSPITAL_ID\" TEXT," + // 9: hospitalId
                "\"HOSPITAL_NAME\" TEXT," + // 10: hospitalName
                "\"DEPARTMENTS\" TEXT," + // 11: departments
                "\"TITLE_ID\" TEXT," + // 12: titleId
                "\"TITLE\" TEXT," + // 13: title
                "\"LICENSE_NUM\" TEXT," + // 14: licenseNum
                "\"EMAIL\" TEXT," + // 15: email
                "\"INTRODUCTION\" TEXT," + // 16: introduction
                "\"QRCODE\" TEXT," + // 17: qrcode
                "\"QRCODE_URL\" TEXT," + // 18: qrcodeUrl
                "\"CERTIFICATION_STATUS\" INTEGER NOT NULL," + // 19: certificationStatus
                "\"INVITATION_CODE\" TEXT," + // 20: invitationCode
                "\"TOKEN\" TEXT," + // 21: token
                "\"ACCID\" TEXT," + // 22: accid
                "\"TEAM_DOCTOR_TYPE\" INTEGER NOT NULL," + // 23: teamDoctorType
                "\"CONSULT_SERVICE_STATUS\" INTEGER NOT NULL);"; // 24: consultServiceStatus
        // When the database object is an Android SQLiteDatabase, the statement goes through
        // NBSSQLiteInstrumentation.execSQL; otherwise it goes straight to Database.execSQL. The
        // same SQL runs either way, and the cast to Object keeps the type test legal Java whatever
        // the declared types are.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCTOR\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DoctorEntity entity) {
        // Clearing first matters when the statement is reused. A field that is null now is skipped
        // below, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQL parameter indices start at 1, so column ordinal n is bound at n + 1. A null id
            // is left unbound, which means NULL, and the NOT NULL key column rejects it.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getSex());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(8, headimgurl);
        }

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            // Stored as milliseconds since the epoch from Date.getTime. For example, a Date of
            // 1000 ms is stored as 1000 and read back as new Date(1000).
            stmt.bindLong(9, birthday.getTime());
        }

        String hospitalId = entity.getHospitalId();
        if (hospitalId != null) {
            stmt.bindString(10, hospitalId);
        }

        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(11, hospitalName);
        }

        String departments = entity.getDepartments();
        if (departments != null) {
            // The departments JSON text is stored as it is; this DAO never parses it.
            stmt.bindString(12, departments);
        }

        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(13, titleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String licenseNum = entity.getLicenseNum();
        if (licenseNum != null) {
            stmt.bindString(15, licenseNum);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(17, introduction);
        }

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(18, qrcode);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(19, qrcodeUrl);
        }
        stmt.bindLong(20, entity.getCertificationStatus());

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(21, invitationCode);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(22, token);
        }

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(23, accid);
        }
        // The int fields, like every primitive here, are always bound because their columns are
        // NOT NULL.
        stmt.bindLong(24, entity.getTeamDoctorType());
        // Index 25 is the last parameter and matches the table's 25 columns.
        stmt.bindLong(25, entity.getConsultServiceStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DoctorEntity entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the WCDB
        // SQLiteStatement type; the two must stay identical, index for index.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUpdated());
        stmt.bindLong(3, entity.getCreated());
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getSex());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(8, headimgurl);
        }

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(9, birthday.getTime());
        }

        String hospitalId = entity.getHospitalId();
        if (hospitalId != null) {
            stmt.bindString(10, hospitalId);
        }

        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(11, hospitalName);
        }

        String departments = entity.getDepartments();
        if (departments != null) {
            stmt.bindString(12, departments);
        }

        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(13, titleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String licenseNum = entity.getLicenseNum();
        if (licenseNum != null) {
            stmt.bindString(15, licenseNum);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(17, introduction);
        }

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(18, qrcode);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(19, qrcodeUrl);
        }
        stmt.bindLong(20, entity.getCertificationStatus());

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(21, invitationCode);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(22, token);
        }

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(23, accid);
        }
        stmt.bindLong(24, entity.getTeamDoctorType());
        stmt.bindLong(25, entity.getConsultServiceStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DoctorEntity readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; with offset 3, for
        // example, name is read from column 7. Nullable columns are checked with isNull, while NOT
        // NULL columns are read directly. The arguments are positional and must follow the
        // constructor's parameter order.
        DoctorEntity entity = new DoctorEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // updated
            cursor.getLong(offset + 2), // created
            cursor.getShort(offset + 3) != 0, // deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headimgurl
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hospitalId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hospitalName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // departments
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // titleId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // licenseNum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // introduction
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // qrcode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // qrcodeUrl
            cursor.getInt(offset + 19), // certificationStatus
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // invitationCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // token
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // accid
            cursor.getInt(offset + 23), // teamDoctorType
            cursor.getInt(offset + 24) // consultServiceStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DoctorEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity, so nothing from the passed entity survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdated(cursor.getLong(offset + 1));
        entity.setCreated(cursor.getLong(offset + 2));
        // getShort != 0 turns the stored 1 or 0 back into true or false.
        entity.setDeleted(cursor.getShort(offset + 3) != 0);
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadimgurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The isNull check keeps a missing birthday null instead of building a Date from whatever
        // getLong returns for NULL.
        entity.setBirthday(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setHospitalId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHospitalName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDepartments(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitleId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLicenseNum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIntroduction(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setQrcode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setQrcodeUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCertificationStatus(cursor.getInt(offset + 19));
        entity.setInvitationCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAccid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTeamDoctorType(cursor.getInt(offset + 23));
        entity.setConsultServiceStatus(cursor.getInt(offset + 24));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DoctorEntity entity, long rowId) {
        // The insert's row id is ignored and the caller-supplied id is returned, because the key
        // is the ID text column, not the SQLite row id.
        return entity.getId();
    }
    
    @Override
    public String getKey(DoctorEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DoctorEntity entity) {
        // An entity whose id is null counts as having no key; this method needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
