/*
 * Holds one night's sleep summary and turns two comma-separated strings into chart data.
 * getChartValue pairs each quality value in xLabels with a duration in yValues and expands it into
 * one entry per five minutes. getSleepChartValue then walks that list and merges runs of equal
 * values into SleepSegment objects, with minute offsets and "HH:mm" times counted from sleepTime.
 * Both lists are cached in fields once non-empty and are not written to the Parcel, so a copy
 * rebuilds them on demand.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;
import com.calrovia.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 睡眠历史数据
 */
public class SleepRecord implements Parcelable, JsonSerializable, Comparable<SleepRecord> {

    /**
     * Android's Parcelable contract looks up this static field to rebuild records that
     * writeToParcel wrote.
     */
    public static final Creator<SleepRecord> CREATOR = new SleepRecordCreator();
    /**
     * 分析时间，用于排序
     */
    private long analysisTime;
    /**
     * 深睡时间
     */
    private int deepSleepMinutes;
    /**
     * 浅睡时间换成分钟
     */
    private int shallowSleepMinutes;
    /**
     * 清醒时间
     */
    private int awakeningMinutes;
    /**
     * 入睡的时间   是时间毫秒  是从 1970年至今的毫秒时间数
     */
    private long sleepTime;
    /**
     * 睡眠总时间 换成分钟
     */
    private int totalSleepMinutes;
    /**
     * 清醒时间  是时间毫秒 毫秒时间
     */
    private long awakeningTime;
    /**
     * 每段的睡眠质量值，按逗号分割
     */
    private String xLabels;
    /**
     * 每段持续的分钟数，按逗号分割
     */
    private String yValues;
    private String daySetTwDate;
    private String daySetTsDate;
    /**
     * Cache filled by getChartValue with one quality value per five-minute step; null until first
     * built.
     */
    private List<Integer> chartValue; //折线的值
    private List<SleepSegment> sleepMarkInfos;

    public String getxLabels() {
        return xLabels;
    }

    /**
     * Chained setter. Once chartValue is non-empty, later calls return it unchanged, so set
     * xLabels and yValues before the first getChartValue or getSleepChartValue call.
     */
    public SleepRecord setxLabels(String xLabels) {
        this.xLabels = xLabels;
        return this;
    }

    public String getyValues() {
        return yValues;
    }

    public SleepRecord setyValues(String yValues) {
        this.yValues = yValues;
        return this;
    }

    public String getDaySetTwDate() {
        return daySetTwDate;
    }

    public SleepRecord setDaySetTwDate(String daySetTwDate) {
        this.daySetTwDate = daySetTwDate;
        return this;
    }

    public String getDaySetTsDate() {
        return daySetTsDate;
    }

    public SleepRecord setDaySetTsDate(String daySetTsDate) {
        this.daySetTsDate = daySetTsDate;
        return this;
    }

