/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

class DredgeDismissListener implements DialogInterface.OnClickListener {

    final BaseDoctorServiceDredgeActivity activity;

    DredgeDismissListener(BaseDoctorServiceDredgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
