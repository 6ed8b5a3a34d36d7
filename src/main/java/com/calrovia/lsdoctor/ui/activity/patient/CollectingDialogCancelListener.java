/*
 * Dialog button handler that leaves the collecting screen through finishPage, ignoring the dialog
 * and the index of the pressed button.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

class CollectingDialogCancelListener implements DialogInterface.OnClickListener {

    final CollectingDataActivity activity;

    CollectingDialogCancelListener(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishPage();
    }
}
