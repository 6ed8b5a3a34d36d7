/*
 * Handles the reply to turning a service on (dredge), showing a fixed toast on each path and
 * closing the current dialog.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.module.image.selector.util.ToastUtil;

class DredgeServiceCallback extends SimpleResponseCallback {

    final DoctorServiceStartActivity activity;

    DredgeServiceCallback(DoctorServiceStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showShort(activity.context, activity.getString(R.string.dredge_succeed));
        // On success the service state is written as 1 for this activity's service type before the
        // activity finishes.
        DoctorServiceStartActivity.updateServiceState(this.activity, 1,
                this.activity.serviceType);
        this.activity.finish();
        DialogHelper.dismissCurrent();
    }

    /**
     * On failure the server message is ignored and the activity stays open.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(activity.context, activity.getString(R.string.dredge_failed));
        DialogHelper.dismissCurrent();
    }

}
