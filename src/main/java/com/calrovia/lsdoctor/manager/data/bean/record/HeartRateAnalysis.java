/*
 * Carries one heart-rate analysis result: summary rates, counts, timestamps and the packed
 * heartRates string. getHeartRateInts decodes that string with HeartRateZoneUtils.parseHexString
 * on first use and keeps the array for later calls. The object is Parcelable, with writeToParcel
 * and the Parcel constructor sharing one fixed field order, and it is marked JsonSerializable.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.manager.data.helper.HeartRateZoneUtils;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * 心率分析结果数据
 */
public class HeartRateAnalysis implements Parcelable, JsonSerializable {


    private String id;
    private long updated;
    private int deleted;
    private long userId;
    private String deviceId;
    private Date measurementDate;
    private int quantityOfHeartRate;
    /**
     * Packed string form of the readings, and the only source for heartRateInts.
     */
    private String heartRates;
    private int maxHeartRate;
    private int minHeartRate;
    private int silentHeartRate;
    private int sleepCalculate;
    private long dateStamp;
    private int exetimeLf;
    private int exetimeCpm;
    private int exetimeSup;
    private int uploadNum;


    /**
     * Lazily filled cache of the decoded heartRates. It is not written to the parcel, so an
     * unparcelled copy decodes again on its first getHeartRateInts call.
     */
    private int[] heartRateInts;


    public HeartRateAnalysis() {
    }

    /**
     * Decodes only while the cache is null. Every later call returns the same array instance, so
     * callers that modify it change what other callers see.
     */
    public int[] getHeartRateInts() {
        if (heartRateInts == null) {
            heartRateInts = HeartRateZoneUtils.parseHexString(getHeartRates());
        }
        return heartRateInts;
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

    public Date getMeasurementDate() {
        return measurementDate;
    }

    public void setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
    }

    public int getQuantityOfHeartRate() {
        return quantityOfHeartRate;
    }

    public void setQuantityOfHeartRate(int quantityOfHeartRate) {
        this.quantityOfHeartRate = quantityOfHeartRate;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getSilentHeartRate() {
        return silentHeartRate;
    }

    public void setSilentHeartRate(int silentHeartRate) {
        this.silentHeartRate = silentHeartRate;
    }

    public int getSleepCalculate() {
        return sleepCalculate;
    }

    public void setSleepCalculate(int sleepCalculate) {
        this.sleepCalculate = sleepCalculate;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getDateStamp() {
        return dateStamp;
    }

    /**
     * Unboxes into a primitive long, so passing null throws NullPointerException.
     */
    public void setDateStamp(Long dateStamp) {
        this.dateStamp = dateStamp;
    }

    public int getExetimeLf() {
        return exetimeLf;
    }

    public void setExetimeLf(int exetimeLf) {
        this.exetimeLf = exetimeLf;
    }

    public int getExetimeCpm() {
        return exetimeCpm;
    }

    public void setExetimeCpm(int exetimeCpm) {
        this.exetimeCpm = exetimeCpm;
    }

    public int getExetimeSup() {
        return exetimeSup;
    }

    public void setExetimeSup(int exetimeSup) {
        this.exetimeSup = exetimeSup;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because reads are positional.
     * heartRateInts is left out and rebuilt on demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.updated);
        dest.writeInt(this.deleted);
        dest.writeLong(this.userId);
        dest.writeString(this.deviceId);
        // A null measurementDate is written as the sentinel -1, which the constructor maps back to
        // null.
        dest.writeLong(this.measurementDate != null ? this.measurementDate.getTime() : -1);
        dest.writeInt(this.quantityOfHeartRate);
        dest.writeString(this.heartRates);
        dest.writeInt(this.maxHeartRate);
        dest.writeInt(this.minHeartRate);
        dest.writeInt(this.silentHeartRate);
        dest.writeInt(this.sleepCalculate);
        // dateStamp is a primitive and is written directly; it has no null sentinel, unlike
        // measurementDate.
        dest.writeLong(this.dateStamp);
        dest.writeInt(this.exetimeLf);
        dest.writeInt(this.exetimeCpm);
        dest.writeInt(this.exetimeSup);
        dest.writeInt(this.uploadNum);
    }

    /**
     * Reads in the same order as writeToParcel. The cache stays null until getHeartRateInts is
     * called.
     */
    protected HeartRateAnalysis(Parcel in) {
        this.id = in.readString();
        this.updated = in.readLong();
        this.deleted = in.readInt();
        this.userId = in.readLong();
        this.deviceId = in.readString();
        long tmpMeasurementDate = in.readLong();
        this.measurementDate = tmpMeasurementDate == -1 ? null : new Date(tmpMeasurementDate);
        this.quantityOfHeartRate = in.readInt();
        this.heartRates = in.readString();
        this.maxHeartRate = in.readInt();
        this.minHeartRate = in.readInt();
        this.silentHeartRate = in.readInt();
        this.sleepCalculate = in.readInt();
        this.dateStamp = in.readLong();
        this.exetimeLf = in.readInt();
        this.exetimeCpm = in.readInt();
        this.exetimeSup = in.readInt();
        this.uploadNum = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; the work is
     * delegated to HeartRateAnalysisCreator.
     */
    public static final Creator<HeartRateAnalysis> CREATOR =new HeartRateAnalysisCreator();
}
