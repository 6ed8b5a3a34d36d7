/*
 * Creates three tables, PATIENT_ENTITY, DOCTOR_TEAM_INTRO and DOCTOR_TEAM_MEMBER, each from a SQL
 * string built in its own private method. Each string runs through the NBS wrapper when db is also
 * an Android SQLiteDatabase, and through execSQL otherwise. All three use IF NOT EXISTS, so an
 * existing table keeps its current layout and the step can run again without error.
 * LogHelper.logError records a marker at the start and after each table.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.calrovia.lsdoctor.log.LogHelper;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * <pre>
 * 创建患者表、医生团队介绍表、以及团队成员表
 * </pre>
 */
public class DBMigrationHelper3 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper3 onUpgrade() ---1");

        // No statement refers to another table, so the call order only decides the order of the
        // log markers and which tables exist if a later call throws.
        createPatientTable(db);
        createDoctorTeamIntroTable(db);
        createDoctorTeamMemberTable(db);
    }

    private void createDoctorTeamMemberTable(SQLiteDatabase db) {
        String tableName = "DOCTOR_TEAM_MEMBER";
        // The trailing numbers count column positions with ID as 1, giving 11 columns.
        // CERTIFICATION_STATUS, INVITATION_CODE and DELETED are NOT NULL with no default, so every
        // insert must supply them.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TEAM_ID\" TEXT," +//2
                "\"NAME\" TEXT," + //3
                "\"SEX\" TEXT," +  //4
                "\"MOBILE\" TEXT," +   //5
                "\"HEADIMGURL\" TEXT," +  //6
                "\"CERTIFICATION_STATUS\" INTEGER NOT NULL ," +  //7
                "\"INVITATION_CODE\" INTEGER NOT NULL ," +  //8
                "\"TOKEN\" TEXT," +  //9
                "\"DELETED\" INTEGER NOT NULL ," +  //10
                "\"TITLE\" TEXT" + ");"; //11
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
        }
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper3 createDoctorTeamMemberTable() end");
    }

    private void createDoctorTeamIntroTable(SQLiteDatabase db) {
        String tableName = "DOCTOR_TEAM_INTRO";
        // This table has thirteen columns. PUBLISH_STATUS and CREATE_TIME are NOT NULL without a
        // default, so inserts must give both.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +//2
                "\"PICTURE\" TEXT," +//3
                "\"ORGAN_ID\" TEXT," +//4
                "\"PUBLISH_STATUS\" INTEGER NOT NULL ," + //5
                "\"PROVINCE_ID\" TEXT," +//6
                "\"CITY_ID\" TEXT," +//7
                "\"DISTRICT_ID\" TEXT," +//8
                "\"BRIEF\" TEXT," +//9
                "\"CREATE_TIME\" INTEGER NOT NULL ," +//10
                "\"QRCODE_TICKET\" TEXT," +//11
                "\"QRCODE_URL\" TEXT," +//12
                "\"FINISH_SERVER_QRCODE_URL\" TEXT" + ");";//13
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
        }
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper3 createDoctorTeamIntroTable() end");
    }

    private void createPatientTable(SQLiteDatabase db) {
        String tableName = "PATIENT_ENTITY";
        // This table has twenty-nine columns. The position comments stop at 26, after which
        // HOSPITALIZED_NOTICE_STATE, PATIENT_SOURCE_TYPE and DOCTOR_TEAM_ID take positions 27 to
        // 29. The NOT NULL numeric columns have no default, so an insert that omits any of them
        // fails.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +//2
                "\"NAME\" TEXT," +//3
                "\"SEX\" INTEGER NOT NULL ," +//4
                "\"BIRTHDAY\" INTEGER," + //5
                "\"ID_NO\" TEXT," +//6
                "\"PHONE\" TEXT," +//7
                "\"ADDRESS\" TEXT," +//8
                "\"HEAD_IMGURL\" TEXT," +//9
                "\"HEIGHT\" REAL NOT NULL ," +//10
                "\"WEIGHT\" REAL NOT NULL ," +//11
                "\"WAISTLINE\" REAL NOT NULL ," +//12
                "\"AREA_ID\" TEXT," +//13
                "\"AREA\" TEXT," +//14
                "\"REMARK\" TEXT," +//15
                "\"SICK_TYPE\" INTEGER NOT NULL ," +//16
                "\"BP_TYPE\" INTEGER NOT NULL ," +//17
                "\"CARDIOVASCULAR_RISK_FACTORS_STR\" TEXT," +//18
                "\"PATIENT_TYPE\" INTEGER NOT NULL ," +//19
                "\"ACCID\" TEXT," +//20
                "\"TID\" TEXT," +//21
                "\"ASSISTANT_ID_STR\" TEXT," +//22
                "\"QR_CODE_URL\" TEXT," +//23
                "\"LAST_SERVICE_BEGIN_TIME\" INTEGER NOT NULL ," +//24
                "\"LAST_SERVICE_END_TIME\" INTEGER NOT NULL ," +//25
                "\"LAST_SERVICE_ORDER_ID\" INTEGER NOT NULL ," +//26
                "\"HOSPITALIZED_NOTICE_STATE\" INTEGER NOT NULL ," +
                "\"PATIENT_SOURCE_TYPE\" INTEGER NOT NULL ," +
                "\"DOCTOR_TEAM_ID\" TEXT" + ");";
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
        }
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper3 createPatientTable() end");
    }
}
