/*
 * Applies the server's countdown reply to its task. Statuses 0, 2 and 3 update the chat fragment,
 * and status 1 with a positive countdown starts counting and saves a CountdownRecord keyed by
 * order id. On failure it rebuilds the remaining time from that record.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

import com.calrovia.lsdoctor.manager.hospital.later.bean.ChatCountdown;
import com.calrovia.lsdoctor.manager.timer.TimerManager;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class CountdownCallback extends ObjectResponseCallback<ChatCountdown> {

    //所属的倒计时任务
    final ChatCountdownTask owner;

    CountdownCallback(ChatCountdownTask owner, Class<ChatCountdown> clazz) {
        super(clazz);
        this.owner = owner;
    }

    @Override
    public void onSuccess(ChatCountdown data) {
        if (data != null) {
            if (owner.chatFragment != null) {
                if (data.getChatStatus() == 0) {
                    owner.chatFragment.showWaitingReply();
                } else if (data.getChatStatus() == 2) {
                    owner.chatFragment.showServiceFailure();
                } else if (data.getChatStatus() == 3) {
                    owner.chatFragment.showServiceFinished();
                }
            }
            if (data.getChatStatus() == 1) {
                if (data.getCountdown() > 0) {
                    owner.counting = true;
                    // The server value is treated as milliseconds: 90,500 becomes 90 seconds, and
                    // the fraction is dropped.
                    owner.remainingSeconds = data.getCountdown() / 1000;
                    CountdownRecord record = new CountdownRecord();
                    record.setStartElapsed(TimerManager.getInstance().getElapsedSeconds());
                    record.setDuration(owner.remainingSeconds);

                    CountdownStore.getInstance().saveCountdown(owner.orderId, record);
                }
            }
        } else {
            // A null body counts as a failure, so a stored record can still start the count.
            onFailure(-1, "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        //采用本地记录的时间计算
        CountdownRecord countdownRecord = CountdownStore.getInstance().getCountdown(owner.orderId);

        if (countdownRecord != null) {
            // Example: a record started at tick 100 with 90 seconds, and it is now tick 130, so
            // the offset is 30 and 60 seconds remain. With no record, counting is left unchanged.
            long offset = TimerManager.getInstance().getElapsedSeconds() - countdownRecord.getStartElapsed();

            owner.remainingSeconds = countdownRecord.getDuration() - offset;

            owner.counting = true;
        }
    }
}
