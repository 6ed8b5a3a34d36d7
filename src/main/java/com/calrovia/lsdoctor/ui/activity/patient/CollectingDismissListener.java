/*
 * Dialog button handler that closes the collecting screen through finishPage, ignoring both the
 * dialog and the pressed button's index.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

class CollectingDismissListener implements DialogInterface.OnClickListener {

    final CollectingDataActivity activity;

    CollectingDismissListener(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishPage();
    }
}
