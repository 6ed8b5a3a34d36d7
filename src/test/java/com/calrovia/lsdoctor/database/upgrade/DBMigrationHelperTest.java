/*
 * Builds a database at schema version 1 holding one DOCTOR row and runs the migration helpers on
 * it. DBMigrationHelper1 must rebuild DOCTOR with a QRCODE_URL column without losing the row and
 * must create PATIENT_QR_CODE, and AbstractMigrateHelper.addColumn must fill old rows with the
 * given default. Each test opens the file through openVersion1 and checks the outcome with plain
 * SQL and isColumnExist.
 */
package com.calrovia.lsdoctor.database.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DBMigrationHelperTest {

    /** A database file holding the DOCTOR table as schema version 1 had it, with one doctor in it. */
    private static SQLiteDatabase openVersion1() {
        // Version 1 with an empty onUpgrade: on a new file only onCreate runs, which creates and
        // fills the table.
        return new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "doctor-v1.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"DOCTOR\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"UPDATED\" INTEGER NOT NULL ,\"CREATED\" INTEGER NOT NULL ,\"DELETED\" INTEGER NOT NULL ,\"NAME\" TEXT,\"SEX\" INTEGER NOT NULL ,\"MOBILE\" TEXT,\"HEADIMGURL\" TEXT,\"BIRTHDAY\" INTEGER,\"HOSPITAL_ID\" TEXT,\"HOSPITAL_NAME\" TEXT,\"DEPARTMENTS\" TEXT,\"TITLE_ID\" TEXT,\"TITLE\" TEXT,\"LICENSE_NUM\" TEXT,\"EMAIL\" TEXT,\"INTRODUCTION\" TEXT,\"QRCODE\" TEXT,\"CERTIFICATION_STATUS\" INTEGER NOT NULL ,\"INVITATION_CODE\" TEXT,\"TOKEN\" TEXT,\"ACCID\" TEXT);");
                // Values bind by position to the 22 columns of the CREATE statement, so the two
                // lists must stay in the same order.
                db.execSQL("INSERT INTO DOCTOR VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                        "d1", 200L, 100L, 0, "Dr. Wang", 1, "13800000000", "http://img/1", null, "h1", "City Hospital",
                        "[]", "t1", "Chief", "L-9", "w@example.com", "intro", "qr", 2, "INV42", "tok", "acc1"});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    @Test
    public void step1RebuildsDoctorWithQrCodeUrlKeepingItsRowsAndAddsPatientQrCodes() {
        SQLiteDatabase db = openVersion1();

        // Runs the step directly on the open database, outside any open-helper upgrade.
        new DBMigrationHelper1().onUpgrade(db);

        // Checks that text, integer and last columns survived the rebuild and that the new
        // QRCODE_URL exists, empty for the old row.
        Cursor doctor = db.rawQuery("SELECT NAME, HOSPITAL_NAME, CERTIFICATION_STATUS, ACCID, QRCODE_URL FROM DOCTOR WHERE ID = ?", new String[]{"d1"});
        assertTrue(doctor.moveToFirst());
        assertEquals("Dr. Wang", doctor.getString(0));
        assertEquals("City Hospital", doctor.getString(1));
        assertEquals(2, doctor.getInt(2));
        assertEquals("acc1", doctor.getString(3));
        assertTrue(doctor.isNull(4));
        doctor.close();

        // Inserting into all three named columns fails unless the new table has them.
        db.execSQL("INSERT INTO PATIENT_QR_CODE (ID, QRCODE_URL, EXPIRE_SECONDS) VALUES (?, ?, ?)", new Object[]{"p1", "http://qr", 5L});
        assertTrue(AbstractMigrateHelper.isColumnExist(db, "PATIENT_QR_CODE", "EXPIRE_SECONDS"));
    }

    @Test
    public void addColumnGivesOldRowsTheDefaultOfItsType() {
        SQLiteDatabase db = openVersion1();
        assertFalse(AbstractMigrateHelper.isColumnExist(db, "DOCTOR", "TEAM_DOCTOR_TYPE"));
        // A table that does not exist reports false rather than throwing.
        assertFalse(AbstractMigrateHelper.isColumnExist(db, "NO_SUCH_TABLE", "ID"));

        // Each column gets its type and default: int.class with 0, then String.class with "none".
        AbstractMigrateHelper.addColumn(db, "DOCTOR", "TEAM_DOCTOR_TYPE", int.class, 0);
        AbstractMigrateHelper.addColumn(db, "DOCTOR", "NOTE", String.class, "none");

        Cursor cursor = db.rawQuery("SELECT TEAM_DOCTOR_TYPE, NOTE FROM DOCTOR WHERE ID = ?", new String[]{"d1"});
        assertTrue(cursor.moveToFirst());
        // The pre-existing row takes the defaults.
        assertEquals(0, cursor.getInt(0));
        assertEquals("none", cursor.getString(1));
        cursor.close();
    }
}
