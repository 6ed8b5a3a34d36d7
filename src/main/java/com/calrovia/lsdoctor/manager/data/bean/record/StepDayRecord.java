/*
 * Holds one day's step count, calories and distance for a user and device, with a data source code
 * and creation and update stamps, for JSON transfer. Its raw Comparable implementation delegates
 * to compareByMeasurementTime, so sorting a list of these puts the newest measurementTime first.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * Raw Comparable: compareTo takes any Object and casts it, so mixing other types in one sort
 * throws ClassCastException.
 */
public class StepDayRecord implements JsonSerializable, Comparable {

    private int userId;

    private String deviceId;

    /**
     * Sort key; comparison dereferences it, so it must be set on every record before sorting.
     */
    private Date measurementTime;
    private int step;
    private float calories;
    private int distance;


    /**
     * 数据来源
     */
    private int dataSource;
    private Date created;
    private long updated;

    @Override
    public int compareTo(Object another) {

        return compareByMeasurementTime((StepDayRecord) another);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Date getMeasurementTime() {
        return measurementTime;
    }

    public void setMeasurementTime(Date measurementTime) {
        this.measurementTime = measurementTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    /**
     * Orders newest measurementTime first and returns 0 for equal times. measurementTime
     * must be non-null on both records or this throws NullPointerException.
     */
    public int compareByMeasurementTime(StepDayRecord another) {
        // Comparing the two long values rather than subtracting them keeps the int result free of
        // overflow when times are far apart.
        return measurementTime.getTime() > another.measurementTime.getTime() ? -1
                : (measurementTime.getTime() == another.measurementTime.getTime() ? 0 : 1);

    }
}
