/*
 * Runnable that applies a finished refresh to FollowupSelectActivity. It stops the pull-to-refresh
 * indicator, then calls onRefreshSuccess, or onRefreshFailed with the event's message.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.event.status.StatusEvent;

class FollowupSelectLoadRunnable implements Runnable {
    final FollowupSelectActivity activity;
    final StatusEvent result;

    FollowupSelectLoadRunnable(FollowupSelectActivity context, StatusEvent result) {
        this.activity = context;
        this.result = result;
    }

    @Override
    public void run() {
        // The indicator is stopped on both outcomes, before the branch.
        activity.refreshLayout.setRefreshing(false);
        if (result.success)
            activity.onRefreshSuccess();
        else
            activity.onRefreshFailed(result.message);
    }
}
