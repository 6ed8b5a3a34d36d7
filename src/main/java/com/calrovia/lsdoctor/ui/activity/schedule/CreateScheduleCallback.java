/*
 * Handles the create-schedule response. On success it dismisses loading, reports RESULT_OK to the
 * starting activity and closes the form. On failure it shows the server message and keeps the form
 * open.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.app.Activity;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 提交个性化预约回调
 */
class CreateScheduleCallback extends SimpleResponseCallback {

    final ScheduleCreateActivity activity;

    CreateScheduleCallback(ScheduleCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        // The result must be set before closing so that it reaches onActivityResult of the screen
        // that started this one.
        activity.setResult(Activity.RESULT_OK);
        activity.closeActivity();
    }

    @Override
    public void onFailure(int i, String s) {
        activity.dismissLoading();
        activity.showToast(s);
    }
}
