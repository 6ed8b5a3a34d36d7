/*
 * Stores a fetched patient QR code locally through PatientManager, together with the activity's
 * patient. Failures are ignored, so nothing is stored or shown.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class QrCodeCallback extends ObjectResponseCallback<PatientQrCode> {

    final PatientInfoActivity activity;

    QrCodeCallback(PatientInfoActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PatientQrCode patientQrCode) {
        // 持久化数据
        PatientManager.getManager()
                .putPatientQrCodeToLocal(activity.patient, patientQrCode);
    }

    @Override
    public void onFailure(int code, String msg) {
        // ignore
    }
}
