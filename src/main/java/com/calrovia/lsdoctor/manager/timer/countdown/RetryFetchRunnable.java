/*
 * Delayed retry posted by checkPendingSend five seconds later; it calls fetchCountdown again.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

class RetryFetchRunnable implements Runnable {

    final ChatCountdownTask owner;

    RetryFetchRunnable(ChatCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fetchCountdown();
    }
}
