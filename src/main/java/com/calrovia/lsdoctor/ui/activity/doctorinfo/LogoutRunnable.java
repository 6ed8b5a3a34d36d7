/*
 * Runs after the delay set by ChangePasswordCallback: it logs the event, logs the account out,
 * then opens LoginActivity2 from the password screen reached through the callback's listener.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

class LogoutRunnable implements Runnable {

    final ChangePasswordCallback callback;

    LogoutRunnable(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogHelper.logVerbose("lsaccount", "handler logout for change password");
        AccountManager.getManager().logout();
        LoginActivity2.start(callback.listener.activity);
    }

}
