/*
 * Sets the dredge activity's right-hand text from the service's dredge status.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DredgeStatusCallback extends ObjectResponseCallback<LeaveHospitalServiceBean> {

    final BaseDoctorServiceDredgeActivity activity;

    DredgeStatusCallback(BaseDoctorServiceDredgeActivity activity, Class<LeaveHospitalServiceBean> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LeaveHospitalServiceBean result) {
        // A null reply counts as not dredged, so only a non-null bean whose isDredge is true shows
        // the already-dredged text.
        if (result != null && result.isDredge()) {
            this.activity.setRightText(R.string.already_dredge);
        } else {
            this.activity.setRightText(R.string.dredge_service);
        }
    }

    /**
     * Failure only logs; the right-hand text keeps whatever it showed before.
     */
    @Override
    public void onFailure(int code, String msg) {
        LogHelper.logDefaultError("errorMsg leave " + msg);
    }
}
