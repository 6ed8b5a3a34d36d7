/*
 * JSON shape of a sleep event's content; DynamicBean reads it for total sleep hours and for
 * measurementTime.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class DynamicSleepRecord  implements JsonSerializable{

    /**
     * 睡眠分析时间
     */
    public long analysisTime;
    /**
     * 清醒
     */
    public float awakening;
    /**
     * 醒来时间
     */
    public long awakeningTime;
    public long created;
    /**
     * 深睡
     */
    public float deepSleep;
    /**
     * 轻睡
     */
    public float shallowSleep;
    /**
     * 总睡眠时
     */
    public float totalSleepHour;
    /**
     * 入睡时间
     */
    public long sleepTime;
    /**
     * 测量时间
     */
    public long measurementTime;

    /**
     * 深睡时长（小时，保留一位小数）
     */
    public float getDeepSleepHour() {
        // Treats deepSleep as minutes and rounds the hours to one decimal: 95 gives 95/60f*10 =
        // 15.83, Math.round makes 16, and dividing by 10f gives 1.6.
        return Math.round(deepSleep/ 60f * 10)/10f;
    }

    /**
     * 轻睡时长（小时，保留一位小数）
     */
    public float getShallowSleepHour() {

        // Same rounding for shallowSleep; 200 minutes gives 33.33, rounded to 33, so 3.3.
        return Math.round(shallowSleep / 60f * 10)/10f;
    }
}
