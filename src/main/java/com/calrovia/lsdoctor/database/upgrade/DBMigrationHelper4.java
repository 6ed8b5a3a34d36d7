/*
 * Creates the PUSH_MESSAGE_ENTRY table if it is absent, with an AUTOINCREMENT _id key, and logs a
 * marker before and after.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.calrovia.lsdoctor.log.LogHelper;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * <pre>
 * 创建消息推送表
 * </pre>
 */
public class DBMigrationHelper4 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper4 onUpgrade() ---1");
        createPushMessageEntityTable(db);
    }

    /** 创建推送表*/
    private void createPushMessageEntityTable(SQLiteDatabase db) {
        String tableName = "PUSH_MESSAGE_ENTRY";
        // AUTOINCREMENT makes SQLite keep a sequence so _id values are not reused after deletes.
        // RECEIVE_TIME is NOT NULL with no default, so inserts must set it.
        String sql = "CREATE TABLE " +"IF NOT EXISTS "+ "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
                "\"MSG_ID\" TEXT," +
                "\"RECEIVE_TIME\" INTEGER NOT NULL ," +
                "\"EXTRA\" TEXT);";
        // Runs through the NBS wrapper when db is also an Android SQLiteDatabase, and through
        // execSQL otherwise.
        if(!((Object) db instanceof android.database.sqlite.SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase)(Object)db, sql);
        }
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper3 createDoctorTeamMemberTable() end");
    }
}
