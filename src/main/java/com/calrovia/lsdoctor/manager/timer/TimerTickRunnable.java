/*
 * One timer step on the TimerManager thread: while running is true, it increments the shared
 * count, passes the new value to every listener, then reposts itself. The 1000 ms delay starts
 * after the listeners return.
 */
package com.calrovia.lsdoctor.manager.timer;

class TimerTickRunnable implements Runnable {

    final TimerManager manager;

    TimerTickRunnable(TimerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.running) {

            manager.elapsedSeconds++;

            if (manager.listeners != null) {
                for (TimerListener listener : manager.listeners) {
                    listener.onTick(manager.elapsedSeconds);
                }
            }

            manager.handler.postDelayed(this, 1000);
        }
    }
}
