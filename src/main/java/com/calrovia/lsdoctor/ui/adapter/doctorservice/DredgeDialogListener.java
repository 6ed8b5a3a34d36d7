/*
 * Confirm handler for the inform dialog: whichever button fires, it starts
 * DoctorServiceStartActivity with the bound item's current price truncated to int.
 */
package com.calrovia.lsdoctor.ui.adapter.doctorservice;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorServiceStartActivity;

class DredgeDialogListener implements DialogInterface.OnClickListener{
    final DoctorServiceItem item;

    DredgeDialogListener(DoctorServiceItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DoctorServiceStartActivity.start(item.context, (int)item.service.getPrice());
    }
}
