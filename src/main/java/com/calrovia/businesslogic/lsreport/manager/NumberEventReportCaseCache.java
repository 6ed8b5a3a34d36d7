/*
 * Decides from the total row count and the stored MULTIPLE failure count whether
 * LSEventReportManager should upload after an insert; fewer than 30 rows never uploads.
 */
package com.calrovia.businesslogic.lsreport.manager;

import com.calrovia.foundation.storage.SharedPrefsStore;

public class NumberEventReportCaseCache implements EventReportCaseCache {

    private long reportCount = 0;
    private long multiple = 0;
    private int updateCount = 0;

    @Override
    public boolean isUploadReport(long reportCount) {

        this.reportCount = reportCount;
        final SharedPrefsStore a_ = SharedPrefsStore.getInstance();
        multiple = a_.getLong("MULTIPLE", 0L);
        int countInt = (int)this.reportCount;
        // Example: with MULTIPLE 2, 90 rows gives 3 and uploads, while 60 rows gives 2 and waits;
        // with MULTIPLE 0, any count from 30 up uploads.
        int multipleI = countInt/30;
        if (countInt >= 30){
            if (multiple == 0 && multipleI == 10){
                updateCount = 0;
            }else if (multiple > 0){
                if (multipleI >= 10) {
                    updateCount = 300;
                } else if (multipleI > 0 && multipleI <= 9) {
                    if (multipleI > multiple){
                        updateCount = multipleI*30;
                    }else {
                        return false;
                    }
                } else {
                    return false;
                }
            }else {
                updateCount = 30;
            }
        }else {
            return false;
        }
        
        return true;
    }
}
