/*
 * Creates the QUICK_FEEDBACK table if it is absent and adds the TeamDoctorType column to DOCTOR
 * through addColumn, which skips a column that already exists.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.calrovia.lsdoctor.database.entity.DoctorEntityDao;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * <pre>
 * 修改DoctorEntity，新增有团队医生类型
 * 创建医生快捷回复语
 * </pre>
 */
public class DBMigrationHelper2 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"QUICK_FEEDBACK\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"DOCTOR_ID\" TEXT,\"WORD\" TEXT,\"SORT\" INTEGER NOT NULL );");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "CREATE TABLE IF NOT EXISTS \"QUICK_FEEDBACK\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"DOCTOR_ID\" TEXT,\"WORD\" TEXT,\"SORT\" INTEGER NOT NULL );");
        }

        // The column name comes from the DAO property so it matches the entity mapping; int.class
        // with 0 builds ADD COLUMN name int DEFAULT 0.
        addColumn(db, "DOCTOR", DoctorEntityDao.Properties.TeamDoctorType.columnName, int.class, 0);
    }


}
