/*
 * When the online-status check completes, logs the IM and account login states and, if the account
 * is logged in but IM is not, schedules a DelayedLoginRunnable that retries after five seconds;
 * failure codes are ignored.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.ChatStatusListener;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

class OnlineStatusListener implements ChatStatusListener {
    final ChatManager manager;

    OnlineStatusListener(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void onCompleted() {
        LogHelper.logImMessage("observeOnlineStatus online,"
                + "im login?" + ChatService.getInstance().isIMLogin()
                + "doctor account login?" + AccountManager.getManager().isLogin());
        // Same condition as in DelayedLoginRunnable, which checks it again after its wait.
        if (!ChatService.getInstance().isIMLogin() && AccountManager.getManager().isLogin()) {
            ScheduleHelper.scheduleAsync(new DelayedLoginRunnable(this));
        }
    }

    @Override
    public void onFailed(int code) {
    }
}
