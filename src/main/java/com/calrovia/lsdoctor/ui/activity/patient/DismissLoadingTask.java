/*
 * Runnable that dismisses whatever dialog DialogHelper currently shows. run does not use the
 * stored activity.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

// 隐藏等待框
class DismissLoadingTask implements Runnable {

    final PatientInfoActivity activity;

    DismissLoadingTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.dismissCurrent();
    }
}
