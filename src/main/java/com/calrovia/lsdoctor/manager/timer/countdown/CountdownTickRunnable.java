/*
 * Reports remainingSeconds on the task's handler thread, reading the value when it runs rather
 * than when it was posted.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

class CountdownTickRunnable implements Runnable {

    final ChatCountdownTask owner;

    CountdownTickRunnable(ChatCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onRemainingChanged(owner.remainingSeconds);
    }
}
