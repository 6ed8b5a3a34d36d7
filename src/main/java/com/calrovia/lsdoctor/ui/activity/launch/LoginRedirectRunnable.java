/*
 * Opens the relogin form of the second login screen, plays the switch animation, and finishes the
 * launch activity, in that order.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

class LoginRedirectRunnable implements Runnable {

    final LaunchActivity activity;

    LoginRedirectRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity2.startForRelogin(activity);
        activity.playSwitchAnimation();
        activity.finish();
    }
}
