/*
 * Connects the hospital-picker fragment to DoctorHospitalSelectActivity: confirming stores the
 * hospital through DoctorTitleActivity.setHospital and finishes with RESULT_OK, while cancelling
 * only closes the activity without setting a result.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Intent;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.ui.fragment.login.HospitalSelelctFragment;

class HospitalSelectCallback implements HospitalSelelctFragment.HospitalSelectListener {

    final DoctorHospitalSelectActivity activity;

    HospitalSelectCallback(DoctorHospitalSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm(HospitalStructure hospital) {
        // The result intent carries no extras, and a null hospital still returns RESULT_OK without
        // changing what setHospital holds.
        Intent intent = new Intent();
        if (hospital != null) {
            DoctorTitleActivity.setHospital(hospital);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.closeActivity();
    }

    @Override
    public void onCancel() {
        activity.closeActivity();
    }
}
