/*
 * Handles the reply to closing a consult service, updating the local service state and the shared
 * doctor only when the server succeeds.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * Result of closing a service; dismissLoadingOnUiThread is called first on both paths, before any toast.
 */
class CloseServiceCallback extends SimpleResponseCallback {

    final DoctorServiceStartActivity activity;

    CloseServiceCallback(DoctorServiceStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoadingOnUiThread();
        // The server message is not shown on either path; each path uses a fixed string resource.
        activity.showToastStatic(activity.getString(R.string.close_service_success));
        // The service state is written as 0 for this activity's service type, and the doctor's
        // consult status is set to 2 before the manager refreshes.
        DoctorServiceStartActivity.updateServiceState(this.activity, 0,
                this.activity.serviceType);
        DoctorManager.getManager().getDoctor()
                .setConsultServiceStatus(2);
        DoctorManager.getManager().refresh();
        this.activity.finish();
    }

    /**
     * On failure the activity stays open with its state unchanged.
     */
    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToastStatic(activity.getString(R.string.close_service_failt));
    }

}
