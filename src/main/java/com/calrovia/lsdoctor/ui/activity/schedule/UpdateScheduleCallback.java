/*
 * Handles the update-schedule response. On success it reports RESULT_OK and closes the form; on
 * failure it shows the message. In both cases it then dismisses the loading shown by
 * ConfirmScheduleClickListener.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.app.Activity;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 编辑个性化预约回调
 */
class UpdateScheduleCallback extends SimpleResponseCallback {

    final ScheduleCreateActivity activity;

    UpdateScheduleCallback(ScheduleCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The result is set before closing so that the caller's onActivityResult receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.closeActivity();
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int i, String s) {
        activity.showToast(s);
        activity.dismissLoading();
    }
}
