/*
 * A Runnable that asks the shared list view of FollowupListBase to refresh when run.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

class FollowupListRefreshTask implements Runnable {
    final FollowupListBase base;

    FollowupListRefreshTask(FollowupListBase activity){
        this.base = activity;
    }

    @Override
    public void run() {
        base.listView.refresh("",true);
    }
}
