/*
 * Dialog button handler that starts data collection on the collecting screen by calling
 * startCollect, regardless of the button index.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

class CollectingConfirmListener implements DialogInterface.OnClickListener {

    final CollectingDataActivity activity;

    CollectingConfirmListener(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startCollect();
    }
}
