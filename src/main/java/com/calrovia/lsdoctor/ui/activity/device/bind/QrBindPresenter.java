/*
 * Presenter for binding a device to a patient by QR code. The constructor resolves the patient and
 * the device manager. handleQrCode validates the code and asks the device manager for the device
 * info, and QrDeviceInfoCallback takes over from the response. Both navigation methods do nothing
 * when no patient was found.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.lsdoctor.util.InputValidator;

public class QrBindPresenter extends BindPresenter {

    DeviceManager deviceManager;
    Patient patient;
    /**
     * Patient source type. It is used with userId to find the patient and is passed on to the
     * user-selection screen.
     */
    int sourceType;

    public QrBindPresenter(BaseActivity activity, BindView view, String userId, int sourceType) {
        super(activity, view, userId);
        this.sourceType = sourceType;
        loadPatient();
    }

    @Override
    public void handleQrCode(String code) {
        // Without a screen or a patient the code is dropped without any message.
        if (activity != null && patient != null) {
            if (!InputValidator.isValidQrCode(code)) {
                activity.showToast(activity.getString(R.string.tips_error_qrcode_pic));
            } else {
                // The binding message is shown before the request, so the later result text
                // replaces it.
                view.showMessage(R.string.text_binding);
                deviceManager.checkDeviceInfoQrcode(activity, patient.getUserId(), code, new QrDeviceInfoCallback(this, DeviceInfoDetail.class));
            }
        }
    }

    @Override
    public void openSnBind() {
        if (patient != null) {
            BindDeviceSNActivity.start(activity, patient.getId(), 1, patient.getPatientSourceType());
        }
    }

    @Override
    public void openDeviceList(boolean is4G, boolean isBP, String sn, int model) {
        if (patient != null) {
            DeviceListActivity.start(activity, patient.getId(), true, patient.getPatientSourceType());
        }
    }

    /**
     * Runs in the constructor, so patient stays null if the lookup finds no match; every action
     * checks for that.
     */
    private void loadPatient() {
        patient = PatientLookup.findPatientByType(userId, sourceType);
        deviceManager = DeviceManager.getManager();
    }

}
