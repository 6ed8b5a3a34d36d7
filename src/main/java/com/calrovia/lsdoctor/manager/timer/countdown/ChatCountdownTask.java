/*
 * Per-order consultation countdown driven by TimerManager ticks. CountdownCallback sets
 * remainingSeconds and counting, and each tick then decrements the count and posts
 * onRemainingChanged to the handler's thread. At zero it schedules closeOrder, whose callback may
 * fetch again. stop() clears active, which turns later fetches and closes into no-ops.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

import android.os.Handler;
import android.os.SystemClock;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.hospital.later.bean.ChatCountdown;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.timer.TimerListener;
import com.calrovia.lsdoctor.ui.fragment.chat.ChatBaseFragment;

public abstract class ChatCountdownTask implements TimerListener {

    private Handler handler;
    String orderId;
    boolean counting = false;
    //计时器是否要用
    private boolean active = true;
    long remainingSeconds = 0;
    ChatBaseFragment chatFragment;
    //用户信息
    private Patient patient;

    public ChatCountdownTask(String orderId, Patient patient, ChatBaseFragment chatFragment) {
        this.orderId = orderId;
        this.patient = patient;
        this.chatFragment = chatFragment;

        // The no-argument Handler binds to the constructing thread's Looper, so the task must be
        // built on such a thread. onRemainingChanged and the delayed steps run there.
        handler = new Handler();
        SystemClock.elapsedRealtime();
    }

    public void fetchCountdown() {
        if (active) {
            if (patient != null) {
                HospitalLaterManager.getManager().getChatCountdown(patient.getId(), orderId, new CountdownCallback(this, ChatCountdown.class));
            }
        }
    }

    @Override
    public void onTick(long offset) {
        if (counting) {
            // Example starting from 1: one tick reports 0. The next sees 0, schedules the close
            // and moves to -1. The tick after that only drops the stored record.
            if (remainingSeconds < 0) {
                CountdownStore.getInstance().removeCountdown(orderId);
            } else {
                if (remainingSeconds == 0) {
                    scheduleClose();
                }
                remainingSeconds--;

                postUpdate();
            }
        }
    }

    private void postUpdate() {
        handler.post(new CountdownTickRunnable(this));
    }

    final void closeOrder() {
        counting = false;

        if (active) {
            if (patient != null) {
                HospitalLaterManager.getManager().closeConsultOrder(patient.getId(), orderId,
                        new CloseOrderCallback(this, Integer.class));
            }
        }
    }

    final void scheduleClose() {
        // The close runs 100,000 ms, i.e. 100 seconds, after the count reaches zero or after a
        // failed close attempt.
        handler.postDelayed(new CloseOrderRunnable(this), 100000);
    }

    protected abstract void onRemainingChanged(long seconds);

    public void stop() {
        counting = false;
        active = false;
    }

    //没有倒计时记录时，5秒后重新获取
    public void checkPendingSend() {
        CountdownRecord countdown = CountdownStore.getInstance().getCountdown(orderId);

        LogHelper.logDefaultError("onSendMessage");

        if (countdown == null) {
            handler.postDelayed(new RetryFetchRunnable(this), 5000);
        }
    }

}
