/*
 * Receives the follow-up home counters requested by FollowupManager.updateFollowupHomeCount,
 * writes them into the manager's package-private cache and clears its loading flag. A successful
 * reply also posts an EventBus event so screens can refresh. A failure only logs and clears the
 * flag.
 */
package com.calrovia.lsdoctor.manager.followup;

import com.calrovia.lsdoctor.event.followup.FollowupCountBean;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

class HomeCountCallback extends ObjectResponseCallback<FollowupCountBean> {

    final FollowupManager manager;

    HomeCountCallback(FollowupManager manager, Class<FollowupCountBean> responseClass) {
        super(responseClass);
        this.manager = manager;
    }

    @Override
    public void onSuccess(FollowupCountBean result) {
        // Cleared before the null check, so a reply without data still lets the next getter call
        // start a new load.
        manager.bHomeCountLoader = false;
        LogHelper.logDefaultInfo(result + " onSuccess updateFollowupHomeCount:" + manager.bHomeCountLoader);
        if (result != null) {
            // Copies the two counts into the manager's own bean instead of keeping the response
            // object.
            if (manager.homeCount == null) {
                manager.homeCount = new FollowupCountBean();
            }
            manager.homeCount.setThisWeek(result.getThisWeek());
            manager.homeCount.setOverdue(result.getOverdue());
            // Posts a new empty bean purely as a signal; subscribers read the numbers through
            // getWeekCount and getOverdueCount.
            EventBus.getDefault().post(new FollowupCountBean());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogHelper.logDefaultInfo(msg + " onFail updateFollowupHomeCount:" + manager.bHomeCountLoader);
        // homeCount stays null, so the next getter call sends the request again.
        manager.bHomeCountLoader = false;
    }
}
