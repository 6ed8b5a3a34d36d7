/*
 * Cancel handler of the scan confirmation dialog in BindDeviceActivity; it only resumes the
 * scanner that onCodeScanned paused, so the next code can be read.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

/**
 * Cancel on the confirm dialog: the scanned code is dropped and scanning goes on.
 */
class ResumeScanListener implements DialogInterface.OnClickListener {

    final BindDeviceActivity activity;

    ResumeScanListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resumeScan();
    }
}
