/*
 * Base for database upgrade steps: each subclass puts its SQL in onUpgrade, and the static helpers
 * let a step add a column only when it is missing. addColumn first asks isColumnExist, then builds
 * an ALTER TABLE statement from a Java type and a default value.
 */
package com.calrovia.lsdoctor.database.upgrade;

import android.database.Cursor;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * 数据库迁移助手
 */
public abstract class AbstractMigrateHelper {

    public abstract void onUpgrade(SQLiteDatabase db);


    /**
     * 添加表字段
     */
    public static void addColumn(SQLiteDatabase db, String tableName, String columnName, Class<?> type, Object defaultValue) {
        // Skipping an existing column makes repeated calls harmless; a missing table also reads as
        // absent, so the ALTER then fails and ends in the catch below.
        if (!isColumnExist(db, tableName, columnName)) {

            // The declared type is the simple class name: int.class with default 0 gives ADD
            // COLUMN X int DEFAULT 0, and only String defaults are single-quoted.
            String columnType = type.getSimpleName();
            try {
                if (String.class.getSimpleName().equals(columnType)) {
                    String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType + " DEFAULT '" + defaultValue + "'";
                    // The statement goes through the NBS wrapper only when db is also an Android
                    // SQLiteDatabase; otherwise execSQL runs directly.
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL(sql);
                    } else {
                        NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
                    }
                } else {
                    String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType + " DEFAULT " + defaultValue;
                    if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
                        db.execSQL(sql);
                    } else {
                        NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and swallowed, so the caller goes on with its next
                // statement.
                Log.i("ABEN", "DatabaseUtil addColumn default e = " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查字段是否存在
     */
    public static boolean isColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        if (db != null) {
            Cursor cursor = null;
            try {
                // LIMIT 0 returns no rows but still exposes the column names; a null db or any
                // error, including a missing table, leaves result false.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                result = cursor != null && cursor.getColumnIndex(columnName) != -1;
            } catch (Exception e) {
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return result;
    }
}
