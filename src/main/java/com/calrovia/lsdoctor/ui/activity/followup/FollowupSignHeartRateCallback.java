/*
 * Saves a picked value as the heart rate of FollowupSignActivity's sign record, keeping only the
 * result string and ignoring code.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;

class FollowupSignHeartRateCallback implements FollowupManager.FollowupErrorListener {
    final FollowupSignActivity activity;

    FollowupSignHeartRateCallback(FollowupSignActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(String result, int code) {
        activity.sign.setHeartRate(result);
    }
}
