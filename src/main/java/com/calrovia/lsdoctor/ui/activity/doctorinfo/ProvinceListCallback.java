/*
 * Loads the province list for hospital selection; it caches the list statically on
 * DoctorTitleActivity and then opens the hospital select screen, passing 6.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class ProvinceListCallback extends ListResponseCallback<ProvinceStructure> {

    final DoctorTitleActivity activity;

    ProvinceListCallback(DoctorTitleActivity activity, Class<ProvinceStructure> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<ProvinceStructure> result) {
        activity.dismissLoadingOnUiThread();
        // A null or empty list only shows a toast and opens nothing.
        if (result == null || result.isEmpty()) {
            activity.showToastRes(R.string.tips_no_hospital_msg);
        } else {
            // The cache is filled before the next screen is started.
            DoctorTitleActivity.cacheProvinces(result);
            DoctorHospitalSelectActivity.start(this.activity, 6);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }

}
