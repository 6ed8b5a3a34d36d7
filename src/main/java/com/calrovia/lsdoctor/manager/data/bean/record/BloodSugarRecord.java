/*
 * Represents one blood-sugar reading: the user, meal-period code, glucose value, level code and
 * name, measurement date, and bookkeeping fields such as deleted and isUpload. It can be passed
 * between Android components as a Parcelable, and it is marked JsonSerializable. writeToParcel and
 * the Parcel constructor must keep the same field order. Sorting puts the newest measurement
 * first, and two records are equal when user, meal period, glucose value and date all match.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class BloodSugarRecord implements Parcelable, JsonSerializable, Comparable<BloodSugarRecord> {

    /**
     * Meal-period codes stored in mealPeroid, running from 0 (fasting) to 6 (before sleep).
     */
    public static final int fasting = 0;
    // 早餐后
    public static final int breakfast = 1;
    // 午餐前
    public static final int lunch_before = 2;
    // 午餐后
    public static final int lunch_after = 3;
    // 晚餐前
    public static final int dinner_before = 4;
    // 晚餐后
    public static final int dinner_after = 5;
    // 睡前
    public static final int sleep_after = 6;

    /**
     * 血糖正常
     */
    public final static int LEVEL_FLAT = 1;
    /**
     * 血糖低
     */
    public final static int LEVEL_HYPOGLYCI = 0;
    /**
     * 血糖偏高
     */
    public final static int LEVEL_HIGH = 3;
    /**
     * 血糖高
     */
    public final static int LEVEL_NORMAL = 2;
    /**
     * 血糖非常高
     */
    public final static int LEVEL_EXCESSIVE = 4;

    private long id;
    private String clientId;
    private long userId;
    /**
     * 血糖指标等级
     */

    private int level;
    /**
     * Display name for the level code, set separately from level; neither field is derived from
     * the other here.
     */
    private String levelName;
    /**
     * 进餐类型
     */
    private int mealPeroid;
    /**
     * 血糖数值
     */
    private double glucoseConcentration;
    /**
     * May be null. The parcel encodes null as -1, and compareTo needs it to be non-null.
     */
    private Date measurementDate;
    private String mealPeroidName;
    // 血糖参考
    private String reference;
    private String created;
    private String updated;
    private int deleted;
    /**
     * Stored as an int flag rather than a boolean, and written to the parcel as an int.
     */
    private int isUpload;

    public int getMealPeroid() {
        return mealPeroid;
    }

    public int getLevel() {
        return level;
    }

    public void setMealPeroid(@MealPeroidType int mealPeroid) {
        this.mealPeroid = mealPeroid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getGlucoseConcentration() {
        return glucoseConcentration;
    }

    public void setGlucoseConcentration(double glucoseConcentration) {
        this.glucoseConcentration = glucoseConcentration;
    }

    public Date getMeasurementDate() {
        return measurementDate;
    }

    public void setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
    }

    public String getMealPeroidName() {
        return mealPeroidName;
    }

    public void setMealPeroidName(String mealPeroidName) {
        this.mealPeroidName = mealPeroidName;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Equality uses only userId, mealPeroid, glucoseConcentration and measurementDate. id,
     * clientId, level, the names, reference, the timestamps and the flags are ignored, so a local
     * copy and a server copy of the same reading compare equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BloodSugarRecord that = (BloodSugarRecord) o;

        if (userId != that.userId)
            return false;
        if (mealPeroid != that.mealPeroid)
            return false;
        // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.equals.
        if (Double.compare(that.glucoseConcentration, glucoseConcentration) != 0)
            return false;
        return measurementDate != null ? measurementDate.equals(
                that.measurementDate) : that.measurementDate == null;
    }

    @Override
    public int compareTo(BloodSugarRecord o) {
        // Both records must have a measurementDate; a null date on either side throws
        // NullPointerException. For example, dates at 1000 ms and 2000 ms compare as 1 from the
        // 1000 ms side, so the 2000 ms record sorts ahead of it.
        long time = this.measurementDate.getTime();
        long otherDateTime = o.measurementDate.getTime();
        // Sorting puts the later date first; the same instant compares as 0.
        return time > otherDateTime ? -1 : (time == otherDateTime ? 0 : 1);
    }

    /**
     * Empty marker annotation applied to setMealPeroid's parameter. It declares no members or
     * retention, so it does not check that the value is one of the 0–6 codes.
     */
    public @interface MealPeroidType {
    }


    public BloodSugarRecord() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android parcels are read back by position, so any field added or moved here must be added or
     * moved at the same place in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.clientId);
        dest.writeLong(this.userId);
        dest.writeInt(this.level);
        dest.writeString(this.levelName);
        dest.writeInt(this.mealPeroid);
        dest.writeDouble(this.glucoseConcentration);
        // A null date becomes the sentinel -1. A Date whose time is exactly -1 ms would therefore
        // also read back as null.
        dest.writeLong(this.measurementDate != null ? this.measurementDate.getTime() : -1);
        dest.writeString(this.mealPeroidName);
        dest.writeString(this.reference);
        dest.writeString(this.created);
        dest.writeString(this.updated);
        dest.writeInt(this.deleted);
        dest.writeInt(this.isUpload);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and turns the -1 sentinel back
     * into a null date.
     */
    protected BloodSugarRecord(Parcel in) {
        this.id = in.readLong();
        this.clientId = in.readString();
        this.userId = in.readLong();
        this.level = in.readInt();
        this.levelName = in.readString();
        this.mealPeroid = in.readInt();
        this.glucoseConcentration = in.readDouble();
        long tmpMeasurementDate = in.readLong();
        this.measurementDate = tmpMeasurementDate == -1 ? null : new Date(
                tmpMeasurementDate);
        this.mealPeroidName = in.readString();
        this.reference = in.readString();
        this.created = in.readString();
        this.updated = in.readString();
        this.deleted = in.readInt();
        this.isUpload = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; the work is
     * delegated to BloodSugarRecordCreator.
     */
    public static final Creator<BloodSugarRecord> CREATOR =new BloodSugarRecordCreator();
}
