/*
 * Holds one sleep analysis result and turns its comma-separated xLabels and yValues into chart
 * data. getChartValue expands the two lists into one stage value per 5-minute slot.
 * getSleepChartValue groups runs of equal slots into SleepSegment objects with minute offsets and
 * HH:mm times counted from sleepTime. Both results are cached in fields that are not parcelled, so
 * an unparcelled copy rebuilds them from xLabels, yValues and sleepTime on first call.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;
import com.calrovia.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 总睡眠分析结果数据
 */
public class SleepAnalysisResult implements Parcelable, JsonSerializable {


    private String id;
    private long updated;
    private int deleted;
    private long userId;
    /**
     * 设备Id
     */
    private String deviceId;

    private long analysisDate;

    private boolean dataPrevious;

    private int sleepHoursM;

    private int deepSleepHoursM;

    private int shllowSleepHoursM;

    private int awakeningHoursM;

    private long firstAnalysisDate;

    private long getupTime;

    /**
     * Base instant in epoch milliseconds; every segment's start and end time is computed as
     * sleepTime plus a minute offset.
     */
    private long sleepTime;

    /**
     * Comma-separated stage values paired by position with yValues, where each y entry is a
     * duration in minutes.
     */
    private String xLabels;

    private String yValues;

    private long daySetTsDate;

    private long daySetTwDate;

    private long memberSetTsDate;

    private long memberSetTwDate;

    /**
     * Cache built by getChartValue, holding one stage value per 5-minute slot; it is not
     * parcelled.
     */
    private List<Integer> chartValue;

    /**
     * Cache built by getSleepChartValue from chartValue; it is not parcelled.
     */
    private List<SleepSegment> sleepMarkInfos;

    public SleepAnalysisResult() {
    }

