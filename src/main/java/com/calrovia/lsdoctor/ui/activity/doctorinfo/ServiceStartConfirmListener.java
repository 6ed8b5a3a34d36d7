/*
 * Confirm handler for the service start dialog.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

class ServiceStartConfirmListener implements DialogInterface.OnClickListener {

    final DoctorServiceStartActivity activity;

    ServiceStartConfirmListener(DoctorServiceStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The current dialog is dismissed before submitService, so the submit runs with that
        // dialog already closed.
        DialogHelper.dismissCurrent();
        activity.submitService();
    }
}
