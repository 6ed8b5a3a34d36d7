/*
 * Runs the delete after the user confirms. It records an analytics event, shows a "deleting" tip
 * on the host activity, and then asks the detail activity to unbind. One DeleteDeviceCallback
 * serves both owner types.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.app.Activity;
import android.content.DialogInterface;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class DeleteDeviceConfirmListener implements DialogInterface.OnClickListener {

    final BaseDctDeviceActivity dctActivity;
    /**
     * Receives the tip and the result toasts; it may differ from dctActivity.
     */
    final Activity hostActivity;

    DeleteDeviceConfirmListener(BaseDctDeviceActivity dctActivity, Activity hostActivity) {
        this.dctActivity = dctActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UmengTracker.trackEvent(dctActivity.getApp(), "doctor_device_delete_sphygmomanometer");
        String tip = dctActivity.getString(R.string.tip_deleting);
        DialogHelper.showTip(hostActivity, tip);
        DeleteDeviceCallback callback = new DeleteDeviceCallback(this);
        // Doctor ownership is checked first. A device that belongs to neither owner type gets no
        // unbind call.
        if (dctActivity.deviceModel.isBelongToDoctor()) {
            dctActivity.unbindDoctorDevice(callback);
        } else if (dctActivity.deviceModel.isBelongToPatient()) {
            // 删除绑定时增加userId和userNo
            dctActivity.unbindPatientDevice(callback);
        }
    }

}
