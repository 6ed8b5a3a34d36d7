/*
 * Holds one body temperature reading with its level, a display name for that level, and the
 * measurement time as plain milliseconds, and passes it between components as a Parcel. The Parcel
 * constructor reads fields in the exact order writeToParcel writes them. The class is not
 * Comparable, so sorting a list of these needs an explicit Comparator.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * One body temperature reading; measurementDate is a millisecond timestamp. Levels: 1 normal,
 * 2 low, 3 high, 4 abnormally high.
 */
public class TemperatureRecord implements Parcelable, JsonSerializable {

    private String id;
    private long userId;
    private float degree;
    private int level;
    private String levelName;
    /**
     * Zero when never set. Being a primitive long, it needs no null marker in the Parcel, unlike
     * BpRecord's Date.
     */
    private long measurementDate;

    public TemperatureRecord() {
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

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getMeasurementDate() {
        return measurementDate;
    }

    public void setMeasurementDate(long measurementDate) {
        this.measurementDate = measurementDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(userId);
        dest.writeFloat(degree);
        dest.writeInt(level);
        // levelName travels as its own string, so the receiver keeps the text together with the
        // numeric level.
        dest.writeString(levelName);
        dest.writeLong(measurementDate);
    }

    /**
     * Each read mirrors a write above, position for position. Adding a field on one side only
     * shifts every later value.
     */
    protected TemperatureRecord(Parcel in) {
        id = in.readString();
        userId = in.readLong();
        degree = in.readFloat();
        level = in.readInt();
        levelName = in.readString();
        measurementDate = in.readLong();
    }

    public static final Creator<TemperatureRecord> CREATOR = new TemperatureRecordCreator();
}
