/*
 * Ties the event report store to the DAO layer. Building a master over an opened database
 * registers the table config of EventReportDao, and newSession hands the configs and a scope type
 * to a DaoSession. The nested helpers create the table on first open and rebuild it on a version
 * change. SCHEMA_VERSION is what the helper passes to the open helper, so raising it makes
 * existing databases go through onUpgrade.
 */
package com.calrovia.businesslogic.lsreport.dao;

import android.content.Context;
import android.util.Log;

import com.calrovia.foundation.sqliteaccess.AbstractDaoMaster;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.database.DatabaseOpenHelper;
import com.calrovia.foundation.sqliteaccess.database.StandardDatabase;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * Master of the event report store (schema version 1): knows its one DAO.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EventReportDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventReportDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a WCDB database so the rest of the class only deals with the Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the DaoConfig by reflection, so EventReportDao must expose a public
        // static TABLENAME and a nested Properties class, or this constructor throws.
        registerDaoClass(EventReportDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session caches loaded objects by key, so repeated loads of one key give the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade: the stored events are only a buffer until they are reported. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored event row is lost here: the table is dropped with ifExists true and
            // then rebuilt through onCreate, in that order.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
