/*
 * Handles the alert-setting response for the patient home screen. Success hides the loading dialog
 * and opens the alert-setting screen with the returned setting and the page transition. Failure
 * hides the dialog and shows the server message as a toast.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.patient.bean.AlertSetting;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class AlertSettingCallback extends ObjectResponseCallback<AlertSetting> {

    final PatientHomeActivity activity;

    AlertSettingCallback(PatientHomeActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AlertSetting alertSetting) {
        activity.hideLoading();

        // 跳转警标设置界面
        AlertSettingActivity.start(activity, alertSetting);
        // The transition is applied right after start so that it animates the screen just opened.
        activity.overridePageTransition();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        // 提示失败原因
        activity.showToast(msg);
    }
}
