/*
 * Delayed step posted by scheduleClose that calls closeOrder on the task's handler thread.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

class CloseOrderRunnable implements Runnable {

    final ChatCountdownTask owner;

    CloseOrderRunnable(ChatCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeOrder();

    }
}
