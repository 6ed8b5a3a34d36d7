/*
 * Handles the reply to saving the doctor's title, with one path while certifying and another
 * otherwise.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Intent;

import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CertifyTitleCallback extends SimpleResponseCallback {

    final DoctorTitleActivity activity;

    CertifyTitleCallback(DoctorTitleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoadingOnUiThread();
        // While certifying, no toast is shown; the doctor's certification status is set to 1 and
        // the pending certify data is cleared instead.
        if (this.activity.isCertifying()) {
            DoctorManager.getManager().getDoctor()
                    .setCertificationStatus(1);
            DoctorManager.getManager().certify = null;
        } else {
            activity.showToast(getMsg());
        }
        // Both paths return RESULT_OK with the title name under the "titlee" extra, so
        // currentTitle must be non-null here.
        Intent intent = new Intent();
        intent.putExtra("titlee", this.activity.currentTitle.getName());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.closeActivity();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }

}
