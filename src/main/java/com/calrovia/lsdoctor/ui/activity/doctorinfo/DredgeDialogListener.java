/*
 * Dialog button handler that opens the certification screen, passing 49, from the dredge
 * activity's context.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

class DredgeDialogListener implements DialogInterface.OnClickListener {

    final BaseDoctorServiceDredgeActivity activity;

    DredgeDialogListener(BaseDoctorServiceDredgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //进入认证
        DoctorCertifyActivity.start(this.activity.context, 49);
    }

}
