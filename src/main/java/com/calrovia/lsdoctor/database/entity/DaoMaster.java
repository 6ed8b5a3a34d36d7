/*
 * Sets up the schema for nine entity DAOs at schema version 6. The static helpers create or drop
 * every table in one fixed order, and the constructor registers each DAO class with the base
 * master under that version. newSession builds DaoSession objects from the registered configs.
 * OpenHelper creates all tables in onCreate, while DevOpenHelper answers any upgrade by dropping
 * every table and recreating it, so stored rows are lost. newDevSession chains these steps: it
 * opens a writable database through DevOpenHelper, wraps it in a master and returns a session.
 */
package com.calrovia.lsdoctor.database.entity;

import android.content.Context;
import android.util.Log;

import com.calrovia.foundation.sqliteaccess.AbstractDaoMaster;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.database.DatabaseOpenHelper;
import com.calrovia.foundation.sqliteaccess.database.StandardDatabase;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value goes to the base master and to every OpenHelper constructor, so the master
     * and the helpers always agree on which version the schema is.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table, and the flag is passed unchanged to all nine; onCreate
        // passes false.
        AssistantEntityDao.createTable(db, ifNotExists);
        DoctorTeamMemberEntityDao.createTable(db, ifNotExists);
        FollowupItemEntityDao.createTable(db, ifNotExists);
        PatientQrCodeEntityDao.createTable(db, ifNotExists);
        QuickFeedbackEntityDao.createTable(db, ifNotExists);
        PushMessageEntryDao.createTable(db, ifNotExists);
        DoctorEntityDao.createTable(db, ifNotExists);
        DoctorTeamIntroEntityDao.createTable(db, ifNotExists);
        PatientEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper calls this with true, so an upgrade can still proceed past a table that is
        // not there.
        AssistantEntityDao.dropTable(db, ifExists);
        DoctorTeamMemberEntityDao.dropTable(db, ifExists);
        FollowupItemEntityDao.dropTable(db, ifExists);
        PatientQrCodeEntityDao.dropTable(db, ifExists);
        QuickFeedbackEntityDao.dropTable(db, ifExists);
        PushMessageEntryDao.dropTable(db, ifExists);
        DoctorEntityDao.dropTable(db, ifExists);
        DoctorTeamIntroEntityDao.dropTable(db, ifExists);
        PatientEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // DevOpenHelper is used here, so opening a database whose stored version differs reaches
        // its onUpgrade, which drops every table.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps the raw WCDB database in StandardDatabase, so the rest of the master only deals with
     * the Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * DaoSession looks up each of these nine DAO classes in daoConfigMap and clones the entry. A
     * class removed here but still named there leaves a null for the session constructor to
     * dereference.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AssistantEntityDao.class);
        registerDaoClass(DoctorTeamMemberEntityDao.class);
        registerDaoClass(FollowupItemEntityDao.class);
        registerDaoClass(PatientQrCodeEntityDao.class);
        registerDaoClass(QuickFeedbackEntityDao.class);
        registerDaoClass(PushMessageEntryDao.class);
        registerDaoClass(DoctorEntityDao.class);
        registerDaoClass(DoctorTeamIntroEntityDao.class);
        registerDaoClass(PatientEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity scope; the overload below lets the caller choose
        // another IdentityScopeType.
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

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate is the step that builds the schema, so none of these
            // tables should exist yet.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are only logged. Every change, for example from 5 to 6,
            // drops all nine tables with ifExists true, and onCreate then rebuilds them empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
