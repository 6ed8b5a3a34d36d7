/*
 * Handles the reply to saving a device remark. On success it copies the new remark into both the
 * edit screen's device info and the manager's cached device info, so other screens can read it.
 * Either outcome hides the loading view and re-enables the save button.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;

class SetRemarkCallback extends SimpleResponseCallback {

    final DeviceNameEditActivity activity;
    final String remark;

    SetRemarkCallback(DeviceNameEditActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Object o) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.device_setremark_success);
        // The screen's own copy is updated only when its id matches the device being edited.
        if (activity.doctorDeviceInfo != null && activity.doctorDeviceInfo.getId() != null
                && activity.deviceId.equals(activity.doctorDeviceInfo.getId())) {
            activity.doctorDeviceInfo.setMemo(remark);
        }
        // The manager's cached entry is updated too, which lets showRemarkOrName read the new
        // memo.
        DoctorDeviceInfo deviceInfo = DoctorDeviceManager.getManager().getDoctorDeviceInfo(activity.deviceId);
        if (deviceInfo != null) {
            deviceInfo.setMemo(remark);
        }
        // The screen closes only on success.
        activity.finish();
        activity.saveView.setClickable(true);
    }

    @Override
    public void onFailure(int i, String s) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.device_setremark_fail);
        // On failure the screen stays open, and the save button is clickable again for a retry.
        activity.saveView.setClickable(true);
    }

}
