package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * Sleep summary in the all-data response.
 */
public class NetSleepOfAll implements JsonSerializable
{
    private Date sleepTime;// 入眠时间

    private Date awakeningTime;// 起床时间

    /**
     * The durations below are ints; their unit is not defined here.
     */
    private int sleep;// 睡眠时长

    private int deepSleep;// 深睡时长

    private int shallowSleep;// 浅睡时长

    /**
     * Awake time during the night, counted apart from awakeningCount.
     */
    private int awakening;// 醒来时长

    private int awakeningCount;// 醒来次数

    /**
     * Separate from sleepTime and awakeningTime, which bound the night itself.
     */
    private Date measurementDate;// 测量时间

    /**
     * @return the sleepTime
     */
    public Date getSleepTime()
    {
        return sleepTime;
    }

    /**
     * @param sleepTime
     *            the sleepTime to set
     */
    public void setSleepTime(Date sleepTime)
    {
        this.sleepTime = sleepTime;
    }

    /**
     * @return the awakeningTime
     */
    public Date getAwakeningTime()
    {
        return awakeningTime;
    }

    /**
     * @param awakeningTime
     *            the awakeningTime to set
     */
    public void setAwakeningTime(Date awakeningTime)
    {
        this.awakeningTime = awakeningTime;
    }

    /**
     * @return the sleep
     */
    public int getSleep()
    {
        return sleep;
    }

    /**
     * @param sleep
     *            the sleep to set
     */
    public void setSleep(int sleep)
    {
        this.sleep = sleep;
    }

    /**
     * @return the deepSleep
     */
    public int getDeepSleep()
    {
        return deepSleep;
    }

    /**
     * @param deepSleep
     *            the deepSleep to set
     */
    public void setDeepSleep(int deepSleep)
    {
        this.deepSleep = deepSleep;
    }

    /**
     * @return the shallowSleep
     */
    public int getShallowSleep()
    {
        return shallowSleep;
    }

    /**
     * @param shallowSleep
     *            the shallowSleep to set
     */
    public void setShallowSleep(int shallowSleep)
    {
        this.shallowSleep = shallowSleep;
    }

    /**
     * @return the awakening
     */
    public int getAwakening()
    {
        return awakening;
    }

    /**
     * @param awakening
     *            the awakening to set
     */
    public void setAwakening(int awakening)
    {
        this.awakening = awakening;
    }

    /**
     * @return the awakeningCount
     */
    public int getAwakeningCount()
    {
        return awakeningCount;
    }

    /**
     * @param awakeningCount
     *            the awakeningCount to set
     */
    public void setAwakeningCount(int awakeningCount)
    {
        this.awakeningCount = awakeningCount;
    }

    /**
     * @return the measurementDate
     */
    public Date getMeasurementDate()
    {
        return measurementDate;
    }

    /**
     * @param measurementDate
     *            the measurementDate to set
     */
    public void setMeasurementDate(Date measurementDate)
    {
        this.measurementDate = measurementDate;
    }

}
