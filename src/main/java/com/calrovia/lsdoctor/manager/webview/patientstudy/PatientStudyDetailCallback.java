/*
 * Handles the patient-study detail response for a preload. A null bean or empty text, or a failed
 * request, reports failure with no URL at once. Otherwise the text goes to a
 * PatientStudyFileWriter run through ScheduleHelper.scheduleAsync, and that writer reports the
 * final outcome later.
 */
package com.calrovia.lsdoctor.manager.webview.patientstudy;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;
import com.calrovia.lsdoctor.manager.webview.PreLoadResultCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

class PatientStudyDetailCallback extends ObjectResponseCallback<PatientStudyBean> {

    final PatientStudyPreLoader loader;
    /**
     * PatientStudyFileWriter reads this through its owner to report the written file path or the
     * failure.
     */
    final PreLoadResultCallback callback;

    PatientStudyDetailCallback(PatientStudyPreLoader loader, Class clazz, PreLoadResultCallback callback) {
        super(clazz);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PatientStudyBean data) {
        if (data == null || TextUtils.isEmpty(data.getText())) {
            this.callback.onResult(false, null);
        } else {
            String text = data.getText();
            ScheduleHelper.scheduleAsync(new PatientStudyFileWriter(this, text));
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        this.callback.onResult(false, null);
    }
}
