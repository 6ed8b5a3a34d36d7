/*
 * Rebuilds DOCTOR into the DOCTOR_TEMP layout by creating DOCTOR_TEMP, copying the old rows,
 * dropping DOCTOR and renaming the copy. It then creates PATIENT_QR_CODE if that table is missing.
 * Each statement goes through the NBS wrapper when db is also an Android SQLiteDatabase, and
 * through execSQL otherwise.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

public class DBMigrationHelper1 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            // DOCTOR_TEMP has 23 columns, and QRCODE_URL is the only one the copy below does not
            // fill, so copied rows hold null there.
            db.execSQL("CREATE TABLE \"DOCTOR_TEMP\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"UPDATED\" INTEGER NOT NULL ,\"CREATED\" INTEGER NOT NULL ,\"DELETED\" INTEGER NOT NULL ,\"NAME\" TEXT,\"SEX\" INTEGER NOT NULL ,\"MOBILE\" TEXT,\"HEADIMGURL\" TEXT,\"BIRTHDAY\" INTEGER,\"HOSPITAL_ID\" TEXT,\"HOSPITAL_NAME\" TEXT,\"DEPARTMENTS\" TEXT,\"TITLE_ID\" TEXT,\"TITLE\" TEXT,\"LICENSE_NUM\" TEXT,\"EMAIL\" TEXT,\"INTRODUCTION\" TEXT,\"QRCODE\" TEXT,\"QRCODE_URL\" TEXT,\"CERTIFICATION_STATUS\" INTEGER NOT NULL ,\"INVITATION_CODE\" TEXT,\"TOKEN\" TEXT,\"ACCID\" TEXT);");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "CREATE TABLE \"DOCTOR_TEMP\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"UPDATED\" INTEGER NOT NULL ,\"CREATED\" INTEGER NOT NULL ,\"DELETED\" INTEGER NOT NULL ,\"NAME\" TEXT,\"SEX\" INTEGER NOT NULL ,\"MOBILE\" TEXT,\"HEADIMGURL\" TEXT,\"BIRTHDAY\" INTEGER,\"HOSPITAL_ID\" TEXT,\"HOSPITAL_NAME\" TEXT,\"DEPARTMENTS\" TEXT,\"TITLE_ID\" TEXT,\"TITLE\" TEXT,\"LICENSE_NUM\" TEXT,\"EMAIL\" TEXT,\"INTRODUCTION\" TEXT,\"QRCODE\" TEXT,\"QRCODE_URL\" TEXT,\"CERTIFICATION_STATUS\" INTEGER NOT NULL ,\"INVITATION_CODE\" TEXT,\"TOKEN\" TEXT,\"ACCID\" TEXT);");
        }
        // SELECT * maps by position, so DOCTOR must have exactly the 22 listed columns in this
        // order; a different count makes the insert fail, and a different order puts values in the
        // wrong columns.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("INSERT INTO DOCTOR_TEMP(ID,UPDATED,CREATED,DELETED,NAME,SEX,MOBILE,HEADIMGURL,BIRTHDAY,HOSPITAL_ID,HOSPITAL_NAME,DEPARTMENTS,TITLE_ID,TITLE,LICENSE_NUM,EMAIL,INTRODUCTION,QRCODE,CERTIFICATION_STATUS,INVITATION_CODE,TOKEN,ACCID)    SELECT * FROM DOCTOR;");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "INSERT INTO DOCTOR_TEMP(ID,UPDATED,CREATED,DELETED,NAME,SEX,MOBILE,HEADIMGURL,BIRTHDAY,HOSPITAL_ID,HOSPITAL_NAME,DEPARTMENTS,TITLE_ID,TITLE,LICENSE_NUM,EMAIL,INTRODUCTION,QRCODE,CERTIFICATION_STATUS,INVITATION_CODE,TOKEN,ACCID)    SELECT * FROM DOCTOR;");
        }
        // Dropping only after the copy keeps the rows, and the rename that follows needs the name
        // DOCTOR to be free.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("DROP TABLE DOCTOR");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE DOCTOR");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE DOCTOR_TEMP RENAME TO DOCTOR");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE DOCTOR_TEMP RENAME TO DOCTOR");
        }
        // IF NOT EXISTS leaves an existing PATIENT_QR_CODE untouched, so this statement does not
        // fail when that table is already there.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("CREATE TABLE  IF NOT EXISTS \"PATIENT_QR_CODE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"QRCODE_URL\" TEXT,\"EXPIRE_SECONDS\" INTEGER NOT NULL );");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "CREATE TABLE  IF NOT EXISTS \"PATIENT_QR_CODE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"QRCODE_URL\" TEXT,\"EXPIRE_SECONDS\" INTEGER NOT NULL );");
        }
    }
}
