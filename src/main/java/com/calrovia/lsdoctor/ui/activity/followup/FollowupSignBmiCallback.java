/*
 * Saves a picked value as the BMI of FollowupSignActivity's sign record, keeping only the result
 * string and ignoring code.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;

class FollowupSignBmiCallback implements FollowupManager.FollowupErrorListener {
    final FollowupSignActivity activity;

    FollowupSignBmiCallback(FollowupSignActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(String result, int code) {
        activity.sign.setBmi(result);
    }
}
