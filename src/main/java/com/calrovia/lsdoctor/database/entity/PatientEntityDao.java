/*
 * Maps PatientEntity to the PATIENT_ENTITY SQLite table for AbstractDao. Each of the thirty-two
 * Properties ordinals fixes three positions at once: the column's place in createTable, its
 * statement parameter (ordinal plus one) in bindValues, and its cursor column (offset plus
 * ordinal) in readEntity. Writing converts Date to milliseconds, float to double and boolean to 1
 * or 0, and reading reverses each conversion. Strings and the Date map to NULL when absent. The
 * base class calls these hooks, and the key is the string id, not the SQLite rowid.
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
 * DAO for the PATIENT_ENTITY table, keyed by the string ID column.
 */
public class PatientEntityDao extends AbstractDao<PatientEntity, String> {

    /**
     * Matches the quoted literal that createTable and dropTable repeat instead of using this
     * constant.
     */
    public static final String TABLENAME = "PATIENT_ENTITY";

    /**
     * Properties of entity PatientEntity.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Ordinals 0 to 31 are dense and must stay so,
         * since they double as cursor column positions.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        /**
         * Declared as java.util.Date but held in an INTEGER column as epoch milliseconds.
         */
        public final static Property Birthday = new Property(4, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property IdNO = new Property(5, String.class, "idNO", false, "ID_NO");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property HeadImgurl = new Property(8, String.class, "headImgurl", false, "HEAD_IMGURL");
        /**
         * Float properties map to REAL columns and are bound with bindDouble.
         */
        public final static Property Height = new Property(9, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, float.class, "weight", false, "WEIGHT");
        public final static Property Waistline = new Property(11, float.class, "waistline", false, "WAISTLINE");
        public final static Property AreaId = new Property(12, String.class, "areaId", false, "AREA_ID");
        public final static Property Area = new Property(13, String.class, "area", false, "AREA");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property SickType = new Property(15, int.class, "sickType", false, "SICK_TYPE");
        public final static Property BpType = new Property(16, int.class, "bpType", false, "BP_TYPE");
        public final static Property CardiovascularRiskFactorsStr = new Property(17, String.class, "cardiovascularRiskFactorsStr", false, "CARDIOVASCULAR_RISK_FACTORS_STR");
        public final static Property PatientType = new Property(18, int.class, "patientType", false, "PATIENT_TYPE");
        public final static Property Accid = new Property(19, String.class, "accid", false, "ACCID");
        public final static Property Tid = new Property(20, String.class, "tid", false, "TID");
        public final static Property AssistantIdStr = new Property(21, String.class, "assistantIdStr", false, "ASSISTANT_ID_STR");
        public final static Property QrCodeUrl = new Property(22, String.class, "qrCodeUrl", false, "QR_CODE_URL");
        public final static Property LastServiceBeginTime = new Property(23, long.class, "lastServiceBeginTime", false, "LAST_SERVICE_BEGIN_TIME");
        public final static Property LastServiceEndTime = new Property(24, long.class, "lastServiceEndTime", false, "LAST_SERVICE_END_TIME");
        public final static Property LastServiceOrderId = new Property(25, long.class, "lastServiceOrderId", false, "LAST_SERVICE_ORDER_ID");
        public final static Property HospitalizedNoticeState = new Property(26, boolean.class, "hospitalizedNoticeState", false, "HOSPITALIZED_NOTICE_STATE");
        /**
         * The column name drops the m of the property name, so raw SQL must use
         * PATIENT_SOURCE_TYPE while code refers to MPatientSourceType.
         */
        public final static Property MPatientSourceType = new Property(27, int.class, "mPatientSourceType", false, "PATIENT_SOURCE_TYPE");
        public final static Property DoctorTeamId = new Property(28, String.class, "doctorTeamId", false, "DOCTOR_TEAM_ID");
        public final static Property InConsultService = new Property(29, boolean.class, "inConsultService", false, "IN_CONSULT_SERVICE");
        public final static Property Updated = new Property(30, long.class, "updated", false, "UPDATED");
        /**
         * Last ordinal, 31: it binds at parameter 32 and is read at offset + 31.
         */
        public final static Property RelationCreateTime = new Property(31, long.class, "relationCreateTime", false, "RELATION_CREATE_TIME");
    }

