/*
 * Handles the reply to a device unbind started from the delete confirmation. It dismisses the
 * progress tip and toasts the result, and on success it also refreshes and closes.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class DeleteDeviceCallback extends SimpleResponseCallback {

    final DeleteDeviceConfirmListener listener;

    DeleteDeviceCallback(DeleteDeviceConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        DialogHelper.dismiss();
        // The toast is shown on the host activity held by the listener, while the device model
        // comes from the detail activity.
        ToastUtils.show(listener.hostActivity, R.string.tip_deleted_success);
        // Only for a patient-owned device is the patient's device list refreshed, keyed by the
        // model's user id.
        if (listener.dctActivity.deviceModel.isBelongToPatient()) {
            final DeviceManager deviceManager = DeviceManager.getManager();
            deviceManager.refreshPatientDevices(listener.dctActivity.deviceModel.getUserId());
        }
        // The detail screen is finished only on success; after a failure it stays open, so the
        // user can retry.
        listener.dctActivity.finish();
    }

    @Override
    public void onFailure(int i, String s) {
        DialogHelper.dismiss();
        ToastUtils.show(listener.hostActivity, R.string.tip_deleted_fail);
    }

}
