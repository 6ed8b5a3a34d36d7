/*
 * Presenter for binding a device to a patient by a typed serial number. The constructor resolves
 * the patient and the device manager. handleQrCode checks the serial's format, sets a view status,
 * records an analytics event and asks the device manager for the device info, which
 * SnDeviceInfoCallback then handles.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.InputValidator;

public class SnBindPresenter extends BindPresenter {

    DeviceManager deviceManager;
    Patient patient;
    /**
     * Patient source type. It is used with userId to find the patient and is passed on to the
     * user-selection screen.
     */
    int sourceType;

    public SnBindPresenter(BaseActivity activity, BindView view, String userId, int sourceType) {
        super(activity, view, userId);
        this.sourceType = sourceType;
        loadPatient();
    }

    @Override
    public void handleQrCode(String code) {
        // Without a screen or a patient the input is dropped and the view is left unchanged.
        if (activity != null && patient != null) {
            if (!InputValidator.isValidSn(code)) {
                // An invalid serial only switches the view to status 0; no request is sent.
                view.showStatus(0);
            } else {
                // Status 4 is set before the analytics event and the request are sent.
                view.showStatus(4);
                UmengTracker.trackEvent(activity, "device_patient_add_sn");
                view.showMessage(R.string.text_binding);
                deviceManager.checkDeviceInfoSN(activity, patient.getUserId(), code, new SnDeviceInfoCallback(this, DeviceInfoDetail.class));
            }
        }
    }

    @Override
    public void openSnBind() {
        // Both navigation methods do nothing when no patient was found.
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
     * Called from the constructor, so patient stays null if nothing matches userId and sourceType;
     * every action checks for that first.
     */
    private void loadPatient() {
        patient = PatientLookup.findPatientByType(userId, sourceType);
        deviceManager = DeviceManager.getManager();
    }
}
