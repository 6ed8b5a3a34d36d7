/*
 * Opens the database through DaoMaster.OpenHelper and, when the schema version rises, runs one
 * migration class per version step, loaded by reflection and applied in ascending order.
 */
package com.calrovia.lsdoctor.database.upgrade;

import android.content.Context;

import com.calrovia.lsdoctor.database.entity.DaoMaster;
import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * Upgrade Helper
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 升级数据表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // i is declared outside the loop so that the catch block can report the step that failed;
        // no later steps run after a failure.
        int i = oldVersion;
        try {
            // Runs DBMigrationHelper<version> for every step between the two versions
            for (; i < newVersion; i++) {
                // For oldVersion 3 and newVersion 5 this loads DBMigrationHelper3 and then
                // DBMigrationHelper4, and each must extend AbstractMigrateHelper and have a
                // no-argument constructor.
                String className = "com.calrovia.lsdoctor.database.upgrade.DBMigrationHelper" + i;
                Class dbMigrateClass = Class.forName(className);
                Object dbMigrateClassObject = dbMigrateClass.newInstance();
                AbstractMigrateHelper dbMigrateHelper = (AbstractMigrateHelper) dbMigrateClassObject;
                if (dbMigrateHelper != null) {
                    dbMigrateHelper.onUpgrade(db);
                }
            }
        } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException e) {
            LogHelper.logDefaultVerbose("Could not migrate from schema from schema: " + i + " to " + (i + 1));
            e.printStackTrace();
        }

    }


}
