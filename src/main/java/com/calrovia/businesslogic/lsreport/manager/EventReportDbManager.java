/*
 * Thin wrapper over the generated EventReportDao that inserts rows, counts them, reads pending
 * ones and deletes a batch in one transaction.
 */
package com.calrovia.businesslogic.lsreport.manager;

import com.calrovia.businesslogic.lsreport.dao.EventReportDao;
import com.calrovia.businesslogic.lsreport.module.EventReport;

import java.util.List;

public class EventReportDbManager {

    private EventReportDao mReportDao;

    public EventReportDbManager(EventReportDao dao) {
        mReportDao = dao;
    }

    public void addReport(EventReport report) {
    	mReportDao.insert(report);
    }

    public long getReportCount() {
        // Counts every row, whatever its IsUpload value.
        return mReportDao.queryBuilder().buildCount().count();
    }

    public List<EventReport> getNotUploadReport(long limit) {
    	if (limit > 0) {
			// A positive limit caps the result; zero or less returns all rows with IsUpload 0.
			return mReportDao.queryBuilder().where(EventReportDao.Properties.IsUpload.eq(0)).limit((int)limit).build().list();
		}else{
			return mReportDao.queryBuilder().where(EventReportDao.Properties.IsUpload.eq(0)).build().list();
		}
		
    }

    public void delectReport(List<EventReport> ids) {
        mReportDao.deleteInTx(ids);
    }

}
