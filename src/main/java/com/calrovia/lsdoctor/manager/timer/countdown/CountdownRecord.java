/*
 * Pairs the TimerManager tick count at save time with the countdown length in seconds; the
 * remaining time is the length minus the ticks since then.
 */
package com.calrovia.lsdoctor.manager.timer.countdown;

/**
 * 倒计时记录
 */
public class CountdownRecord {

    private long startElapsed = 0;

    private long duration = 0;


    public long getStartElapsed() {
        return startElapsed;
    }

    public void setStartElapsed(long startElapsed) {
        this.startElapsed = startElapsed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
