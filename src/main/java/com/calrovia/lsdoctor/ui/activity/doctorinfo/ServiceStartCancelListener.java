/*
 * Cancel handler for the service start dialog; it closes the dialog through
 * DialogHelper.dismissCurrent rather than the dialog passed in.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

class ServiceStartCancelListener implements DialogInterface.OnClickListener {

    final DoctorServiceStartActivity activity;

    ServiceStartCancelListener(DoctorServiceStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissCurrent();
    }

}
