/*
 * Handles the server reply to saving a follow-up date. On success the activity is notified, the
 * result is set to RESULT_OK and the screen closes. On failure the earlier date is restored on the
 * shared item, an error toast is shown, and the screen still closes.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 随访日期回调
 */
class FollowupDateCallback extends SimpleResponseCallback {
    final FollowupMakeActivity activity;
    final FollowupManager manager;

    FollowupDateCallback(FollowupMakeActivity activity, FollowupManager manager){
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object m) {
        activity.onFollowupDateSaved();
        activity.setResult(Activity.RESULT_OK);
        activity.closeActivity();
    }

    @Override
    public void onFailure(int code,String msg) {
        // This undoes the local change made when the date was picked, so the shared item does not
        // keep a date the server rejected. setResult is not called on this path.
        manager.item.setFollowupDate(activity.oldFollowupDate);
        activity.showToast(activity.getString(R.string.followup_date_fail));
        activity.closeActivity();
    }
}
