/*
 * Closes the launch activity, first navigating home with the switch animation only when the user
 * is logged in. A logged-out user just sees the activity finish.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import com.calrovia.lsdoctor.manager.account.AccountManager;

class LaunchFinishRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchFinishRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AccountManager.getManager().isLogin()) {
            activity.getNavigator().toHome();
            activity.playSwitchAnimation();
        }
        activity.finish();
    }
}
