/*
 * Stores the pre-hospital service list on the doctor service activity and refreshes the view.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.hospital.later.bean.PreHospitalServiceBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class PreHospitalServiceCallback extends ListResponseCallback<PreHospitalServiceBean> {

    final DoctorServiceActivity activity;

    PreHospitalServiceCallback(DoctorServiceActivity activity, Class<PreHospitalServiceBean> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<PreHospitalServiceBean> result) {
        // Only null is skipped; an empty list still replaces the stored one and triggers a
        // refresh. No loading indicator is hidden here.
        if (result != null) {
            activity.preHospitalServices = result;
            this.activity.refreshView();
        }
    }

    /**
     * Failure is only logged.
     */
    @Override
    public void onFailure(int code, String msg) {
        LogHelper.logDefaultError("errorMsg " + msg);
    }
}
