/*
 * Pairs a display label with a reminder lead time in milliseconds, which is matched exactly
 * against a schedule's reminder offset.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

public class NoticeOption {

    public String label;
    public long interval;

    public NoticeOption(String label, long interval) {
        this.label = label;
        this.interval = interval;
    }
}