    public PatientEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true puts IF NOT EXISTS before the table name, so repeated setup leaves an
        // existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"PATIENT_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"SEX\" INTEGER NOT NULL," + // 3: sex
                "\"BIRTHDAY\" INTEGER," + // 4: birthday
                "\"ID_NO\" TEXT," + // 5: idNO
                "\"PHONE\" TEXT," + // 6: phone
                "\"ADDRESS\" TEXT," + // 7: address
                "\"HEAD_IMGURL\" TEXT," + // 8: headImgurl
                "\"HEIGHT\" REAL NOT NULL," + // 9: height
                "\"WEIGHT\" REAL NOT NULL," + // 10: weight
                "\"WAISTLINE\" REAL NOT NULL," + // 11: waistline
                "\"AREA_ID\" TEXT," + // 12: areaId
                "\"AREA\" TEXT," + // 13: area
                "\"REMARK\" TEXT," + // 14: remark
                "\"SICK_TYPE\" INTEGER NOT NULL," + // 15: sickType
                "\"BP_TYPE\" INTEGER NOT NULL," + // 16: bpType
                "\"CARDIOVASCULAR_RISK_FACTORS_STR\" TEXT," + // 17: cardiovascularRiskFactorsStr
                "\"PATIENT_TYPE\" INTEGER NOT NULL," + // 18: patientType
                "\"ACCID\" TEXT," + // 19: accid
                "\"TID\" TEXT," + // 20: tid
                "\"ASSISTANT_ID_STR\" TEXT," + // 21: assistantIdStr
                "\"QR_CODE_URL\" TEXT," + // 22: qrCodeUrl
                "\"LAST_SERVICE_BEGIN_TIME\" INTEGER NOT NULL," + // 23: lastServiceBeginTime
                "\"LAST_SERVICE_END_TIME\" INTEGER NOT NULL," + // 24: lastServiceEndTime
                "\"LAST_SERVICE_ORDER_ID\" INTEGER NOT NULL," + // 25: lastServiceOrderId
                "\"HOSPITALIZED_NOTICE_STATE\" INTEGER NOT NULL," + // 26: hospitalizedNoticeState
                "\"PATIENT_SOURCE_TYPE\" INTEGER NOT NULL," + // 27: mPatientSourceType
                "\"DOCTOR_TEAM_ID\" TEXT," + // 28: doctorTeamId
                "\"IN_CONSULT_SERVICE\" INTEGER NOT NULL," + // 29: inConsultService
                "\"UPDATED\" INTEGER NOT NULL," + // 30: updated
                "\"RELATION_CREATE_TIME\" INTEGER NOT NULL);"; // 31: relationCreateTime
        // An Android SQLiteDatabase is passed with the SQL to the instrumentation helper; other
        // Database implementations run execSQL directly. The cast to Object lets the type test
        // compile whatever the declared type of db.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_ENTITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatientEntity entity) {
        // All 32 parameters are reset to NULL first, because each nullable field below is bound
        // only when non-null. Without this, a reused statement would write the previous patient's
        // name or phone into a row whose values are null.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so an insert fails the ID column's NOT NULL
            // constraint.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // int fields are widened to long for bindLong, so sex, sickType, bpType and patientType
        // never bind NULL.
        stmt.bindLong(4, entity.getSex());

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            // The Date is written as its getTime milliseconds. A null birthday leaves parameter 5
            // NULL, the only nullable numeric column.
            stmt.bindLong(5, birthday.getTime());
        }

        String idNO = entity.getIdNO();
        if (idNO != null) {
            stmt.bindString(6, idNO);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String headImgurl = entity.getHeadImgurl();
        if (headImgurl != null) {
            stmt.bindString(9, headImgurl);
        }
        // Floats widen exactly to double, e.g. height 172.5f binds as 172.5.
        stmt.bindDouble(10, entity.getHeight());
        stmt.bindDouble(11, entity.getWeight());
        stmt.bindDouble(12, entity.getWaistline());

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(13, areaId);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(14, area);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        // Ordinal 15 binds at 16; every index here is its Properties ordinal plus one.
        stmt.bindLong(16, entity.getSickType());
        stmt.bindLong(17, entity.getBpType());

        String cardiovascularRiskFactorsStr = entity.getCardiovascularRiskFactorsStr();
        if (cardiovascularRiskFactorsStr != null) {
            stmt.bindString(18, cardiovascularRiskFactorsStr);
        }
        stmt.bindLong(19, entity.getPatientType());

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(20, accid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(21, tid);
        }

        String assistantIdStr = entity.getAssistantIdStr();
        if (assistantIdStr != null) {
            stmt.bindString(22, assistantIdStr);
        }

        String qrCodeUrl = entity.getQrCodeUrl();
        if (qrCodeUrl != null) {
            stmt.bindString(23, qrCodeUrl);
        }
        stmt.bindLong(24, entity.getLastServiceBeginTime());
        stmt.bindLong(25, entity.getLastServiceEndTime());
        stmt.bindLong(26, entity.getLastServiceOrderId());
        // The flag is written as 1L or 0L.
        stmt.bindLong(27, entity.getHospitalizedNoticeState() ? 1L: 0L);
        // The m-prefixed field, ordinal 27, binds at parameter 28 into PATIENT_SOURCE_TYPE.
        stmt.bindLong(28, entity.getMPatientSourceType());

        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(29, doctorTeamId);
        }
        // inConsultService, ordinal 29, is written as 1L or 0L at parameter 30.
        stmt.bindLong(30, entity.getInConsultService() ? 1L: 0L);
        stmt.bindLong(31, entity.getUpdated());
        // RELATION_CREATE_TIME, ordinal 31, is the 32nd and final parameter.
        stmt.bindLong(32, entity.getRelationCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatientEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSex());

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(5, birthday.getTime());
        }

        String idNO = entity.getIdNO();
        if (idNO != null) {
            stmt.bindString(6, idNO);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String headImgurl = entity.getHeadImgurl();
        if (headImgurl != null) {
            stmt.bindString(9, headImgurl);
        }
        stmt.bindDouble(10, entity.getHeight());
        stmt.bindDouble(11, entity.getWeight());
        stmt.bindDouble(12, entity.getWaistline());

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(13, areaId);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(14, area);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        stmt.bindLong(16, entity.getSickType());
        stmt.bindLong(17, entity.getBpType());

        String cardiovascularRiskFactorsStr = entity.getCardiovascularRiskFactorsStr();
        if (cardiovascularRiskFactorsStr != null) {
            stmt.bindString(18, cardiovascularRiskFactorsStr);
        }
        stmt.bindLong(19, entity.getPatientType());

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(20, accid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(21, tid);
        }

        String assistantIdStr = entity.getAssistantIdStr();
        if (assistantIdStr != null) {
            stmt.bindString(22, assistantIdStr);
        }

        String qrCodeUrl = entity.getQrCodeUrl();
        if (qrCodeUrl != null) {
            stmt.bindString(23, qrCodeUrl);
        }
        stmt.bindLong(24, entity.getLastServiceBeginTime());
        stmt.bindLong(25, entity.getLastServiceEndTime());
        stmt.bindLong(26, entity.getLastServiceOrderId());
        stmt.bindLong(27, entity.getHospitalizedNoticeState() ? 1L: 0L);
        stmt.bindLong(28, entity.getMPatientSourceType());

        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(29, doctorTeamId);
        }
        stmt.bindLong(30, entity.getInConsultService() ? 1L: 0L);
        stmt.bindLong(31, entity.getUpdated());
        stmt.bindLong(32, entity.getRelationCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a row whose ID is NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PatientEntity readEntity(Cursor cursor, int offset) {
        // Argument i reads cursor column offset + i, in constructor order; for example, phone
        // (ordinal 6) comes from column 6 with offset 0 and from column 11 with offset 5. NOT NULL
        // columns are read without an isNull test, while nullable ones, birthday included, turn
        // NULL into null. A present birthday becomes a new Date from the stored milliseconds, and
        // flags read through getShort are true for any nonzero value.
        PatientEntity entity = new PatientEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // birthday
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idNO
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headImgurl
            cursor.getFloat(offset + 9), // height
            cursor.getFloat(offset + 10), // weight
            cursor.getFloat(offset + 11), // waistline
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // areaId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // area
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.getInt(offset + 15), // sickType
            cursor.getInt(offset + 16), // bpType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cardiovascularRiskFactorsStr
            cursor.getInt(offset + 18), // patientType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // assistantIdStr
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // qrCodeUrl
            cursor.getLong(offset + 23), // lastServiceBeginTime
            cursor.getLong(offset + 24), // lastServiceEndTime
            cursor.getLong(offset + 25), // lastServiceOrderId
            cursor.getShort(offset + 26) != 0, // hospitalizedNoticeState
            cursor.getInt(offset + 27), // mPatientSourceType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // doctorTeamId
            cursor.getShort(offset + 29) != 0, // inConsultService
            cursor.getLong(offset + 30), // updated
            cursor.getLong(offset + 31) // relationCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatientEntity entity, int offset) {
        // Overwrites every field of the given entity in place, using the same offsets as the
        // constructing readEntity, so fields whose column is NULL are reset to null rather than
        // left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        // A non-null BIRTHDAY replaces the entity's Date with a new instance rather than changing
        // the old one.
        entity.setBirthday(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setIdNO(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeadImgurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getFloat narrows the stored double back, giving the exact float that was bound.
        entity.setHeight(cursor.getFloat(offset + 9));
        entity.setWeight(cursor.getFloat(offset + 10));
        entity.setWaistline(cursor.getFloat(offset + 11));
        entity.setAreaId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArea(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSickType(cursor.getInt(offset + 15));
        entity.setBpType(cursor.getInt(offset + 16));
        entity.setCardiovascularRiskFactorsStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPatientType(cursor.getInt(offset + 18));
        entity.setAccid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAssistantIdStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setQrCodeUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLastServiceBeginTime(cursor.getLong(offset + 23));
        entity.setLastServiceEndTime(cursor.getLong(offset + 24));
        entity.setLastServiceOrderId(cursor.getLong(offset + 25));
        // Nonzero reads as true, matching the 1 or 0 written by bindValues.
        entity.setHospitalizedNoticeState(cursor.getShort(offset + 26) != 0);
        // PATIENT_SOURCE_TYPE at offset + 27 fills the m-prefixed field.
        entity.setMPatientSourceType(cursor.getInt(offset + 27));
        entity.setDoctorTeamId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setInConsultService(cursor.getShort(offset + 29) != 0);
        entity.setUpdated(cursor.getLong(offset + 30));
        entity.setRelationCreateTime(cursor.getLong(offset + 31));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PatientEntity entity, long rowId) {
        // Returns the entity's own string id; the rowid assigned by SQLite is not used as a key.
        return entity.getId();
    }
    
    @Override
    public String getKey(PatientEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PatientEntity entity) {
        // Needs a non-null entity and reports a key only once the id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
