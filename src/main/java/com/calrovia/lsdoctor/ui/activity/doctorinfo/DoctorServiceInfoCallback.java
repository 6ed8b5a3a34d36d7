/*
 * Fills the doctor service screen with the leave-hospital service info and refreshes it.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DoctorServiceInfoCallback extends ObjectResponseCallback<LeaveHospitalServiceBean> {

    final DoctorServiceActivity activity;

    DoctorServiceInfoCallback(DoctorServiceActivity activity, Class<LeaveHospitalServiceBean> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LeaveHospitalServiceBean result) {
        // A null reply is replaced by a default bean whose name is a string resource formatted
        // with the shared doctor's name and whose introduction is a fixed string, so refreshView
        // always gets a non-null leaveService.
        if (result == null) {
            result = new LeaveHospitalServiceBean();
            result.setServiceName(activity.context.getString(R.string.doctor_service_name,
                    DoctorManager.getManager().getDoctor().getName()));
            result.setIntroduce(activity.getString(R.string.doctor_service_into));
        }
        activity.leaveService = result;
        this.activity.refreshView();
    }

    /**
     * Failure is only logged; leaveService and the view stay as they were.
     */
    @Override
    public void onFailure(int code, String msg) {
        LogHelper.logDefaultError("errorMsg leave " + msg);
    }
}
