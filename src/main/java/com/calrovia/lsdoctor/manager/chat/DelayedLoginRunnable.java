/*
 * Background task scheduled by OnlineStatusListener that waits five seconds, rechecks login state,
 * and logs IM into the current doctor's account when the app account is logged in but IM still is
 * not.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;

class DelayedLoginRunnable implements Runnable {

    final OnlineStatusListener listener;

    DelayedLoginRunnable(OnlineStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {

            // Blocks the worker thread for 5000 ms; on interrupt the trace is printed and the
            // check below still runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogHelper.logImMessage("observeOnlineStatus online,"
                + "after 5s,"
                + "im login?" + ChatService.getInstance().isIMLogin()
                + "doctor account login?" + AccountManager.getManager().isLogin());
        // Rechecked after the wait because IM login state may have changed during the delay; the
        // login goes through the manager of the listener that scheduled this task.
        if (!ChatService.getInstance().isIMLogin() && AccountManager.getManager().isLogin()) {
            listener.manager.loginIM(DoctorManager.getManager().getDoctor());
        }
    }
}
