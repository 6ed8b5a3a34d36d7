/*
 * Base for doctor-side device screens, built around the shared deviceModel that subclasses fill
 * in. It provides the delete flow: the confirm dialog's delete button goes to
 * DeleteDeviceConfirmListener. That listener calls back into unbindDoctorDevice or
 * unbindPatientDevice, depending on who owns the device. It also offers owner and communication
 * checks, and a label helper that prefers the remark over the name.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.bean.DeviceUiModel;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

public abstract class BaseDctDeviceActivity extends BaseActivity {

    /**
     * Every method here reads this model; the helpers below accept null, but the unbind methods
     * need it set.
     */
    protected DeviceUiModel deviceModel;

    protected void showDeleteConfirm(Activity activity) {
        // With no model, no dialog is shown, so the unbind paths are never reached without one.
        if (deviceModel != null) {
            DialogHelper.showDualChoice(activity, getString(R.string.str_device_delete),
                    getString(R.string.tip_sure2delete), getString(R.string.device_cancel),
                    getString(R.string.device_delete), new NoOpDialogClickListener(this),
                    new DeleteDeviceConfirmListener(this, activity));
        }
    }

    /**
     * Needs a non-null deviceModel; only the device id is sent to the doctor device manager.
     */
    void unbindDoctorDevice(SimpleResponseCallback callback) {
        final DoctorDeviceManager deviceManager = DoctorDeviceManager.getManager();
        deviceManager.unbindDevice(callback, deviceModel.getDeviceId());
    }

    /**
     * Besides the device id, the patient unbind sends the model's user id and user number along
     * with this activity.
     */
    void unbindPatientDevice(SimpleResponseCallback callback) {
        final DeviceManager deviceManager = DeviceManager.getManager();
        deviceManager.unbindDevice(this, deviceModel.getDeviceId(),
                deviceModel.getUserId(), deviceModel.getUserNo(), callback);
    }

    protected boolean isWifiCommunication() {
        // True only when a model exists and its communication type equals 2.
        return deviceModel != null && deviceModel.getCommunicationType() == 2;
    }

    protected boolean isDoctorDevice() {
        return deviceModel == null ? false : deviceModel.isBelongToDoctor();
    }

    /**
     * Acts only for a doctor-owned device with both a model and a view; otherwise the text view is
     * left untouched.
     */
    protected void showRemarkOrName(TextView tvNameRemark) {
        if (!(deviceModel == null || tvNameRemark == null) && deviceModel.isBelongToDoctor()) {
            DoctorDeviceInfo currentDeviceInfo = DoctorDeviceManager.getManager()
                    .getDoctorDeviceInfo(deviceModel.getDeviceId());
            // The remark is refreshed from the manager's copy of the device memo. A null memo
            // there replaces the remark with null, so the name is shown.
            if (currentDeviceInfo != null) {
                deviceModel.setRemark(currentDeviceInfo.getMemo());
            }
            // For example, a remark of "Ward 3" is shown, while a remark of "" or null shows
            // getName().
            if (!TextUtils.isEmpty(deviceModel.getRemark())) {
                tvNameRemark.setText(deviceModel.getRemark());
            } else {
                tvNameRemark.setText(deviceModel.getName());
            }
        }
    }

}
