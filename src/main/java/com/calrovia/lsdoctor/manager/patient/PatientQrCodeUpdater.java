package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.database.helper.PatientQrCodeHelper;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;

class PatientQrCodeUpdater implements Runnable {

    final PatientManager manager;
    final Patient patient;
    final PatientQrCode qrCode;

    PatientQrCodeUpdater(PatientManager manager, Patient patient, PatientQrCode qrCode) {
        this.manager = manager;
        this.patient = patient;
        this.qrCode = qrCode;
    }

    @Override
    public void run() {
        PatientQrCodeHelper helper = PatientQrCodeHelper.getHelper();
        helper.deleteData(patient.getId());//删除旧的二维码
        if (qrCode != null) {
            qrCode.setId(patient.getId());
            qrCode.setExpireSeconds(qrCode.getExpireSeconds() - 432000L);
            helper.saveData(qrCode);
        }
    }
}
