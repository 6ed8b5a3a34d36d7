/*
 * Handles the server reply to a request that adds a patient. Both outcomes hide the loading
 * indicator and clear the activity's submitting flag. Success shows a toast and closes the page,
 * while failure shows the server message.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 创建成员请求回调
 */
class AddPatientCallback extends SimpleResponseCallback {

    final AddPatientActivity activity;

    AddPatientCallback(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        activity.showToast(R.string.tip_add_patient_success);
        activity.finishPage();
        // The flag is cleared on both paths, so it is not left set once a reply has arrived.
        activity.submitting = false;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoading();
        // The message is the localized failure prefix, a colon and the server text, e.g. prefix +
        // ":" + msg.
        activity.showMessage(activity.getString(R.string.tip_add_patient_failed) + ":" + msg);
        activity.submitting = false;
    }
}
