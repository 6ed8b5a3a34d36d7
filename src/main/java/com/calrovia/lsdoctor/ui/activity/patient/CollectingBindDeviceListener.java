/*
 * Dialog button handler that opens the doctor device list with its flag set to true. It then
 * finishes the collecting screen, so returning from the device list does not land on it.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.activity.device.doctor.DctDeviceListActivity;

/**绑定按钮点击事件
 *
 */
class CollectingBindDeviceListener implements DialogInterface.OnClickListener {

    final CollectingDataActivity activity;

    CollectingBindDeviceListener(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DctDeviceListActivity.start(activity, true);
        activity.finish();
    }
}
