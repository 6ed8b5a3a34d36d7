/*
 * Records an analytics event by handing its id to the shared report manager, with no extra data.
 */
package com.calrovia.lsdoctor.lsframework.report;

import com.calrovia.businesslogic.lsreport.manager.LSEventReportManager;

public class ReportHelper {

    public static final void reportEvent(String eventId) {
        LSEventReportManager.getInstance().addReportEvent(eventId, null);
    }
}