    /**
     * chartValue and sleepMarkInfos are not written, so the receiver recomputes them from xLabels,
     * yValues and sleepTime. The order of the remaining fields must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.updated);
        dest.writeInt(this.deleted);
        dest.writeLong(this.userId);
        dest.writeString(this.deviceId);
        dest.writeLong(this.analysisDate);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (dataPrevious ? 1 : 0));
        dest.writeInt(this.sleepHoursM);
        dest.writeInt(this.deepSleepHoursM);
        dest.writeInt(this.shllowSleepHoursM);
        dest.writeInt(this.awakeningHoursM);
        dest.writeLong(this.firstAnalysisDate);
        dest.writeLong(this.getupTime);
        dest.writeLong(this.sleepTime);
        dest.writeString(this.xLabels);
        dest.writeString(this.yValues);
        dest.writeLong(this.daySetTsDate);
        dest.writeLong(this.daySetTwDate);
        dest.writeLong(this.memberSetTsDate);
        dest.writeLong(this.memberSetTwDate);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, leaving both chart caches null.
     */
    protected SleepAnalysisResult(Parcel in) {
        this.id = in.readString();
        this.updated = in.readLong();
        this.deleted = in.readInt();
        this.userId = in.readLong();
        this.deviceId = in.readString();
        this.analysisDate = in.readLong();
        this.dataPrevious = in.readByte() != 0;
        this.sleepHoursM = in.readInt();
        this.deepSleepHoursM = in.readInt();
        this.shllowSleepHoursM = in.readInt();
        this.awakeningHoursM = in.readInt();
        this.firstAnalysisDate = in.readLong();
        this.getupTime = in.readLong();
        this.sleepTime = in.readLong();
        this.xLabels = in.readString();
        this.yValues = in.readString();
        this.daySetTsDate = in.readLong();
        this.daySetTwDate = in.readLong();
        this.memberSetTsDate = in.readLong();
        this.memberSetTwDate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; the work is
     * delegated to SleepAnalysisResultCreator.
     */
    public static final Creator<SleepAnalysisResult> CREATOR = new SleepAnalysisResultCreator();

    public List<SleepSegment> getSleepChartValue() {
        // The cache is reused only when it is non-empty, so a result with no chart data is rebuilt
        // on every call.
        if (sleepMarkInfos != null && !sleepMarkInfos.isEmpty()) {
            return sleepMarkInfos;
        }
        sleepMarkInfos = new ArrayList<>();
        List<Integer> chartValue = getChartValue();
        if (chartValue.isEmpty()) {
            return sleepMarkInfos;
        }

        Calendar calendar = Calendar.getInstance();
        // Integer.MIN_VALUE serves as a sentinel that no parsed stage is expected to equal, so the
        // first slot always opens a new segment.
        int lastSleepStage = Integer.MIN_VALUE;
        // Running minute offset from sleepTime. Each slot in chartValue adds 5.
        int lastTime = 0;

        for (int i = 0; i < chartValue.size(); i++) {
            int sleepStage = chartValue.get(i);
            // Same stage as the previous slot, so the last segment is extended by 5 minutes
            // instead of adding a new one. For example, chartValue [2,2,3] with sleepTime at 23:00
            // gives a segment covering 0–10 min (23:00–23:10) and one covering 10–15 min
            // (23:10–23:15).
            if (sleepStage == lastSleepStage) {
                /**
                 * 前面已经相同的枚举睡眠类型
                 */
                SleepSegment galaxySleepInfo = sleepMarkInfos.get(sleepMarkInfos.size() - 1);
                lastTime += 5;
                galaxySleepInfo.endIndex = lastTime;

                // The end time is reformatted from sleepTime on every extension, so after the loop
                // it reflects the segment's final endIndex. HH:mm wraps past midnight, so 23:55
                // plus 10 minutes shows as 00:05.
                calendar.setTimeInMillis(getSleepTime());
                calendar.add(Calendar.MINUTE, galaxySleepInfo.endIndex);
                galaxySleepInfo.endTime = DateUtils.createFormat("HH:mm").format(calendar.getTime());
                lastTime = galaxySleepInfo.endIndex;
            } else {
                /**
                 * 开始新的睡眠标记
                 */
                SleepSegment galaxySleepInfo = new SleepSegment();
                // A new segment starts exactly where the previous one ended, so segments are
                // contiguous with no gaps.
                galaxySleepInfo.startIndex = lastTime;
                lastTime += 5;
                galaxySleepInfo.endIndex = lastTime;

                //genarateTime
                calendar.setTimeInMillis(getSleepTime());
                calendar.add(Calendar.MINUTE, galaxySleepInfo.startIndex);
                galaxySleepInfo.startTime = DateUtils.createFormat("HH:mm").format(calendar.getTime());

                calendar.setTimeInMillis(getSleepTime());
                calendar.add(Calendar.MINUTE, galaxySleepInfo.endIndex);
                galaxySleepInfo.endTime = DateUtils.createFormat("HH:mm").format(calendar.getTime());


                sleepMarkInfos.add(galaxySleepInfo);
                lastTime = galaxySleepInfo.endIndex;
                // Only the new-segment branch updates the tracked stage; in the extend branch it
                // already equals the current stage.
                lastSleepStage = sleepStage;
            }
        }
        return sleepMarkInfos;
    }


    /**
     * 返回睡眠数据图
     */
    public List<Integer> getChartValue() {

        // The cache is reused only when non-empty; otherwise it is rebuilt from the raw label and
        // value strings.
        if (chartValue != null && !chartValue.isEmpty()) {
            return chartValue;
        }
        chartValue = new ArrayList<>();
        // If either string is null or empty, the result is an empty list, and getSleepChartValue
        // then returns no segments.
        if (TextUtils.isEmpty(xLabels) || TextUtils.isEmpty(yValues)) {
            return chartValue;
        }
        String[] xLabelArray = xLabels.split(",");
        String[] yValuesArray = yValues.split(",");
        // Each y entry is divided by 5 with integer division, and the matching x value is repeated
        // that many times. For example, xLabels "1,2" and yValues "12,10" give 12/5=2 and 10/5=2,
        // producing [1,1,2,2]. A y value below 5 adds nothing, and remainders are dropped.
        for (int i = 0; i < yValuesArray.length; i++) {
            // Empty y entries are skipped. Every non-empty y entry and its paired x entry must
            // parse as integers, and xLabels must have at least as many entries as yValues, or
            // parsing throws.
            if (!TextUtils.isEmpty(yValuesArray[i])) {
                int intValue = Integer.parseInt(yValuesArray[i]);
                int times = intValue / 5 ;
                for (int k = 0;k < times; k++){
                    chartValue.add( Integer.parseInt(xLabelArray[i]));
                }
            }

        }

        return chartValue;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getAnalysisDate() {
        return analysisDate;
    }

    public void setAnalysisDate(long analysisDate) {
        this.analysisDate = analysisDate;
    }

    public boolean getDataPrevious() {
        return dataPrevious;
    }

    public void setDataPrevious(boolean dataPrevious) {
        this.dataPrevious = dataPrevious;
    }

    public int getSleepHoursM() {
        return sleepHoursM;
    }

    public void setSleepHoursM(int sleepHoursM) {
        this.sleepHoursM = sleepHoursM;
    }

    public int getDeepSleepHoursM() {
        return deepSleepHoursM;
    }

    public void setDeepSleepHoursM(int deepSleepHoursM) {
        this.deepSleepHoursM = deepSleepHoursM;
    }

    public int getShllowSleepHoursM() {
        return shllowSleepHoursM;
    }

    public void setShllowSleepHoursM(int shllowSleepHoursM) {
        this.shllowSleepHoursM = shllowSleepHoursM;
    }

    public int getAwakeningHoursM() {
        return awakeningHoursM;
    }

    public void setAwakeningHoursM(int awakeningHoursM) {
        this.awakeningHoursM = awakeningHoursM;
    }

    public long getFirstAnalysisDate() {
        return firstAnalysisDate;
    }

    public void setFirstAnalysisDate(long firstAnalysisDate) {
        this.firstAnalysisDate = firstAnalysisDate;
    }

    public long getGetupTime() {
        return getupTime;
    }

    public void setGetupTime(long getupTime) {
        this.getupTime = getupTime;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getXLabels() {
        return xLabels;
    }

    public void setXLabels(String xLabels) {
        this.xLabels = xLabels;
    }

    public String getYValues() {
        return yValues;
    }

    public void setYValues(String yValues) {
        this.yValues = yValues;
    }

    public long getDaySetTsDate() {
        return daySetTsDate;
    }

    public void setDaySetTsDate(long daySetTsDate) {
        this.daySetTsDate = daySetTsDate;
    }

    public long getDaySetTwDate() {
        return daySetTwDate;
    }

    public void setDaySetTwDate(long daySetTwDate) {
        this.daySetTwDate = daySetTwDate;
    }

    public long getMemberSetTsDate() {
        return memberSetTsDate;
    }

    public void setMemberSetTsDate(long memberSetTsDate) {
        this.memberSetTsDate = memberSetTsDate;
    }

    public long getMemberSetTwDate() {
        return memberSetTwDate;
    }

    public void setMemberSetTwDate(long memberSetTwDate) {
        this.memberSetTwDate = memberSetTwDate;
    }
}
