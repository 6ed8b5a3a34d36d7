/*
 * Holds one blood pressure reading with its pressures, heart rate, level and measurement time, and
 * passes it between components as a Parcel. The Parcel constructor reads fields in the exact order
 * writeToParcel writes them, and a missing date is sent as -1. compareTo drives Collections.sort
 * in the paging callback, which relies on the last element being the oldest.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * One blood pressure reading. compareTo orders newest first, like the other record beans, so a
 * sorted page ends with its oldest reading.
 */
public class BpRecord implements Parcelable, JsonSerializable, Comparable<BpRecord> {

    /**
     * Levels are 1-based indexes into R.array.bp_status; 2 is the normal reading.
     */
    public static final int LEVEL_LOW = 1;
    /**
     * isNormal compares against this value only, so every other level counts as not normal.
     */
    public static final int LEVEL_NORMAL = 2;

    private String id;
    private long userId;
    private String deviceId;
    private int systolicPressure;
    private int diastolicPressure;
    private int heartRate;
    private int level;
    private Date measurementDate;

    public BpRecord() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Date getMeasurementDate() {
        return measurementDate;
    }

    public void setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
    }

    public boolean isNormal() {
        return level == LEVEL_NORMAL;
    }

    @Override
    public int compareTo(BpRecord o) {
        // A null date counts as time 0, so such a record sorts after every dated one.
        long mine = measurementDate == null ? 0 : measurementDate.getTime();
        long other = o.measurementDate == null ? 0 : o.measurementDate.getTime();
        // Compares the values instead of subtracting them, so large time gaps cannot overflow an
        // int. For 10:00 against 09:00 the 10:00 reading gets -1 and comes first.
        return mine == other ? 0 : (mine > other ? -1 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(userId);
        dest.writeString(deviceId);
        dest.writeInt(systolicPressure);
        dest.writeInt(diastolicPressure);
        dest.writeInt(heartRate);
        dest.writeInt(level);
        // -1 marks a null date, and the Parcel constructor turns it back into null.
        dest.writeLong(measurementDate == null ? -1 : measurementDate.getTime());
    }

    /**
     * A field added to writeToParcel must be read here at the same position, or every later field
     * is read shifted.
     */
    protected BpRecord(Parcel in) {
        id = in.readString();
        userId = in.readLong();
        deviceId = in.readString();
        systolicPressure = in.readInt();
        diastolicPressure = in.readInt();
        heartRate = in.readInt();
        level = in.readInt();
        long time = in.readLong();
        measurementDate = time == -1 ? null : new Date(time);
    }

    /**
     * Android finds the Parcel factory through this static field named CREATOR.
     */
    public static final Creator<BpRecord> CREATOR = new BpRecordCreator();
}
