/*
 * Callback that TimerTickRunnable calls on the timer thread with the current tick count.
 */
package com.calrovia.lsdoctor.manager.timer;

/**
 * 计时器回调
 */
public interface TimerListener {
    void onTick(long offset);

}
