/*
 * Rebuilds USER under a new layout by copying into USER2, dropping the old table and renaming
 * USER2 back. It then indexes post on USER_ID and adds a USERNAME column to user. Each statement
 * goes through the NBS wrapper when db is also an Android SQLiteDatabase, and through execSQL
 * otherwise.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.wcdb.database.SQLiteDatabase;

public class DBMigrationHelper0 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // USER2 adds WAIST, which the copy below does not fill, so every copied row takes its
        // default 0.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("CREATE TABLE \"USER2\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"BIRTHDAY\" INTEGER,\"MOBILE\" TEXT,\"SEX\" INTEGER NOT NULL ,\"HEIGHT\" INTEGER NOT NULL ,\"WEIGHT\" REAL NOT NULL ,\"WAIST\" REAL NOT NULL DEFAULT 0);");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "CREATE TABLE \"USER2\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"BIRTHDAY\" INTEGER,\"MOBILE\" TEXT,\"SEX\" INTEGER NOT NULL ,\"HEIGHT\" INTEGER NOT NULL ,\"WEIGHT\" REAL NOT NULL ,\"WAIST\" REAL NOT NULL DEFAULT 0);");
        }
        // The copy must run before USER is dropped, and the seven listed columns must already
        // exist in USER or the statement fails.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("INSERT INTO USER2 (ID, NAME, BIRTHDAY, MOBILE, SEX,  HEIGHT, WEIGHT)   SELECT ID, NAME, BIRTHDAY, MOBILE, SEX,  HEIGHT, WEIGHT FROM USER;");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
                    "INSERT INTO USER2 (ID, NAME, BIRTHDAY, MOBILE, SEX,  HEIGHT, WEIGHT)   SELECT ID, NAME, BIRTHDAY, MOBILE, SEX,  HEIGHT, WEIGHT FROM USER;");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("DROP TABLE USER");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE USER");
        }
        // The rename needs the drop first, since the name USER must be free.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE USER2 RENAME TO USER");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE USER2 RENAME TO USER");
        }
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("CREATE INDEX IDX_post_USER_ID ON post (USER_ID);");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE INDEX IDX_post_USER_ID ON post (USER_ID);");
        }
        // SQLite table names ignore case, so user here is the USER table rebuilt above.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL("ALTER TABLE user ADD COLUMN USERNAME TEXT");
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE user ADD COLUMN USERNAME TEXT");
        }
    }
}
