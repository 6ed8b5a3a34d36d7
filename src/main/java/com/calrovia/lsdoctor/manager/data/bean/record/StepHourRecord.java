/*
 * Holds a day's hourly step, distance and calorie readings, each received as a comma-separated
 * string of running totals. The get*Array methods turn a string into per-slot increments, and the
 * getTotal* methods sum those increments. Both kinds of result are cached in fields and written to
 * the Parcel along with the raw strings, so a copy can skip recomputation. measurementTime is not
 * parceled, and sorting puts newer measurementTime first.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * 24小时 计步历史数据
 */
public class StepHourRecord implements Parcelable, JsonSerializable, Comparable<StepHourRecord> {

    /**
     * Android's Parcelable contract looks up this static field to rebuild records that
     * writeToParcel wrote.
     */
    public static final Creator<StepHourRecord> CREATOR = new StepHourRecordCreator();
    private String id;
    private long created;
    private long updated;
    /**
     * 是否删除
     */
    private int deleted;
    private long userId;
    private String deviceId;
    private Date measurementTime;
    /**
     * 步数是按逗号分割的 一天24小时 都有 如：  2382,2392,2596
     * 转换成int[]的时候  分别减以前一个整数
     */
    private String step;
    /**
     * 距离 按逗号分割的 一天24小时 都有
     * 转换成float[]的时候  分别减以前一个整数
     */
    private String distance;
    /**
     * 卡路里 按逗号分割的 一天24小时 都有
     * 转换成float[]的时候  分别减以前一个整数
     */
    private String calories;

    private int totalStep;
    private float totalDistance;
    private float totalCalories;

    /**
     * Increment caches stay null until the matching getter first runs; Parcel's array methods
     * carry a null through a round trip, so a copy still computes lazily.
     */
    private int[] stepArray;
    private float[] distanceArray;
    private float[] caloriesArray;

    public StepHourRecord() {

    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected StepHourRecord(Parcel in) {
        id = in.readString();
        created = in.readLong();
        updated = in.readLong();
        deleted = in.readInt();
        userId = in.readLong();
        deviceId = in.readString();
        step = in.readString();
        distance = in.readString();
        calories = in.readString();
        totalStep = in.readInt();
        totalDistance = in.readFloat();
        totalCalories = in.readFloat();

        stepArray = in.createIntArray();
        distanceArray = in.createFloatArray();
        caloriesArray = in.createFloatArray();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(created);
        dest.writeLong(updated);
        dest.writeInt(deleted);
        dest.writeLong(userId);
        dest.writeString(deviceId);
        dest.writeString(step);
        dest.writeString(distance);
        dest.writeString(calories);
        dest.writeInt(totalStep);
        dest.writeFloat(totalDistance);
        dest.writeFloat(totalCalories);

        dest.writeIntArray(stepArray);
        dest.writeFloatArray(distanceArray);
        dest.writeFloatArray(caloriesArray);
    }

    /**
     * Converts running totals to increments and skips zero readings. Example: "0,100,0,250" gives
     * [0,100,0,150], because the third slot stays 0 and the fourth is measured from the last
     * positive reading, 100. A null step string throws NullPointerException, and non-numeric text
     * throws NumberFormatException.
     */
    public int[] getStepArray() {
        if (null == stepArray) {
            String[] arr = step.split(",");
            stepArray = new int[arr.length];
            int stepInt = 0;
            int preStepInt = 0;
            for (int i = 0; i < arr.length; i++) {
                stepInt = Integer.parseInt(arr[i]);
                // Non-positive readings leave the slot at 0 and do not move preStepInt.
                if (stepInt > 0) {
                    stepArray[i] = stepInt - preStepInt;
                    preStepInt = stepInt;
                }
            }
        }
        return stepArray;
    }

    /**
     * Same conversion as getStepArray, applied to distance and parsed as floats.
     */
    public float[] getDistanceArray() {
        if (null == distanceArray) {
            String[] arr = distance.split(",");
            distanceArray = new float[arr.length];
            float distanceFloat = 0;
            float preDistanceFloat = 0;
            for (int i = 0; i < arr.length; i++) {
                distanceFloat = Float.parseFloat(arr[i]);
                if (distanceFloat > 0) {
                    distanceArray[i] = distanceFloat - preDistanceFloat;
                    preDistanceFloat = distanceFloat;
                }
            }
        }
        return distanceArray;
    }

    /**
     * Same conversion, applied to calories.
     */
    public float[] getCaloriesArray() {
        if (null == caloriesArray) {
            String[] arr = calories.split(",");
            caloriesArray = new float[arr.length];
            float caloriesFloat = 0;
            float preCaloriesFloat = 0;
            for (int i = 0; i < arr.length; i++) {
                caloriesFloat = Float.parseFloat(arr[i]);
                if (caloriesFloat > 0) {
                    caloriesArray[i] = caloriesFloat - preCaloriesFloat;
                    preCaloriesFloat = caloriesFloat;
                }
            }
        }
        return caloriesArray;
    }

    /**
     * The increments telescope, so the sum equals the last positive reading: 250 for the example
     * above. Only a positive total is reused, so a zero total is recomputed on every call, and a
     * positive total read from a Parcel is returned without recomputing.
     */
    public int getTotalStep() {
        if (totalStep > 0)
            return totalStep;
        totalStep = 0;
        // The local shadows the field; calling getStepArray also fills the stepArray cache.
        int[] stepArray = getStepArray();

        for (int i : stepArray) {
            totalStep = totalStep + i;
        }
        return totalStep;
    }

    /**
     * Same as getTotalStep for floats; the sum matches the last positive reading up to float
     * rounding.
     */
    public float getTotalDistance() {
        if (totalDistance > 0)
            return totalDistance;
        totalDistance = 0;
        float[] distanceArray = getDistanceArray();

        for (float i : distanceArray) {
            totalDistance += i;
        }
        return totalDistance;
    }

    /**
     * Same caching rule as getTotalDistance, applied to calories.
     */
    public float getTotalCalories() {
        if (totalCalories > 0)
            return totalCalories;
        totalCalories = 0;
        float[] caloriesArray = getCaloriesArray();

        for (float i : caloriesArray) {
            totalCalories += i;
        }
        return totalCalories;
    }

    @Override
    public int compareTo(StepHourRecord another) {
        // Newer measurementTime sorts first; equal times return -1, never 0, and a null
        // measurementTime on either record throws NullPointerException.
        return measurementTime.getTime() >= another.measurementTime.getTime() ? -1
                : 1;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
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

    public Date getMeasurementTime() {
        return measurementTime;
    }

    public void setMeasurementTime(Date measurementTime) {
        this.measurementTime = measurementTime;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }
}
