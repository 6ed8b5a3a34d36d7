/*
 * Maps entity classes to the DAO instances a subclass session registers, so callers can find the
 * DAO for an entity. All of these DAOs share the session's Database.
 */
package com.calrovia.foundation.sqliteaccess;

import com.calrovia.foundation.sqliteaccess.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * The DAOs of one database, by the entity class each one stores.
 */
public class AbstractDaoSession {
    private final Database db;
    private final Map<Class<?>, AbstractDao<?, ?>> entityToDao = new HashMap<>();

    public AbstractDaoSession(Database db) {
        this.db = db;
    }

    protected <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        entityToDao.put(entityClass, dao);
    }

    public AbstractDao<?, ?> getDao(Class<?> entityClass) {
        AbstractDao<?, ?> dao = entityToDao.get(entityClass);
        // An unregistered class throws instead of returning null.
        if (dao == null) {
            throw new IllegalArgumentException("No DAO registered for " + entityClass);
        }
        return dao;
    }

    public Database getDatabase() {
        return db;
    }
}
