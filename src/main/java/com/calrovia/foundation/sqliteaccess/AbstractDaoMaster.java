/*
 * Base class for a schema's master. A subclass registers each DAO class once, which builds that
 * DAO's DaoConfig against the one shared Database. Its newSession implementations then hand the
 * collected configs to a session.
 */
package com.calrovia.foundation.sqliteaccess;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the schema version of a database and the table config of each DAO class; makes sessions.
 */
public abstract class AbstractDaoMaster {
    protected final Database db;
    protected final int schemaVersion;
    protected final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;

    public AbstractDaoMaster(Database db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
        this.daoConfigMap = new HashMap<>();
    }

    protected void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        // Registering the same class again replaces its config. The DaoConfig constructor reads
        // the table by reflection, so a malformed DAO class fails here.
        daoConfigMap.put(daoClass, new DaoConfig(db, daoClass));
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public Database getDatabase() {
        return db;
    }

    public abstract AbstractDaoSession newSession();

    public abstract AbstractDaoSession newSession(IdentityScopeType type);
}
