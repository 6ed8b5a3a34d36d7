package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * {@link SleepRecord}
 */
public class NetSleepRecord implements JsonSerializable
{

    /** 醒来时间 */
    private String totalAwakeningHours;

    /** 睡眠质量X坐标内容 */
    private String xLabels;

    /** 睡眠质量Y轴内容 */
    private String yValues;

    /** 睡眠时间 */
    private String totalSleepHours;

    /** 浅睡时间 */
    private String totalShallowSleepHours;

    /**
     * First analysis date as a long, unlike the String totals here.
     */
    private long firstAnalysisDate;

    /** 深睡时间 */
    private String totalDeepSleepHours;
    
    /**
     * Raw records that the String totals and chart labels summarise.
     */
    private List<SleepRecord> sleepRecords;

    /**
     * @return the totalAwakeningHours
     */
    public String getTotalAwakeningHours()
    {
        return totalAwakeningHours;
    }

    /**
     * @param totalAwakeningHours
     *            the totalAwakeningHours to set
     */
    public void setTotalAwakeningHours(String totalAwakeningHours)
    {
        this.totalAwakeningHours = totalAwakeningHours;
    }

    /**
     * @return the xLabels
     */
    public String getXLabels()
    {
        return xLabels;
    }

    /**
     * @param xLabels
     *            the xLabels to set
     */
    public void setXLabels(String xLabels)
    {
        this.xLabels = xLabels;
    }

    /**
     * @return the yValues
     */
    public String getYValues()
    {
        return yValues;
    }

    /**
     * @param yValues
     *            the yValues to set
     */
    public void setYValues(String yValues)
    {
        this.yValues = yValues;
    }

    /**
     * @return the totalSleepHours
     */
    public String getTotalSleepHours()
    {
        return totalSleepHours;
    }

    /**
     * @param totalSleepHours
     *            the totalSleepHours to set
     */
    public void setTotalSleepHours(String totalSleepHours)
    {
        this.totalSleepHours = totalSleepHours;
    }

    /**
     * @return the totalShallowSleepHours
     */
    public String getTotalShallowSleepHours()
    {
        return totalShallowSleepHours;
    }

    /**
     * @param totalShallowSleepHours
     *            the totalShallowSleepHours to set
     */
    public void setTotalShallowSleepHours(String totalShallowSleepHours)
    {
        this.totalShallowSleepHours = totalShallowSleepHours;
    }

    /**
     * @return the firstAnalysisDate
     */
    public long getFirstAnalysisDate()
    {
        return firstAnalysisDate;
    }

    /**
     * @param firstAnalysisDate
     *            the firstAnalysisDate to set
     */
    public void setFirstAnalysisDate(long firstAnalysisDate)
    {
        this.firstAnalysisDate = firstAnalysisDate;
    }

    /**
     * @return the totalDeepSleepHours
     */
    public String getTotalDeepSleepHours()
    {
        return totalDeepSleepHours;
    }

    /**
     * @param totalDeepSleepHours
     *            the totalDeepSleepHours to set
     */
    public void setTotalDeepSleepHours(String totalDeepSleepHours)
    {
        this.totalDeepSleepHours = totalDeepSleepHours;
    }

    /**
     * @return the sleepRecords
     */
    public List<SleepRecord> getSleepRecords()
    {
        return sleepRecords;
    }

    /**
     * @param sleepRecords
     *            the sleepRecords to set
     */
    public void setSleepRecords(List<SleepRecord> sleepRecords)
    {
        this.sleepRecords = sleepRecords;
    }

}
