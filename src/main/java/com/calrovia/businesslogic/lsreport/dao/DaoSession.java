/*
 * Holds one configured DAO for EventReport entities over a database. The constructor clones the
 * shared EventReportDao config, gives the clone its own identity scope of the given type, builds
 * the DAO and registers it for EventReport.
 */
package com.calrovia.businesslogic.lsreport.dao;

import com.calrovia.businesslogic.lsreport.module.EventReport;
import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.AbstractDaoSession;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventReportDaoConfig;

    private final EventReportDao eventReportDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. A map without an EventReportDao entry throws NullPointerException here.
        eventReportDaoConfig = daoConfigMap.get(EventReportDao.class).clone();
        eventReportDaoConfig.initIdentityScope(type);

        eventReportDao = new EventReportDao(eventReportDaoConfig, this);

        registerDao(EventReport.class, eventReportDao);
    }

    public void clear() {
        eventReportDaoConfig.clearIdentityScope();
    }

    public EventReportDao getEventReportDao() {
        return eventReportDao;
    }



}
