/*
 * Handles the server reply to deleting a follow-up. On success it removes the follow-up from the
 * local database and from the manager's in-memory myFollowups list, then returns RESULT_OK and
 * closes the screen. On failure it only hides the loading indicator and shows the message, so the
 * screen stays open.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;

import com.calrovia.lsdoctor.database.helper.FollowupItemHelper;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 删除随访回调
 */
class FollowupDeleteCallback extends SimpleResponseCallback {
    final FollowupMakeActivity activity;
    final FollowupManager manager;

    FollowupDeleteCallback(FollowupMakeActivity activity, FollowupManager manager){
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object m) {
        activity.dismissLoadingOnUiThread();
        // getMsg() supplies the toast text from the inherited response callback.
        activity.showToast(getMsg());
        //删除随访
        FollowupItemHelper.getHelper().deleteData(manager.item.getId());
        // The removal is skipped when itemPosition is not below the list size, so an index past
        // the end does not throw.
        if(FollowupManager.getManager().myFollowups.size() > activity.itemPosition){
            FollowupManager.getManager().myFollowups.remove(activity.itemPosition);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.closeActivity();
    }

    @Override
    public void onFailure(int code,String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }
}