    /**
     * Builds segments from getChartValue, where each entry covers five minutes and x tracks the
     * running minute offset. Example: chart values [2,2,1] give a stage-2 segment from offset 0 to
     * 10 and a stage-1 segment from 10 to 15, with times formatted from sleepTime plus those
     * minutes.
     */
    public List<SleepSegment> getSleepChartValue() {
        if (sleepMarkInfos != null && !sleepMarkInfos.isEmpty()) {
            return sleepMarkInfos;
        }

        sleepMarkInfos = new ArrayList<SleepSegment>();
        // 根据当前的数据 生成睡眠标注线 从最小数值开始计算
        List<Integer> sleepQuality = getChartValue();
        if (sleepQuality.isEmpty()) {
            return sleepMarkInfos;
        }

        // Starting at Integer.MIN_VALUE sends the first entry to the else branch unless it equals
        // that value; the repeat branch reads the last segment, so one must already exist.
        int sleepQualityValue = Integer.MIN_VALUE;//当前睡眠质量值
        int x = 0;
        SleepSegment info = null;
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < sleepQuality.size(); i++) {
            int value = sleepQuality.get(i);
            // Same stage as the previous five-minute step: stretch the last segment by five
            // minutes and refresh its end time.
            if (value == sleepQualityValue) {
                info = sleepMarkInfos
                        .get(sleepMarkInfos.size() - 1);
                info.endIndex += 5;
                x = info.endIndex;

                // The Calendar is reused across iterations and add() accumulates, so it is reset
                // to sleepTime before each offset is applied.
                day.setTimeInMillis(getSleepTime());
                day.add(Calendar.MINUTE, info.endIndex);
                SimpleDateFormat format = DateUtils
                        .createFormat("HH:mm");
                info.endTime = format.format(day.getTime());
            } else {
                // A new stage starts exactly where the previous segment ended, so segments are
                // contiguous from offset 0.
                info = new SleepSegment();
                info.stage = value;
                info.startIndex = x;
                info.endIndex = x + 5;
                x = info.endIndex;

                // 睡眠质量开始时间
                day.setTimeInMillis(getSleepTime());
                day.add(Calendar.MINUTE, info.startIndex);
                SimpleDateFormat format = DateUtils
                        .createFormat("HH:mm");
                info.startTime = format.format(day.getTime());

                // 睡眠质量结束时间
                day.setTimeInMillis(getSleepTime());
                day.add(Calendar.MINUTE, info.endIndex);
                format = DateUtils
                        .createFormat("HH:mm");
                info.endTime = format.format(day.getTime());

                sleepMarkInfos.add(info);
            }
            sleepQualityValue = value;
        }
        return sleepMarkInfos;
    }

    /**
     * 得到 睡眠过度折线的值
     */
    public List<Integer> getChartValue() {
        // yValues[i] minutes become yValues[i]/5 copies of xLabels[i]. Example: xLabels "3,1" and
        // yValues "12,10" give [3,3,1,1], and integer division drops the first entry's 2 leftover
        // minutes. Durations under 5 add nothing.
        if (chartValue != null && !chartValue.isEmpty())
            return chartValue;

        chartValue = new ArrayList<Integer>();
        // If either string is null or empty the result is an empty list; only a non-empty list is
        // reused, so the next call tries again.
        if (TextUtils.isEmpty(xLabels) || TextUtils.isEmpty(yValues))
            return chartValue;

        // Entries are paired by position. A shorter xLabels throws ArrayIndexOutOfBoundsException
        // once the inner loop reaches the missing index, and non-numeric text throws
        // NumberFormatException.
        String[] xLabelArr = xLabels.split(",");
        String[] yValArr = yValues.split(",");

        int xLabelInt = 0; //x轴标签
        int yValInt = 0; //y轴数值
        for (int i = 0; i < yValArr.length; i++) {
            // Blank duration entries, such as the middle one in "10,,5", are skipped while i still
            // advances, so later pairs stay aligned.
            if (!TextUtils.isEmpty(yValArr[i])) {
                yValInt = Integer.parseInt(yValArr[i]);
                for (int j = 0; j < yValInt / 5; j++) {
                    //每5分钟对应的值
                    xLabelInt = Integer.parseInt(xLabelArr[i]);
                    chartValue.add(xLabelInt);
                }
            }
        }
        return chartValue;
    }

    public SleepRecord() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; the chart caches are not in the
     * Parcel and are rebuilt lazily.
     */
    protected SleepRecord(Parcel in) {
        analysisTime = in.readLong();
        deepSleepMinutes = in.readInt();
        shallowSleepMinutes = in.readInt();
        awakeningMinutes = in.readInt();
        sleepTime = in.readLong();
        totalSleepMinutes = in.readInt();
        awakeningTime = in.readLong();
        xLabels = in.readString();
        yValues = in.readString();
        daySetTwDate = in.readString();
        daySetTsDate = in.readString();
    }

    public long getAnalysisTime() {
        return analysisTime;
    }

    public void setAnalysisTime(long analysisTime) {
        this.analysisTime = analysisTime;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getShallowSleepMinutes() {
        return shallowSleepMinutes;
    }

    public void setShallowSleepMinutes(int shallowSleepMinutes) {
        this.shallowSleepMinutes = shallowSleepMinutes;
    }

    public int getAwakeningMinutes() {
        return awakeningMinutes;
    }

    public void setAwakeningMinutes(int awakeningMinutes) {
        this.awakeningMinutes = awakeningMinutes;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public long getAwakeningTime() {
        return awakeningTime;
    }

    public void setAwakeningTime(long awakeningTime) {
        this.awakeningTime = awakeningTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(analysisTime);
        dest.writeInt(deepSleepMinutes);
        dest.writeInt(shallowSleepMinutes);
        dest.writeInt(awakeningMinutes);
        dest.writeLong(sleepTime);
        dest.writeInt(totalSleepMinutes);
        dest.writeLong(awakeningTime);
        dest.writeString(xLabels);
        dest.writeString(yValues);
        dest.writeString(daySetTwDate);
        dest.writeString(daySetTsDate);
    }

    @Override
    public int compareTo(SleepRecord another) {
        // Sorts newest analysisTime first; the same instant compares as 0.
        return analysisTime > another.analysisTime ? -1
                : (analysisTime == another.analysisTime ? 0 : 1);
    }
}
