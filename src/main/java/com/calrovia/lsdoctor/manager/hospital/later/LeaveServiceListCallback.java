/*
 * Wraps a caller's callback for the leave-hospital service fetch, saving the doctor's open status
 * to Prefs on success before passing the bean on; failures are forwarded unchanged.
 */
package com.calrovia.lsdoctor.manager.hospital.later;

import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class LeaveServiceListCallback extends ObjectResponseCallback<LeaveHospitalServiceBean>{
    final HospitalLaterManager manager;
    final ObjectResponseCallback callback;
    LeaveServiceListCallback(HospitalLaterManager manager, Class c,ObjectResponseCallback callback){
        super(c);
        this.manager = manager;
        this.callback = callback;

    }
    @Override
    public void onSuccess(LeaveHospitalServiceBean bean) {
        // Saving first means the stored flag is current by the time the caller's onSuccess runs; a
        // null callback just skips forwarding.
        HospitalLaterManager.saveDoctorStatus(bean);
        if (callback!=null) callback.onSuccess(bean);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback!=null) callback.onFailure(code,msg);
    }

}
