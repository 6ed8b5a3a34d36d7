/*
 * Generic base for the table helpers: it wraps one DAO whose primary key is a String and offers
 * load, raw query, query-builder, save and delete operations on it. Subclasses pass their DAO once
 * through the constructor and add domain conversions on top. Saves are insert-or-replace, so
 * saving an entity with an existing key overwrites that row.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.query.QueryBuilder;
import com.calrovia.foundation.sqliteaccess.query.WhereCondition;

import java.util.List;

public abstract class DatabaseHelper<T, S extends AbstractDao<T, String>> {

    /**
     * Shared with subclasses, which use it directly for raw SQL and the table name.
     */
    protected S dbDao;

    protected DatabaseHelper(S dao) {
        this.dbDao = dao;
    }

    public T loadData(String key) {
        return dbDao.load(key);
    }

    public List<T> loadAllData() {
        return dbDao.loadAll();
    }

    /**
     * where is a raw SQL fragment that the DAO appends to its select; each ? is bound from params
     * in order.
     */
    public List<T> queryData(String where, String... params) {
        return dbDao.queryRaw(where, params);
    }

    protected QueryBuilder<T> buildQuery(WhereCondition cond, WhereCondition... condMore) {
        return dbDao.queryBuilder().where(cond, condMore);
    }

    protected QueryBuilder<T> buildQuery() {
        return dbDao.queryBuilder();
    }

    public long saveData(T entity) {
        return dbDao.insertOrReplace(entity);
    }

    public void saveData(List<T> datas) {
        // An empty list returns before any transaction is opened.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        dbDao.insertOrReplaceInTx(datas);
    }

    public void deleteAllData() {
        dbDao.deleteAll();
    }

    public void deleteData(String key) {
        dbDao.deleteByKey(key);
    }

    public void deleteDataByKeys(List<String> keys) {
        dbDao.deleteByKeyInTx(keys);
    }

    public void deleteData(T entity) {
        dbDao.delete(entity);
    }

    public void deleteData(List<T> data) {
        // Same early return as in saveData, so an empty list opens no delete transaction.
        if (data == null || data.isEmpty()) {
            return;
        }
        dbDao.deleteInTx(data);
    }
}
