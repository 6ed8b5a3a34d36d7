/*
 * Policy asked, with the current stored row count, whether to upload now.
 */
package com.calrovia.businesslogic.lsreport.manager;

public interface EventReportCaseCache {
    /**
     * @param reportCount 缓存中的总数
     */
    boolean isUploadReport(long reportCount);
}
