/*
 * Holds one body-composition measurement: identity and sync fields, the device and its user
 * number, the measured values, and an integer level for each of ten measures. It moves between
 * Android components as a Parcel, written by writeToParcel and rebuilt by WeightRecordCreator
 * through the protected Parcel constructor, so those two methods share one positional layout that
 * must stay in step. Records sort by measurementDate, newest first. Besides the Parcel methods,
 * compareTo and isMale, each accessor only gets or sets one field.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * 体重历史记录
 */
public class WeightRecord implements Parcelable, JsonSerializable, Comparable<WeightRecord> {
    //-----------------------------------成员变量--------------------------------//
    private String id;

    private long updated;

    private int deleted;

    private long userId;

    private String deviceId;
    
    private int deviceUserNo;

    /**
     * This is the sort key for compareTo and starts out null, so setMeasurementDate must be called
     * before records are compared or sorted.
     */
    private Date measurementDate;

    private float weight;

    private float bmi;

    private float pbf;

    private float bone;

    private float water;

    private float muscle;

    /**
     * The two resistance values are doubles while the other measures are floats; both Parcel
     * methods use writeDouble and readDouble for them, and changing only one side to float would
     * shift every field read after it.
     */
    private double resistance5K;

    private double resistance50K;

    private float visceralFat;

    private float basalMetabolism;

    private float protein;

    private int ageOffset;

    private float bodyScore;

    private int age;

    /**
     * isMale compares this against SEX_MALE; the no-arg constructor leaves it 0, which isMale
     * reports as not male.
     */
    private int sex;
    
    /**
     * 体质指数
     */
    private int bmiLevel;

    /**
     * 体脂肪率
     */
    private int pbfLevel;

    /**
     * 肌肉率
     */
    private int muscleLevel;

    /**
     * 基础代谢
     */
    private int basalMetabolismLevel;

    /**
     * 身体年龄
     */
    private int ageOffsetLevel;

    /**
     * 内脏脂肪等级
     */
    private int visceralFatLevel;

    /**
     * 水分率
     */
    private int waterLevel;

    /**
     * 骨量
     */
    private int boneLevel;

    /**
     * 蛋白质
     */
    private int proteinLevel;

    /**
     * 体重等级
     */
    private int weightLevel;

    /**
     * Leaves every reference null and every number 0; the record is then filled through the
     * setters.
     */
    public WeightRecord() {

    }

    //----------------------------------构造函数--------------------------------//
    protected WeightRecord(Parcel in) {
        // Reads must follow writeToParcel field for field and type for type, because a Parcel
        // holds values by position, not by name: a string for id, then a long for updated, an int
        // for deleted, a long for userId, a string for deviceId, an int for deviceUserNo, and so
        // on. Adding a field means inserting the same read and write at the same position in both
        // methods.
        this.id = in.readString();
        this.updated = in.readLong();
        this.deleted = in.readInt();
        this.userId = in.readLong();
        this.deviceId = in.readString();
        this.deviceUserNo = in.readInt();
        this.weight = in.readFloat();
        this.bmi = in.readFloat();
        this.pbf = in.readFloat();
        this.bone = in.readFloat();
        this.water = in.readFloat();
        this.muscle = in.readFloat();
        this.resistance5K = in.readDouble();
        this.resistance50K = in.readDouble();
        this.visceralFat = in.readFloat();
        this.basalMetabolism = in.readFloat();
        this.protein = in.readFloat();
        this.ageOffset = in.readInt();
        this.bodyScore = in.readFloat();
        this.age = in.readInt();
        this.sex = in.readInt();
        this.bmiLevel = in.readInt();
        this.pbfLevel = in.readInt();
        this.muscleLevel = in.readInt();
        this.basalMetabolismLevel = in.readInt();
        this.ageOffsetLevel = in.readInt();
        this.visceralFatLevel = in.readInt();
        this.waterLevel = in.readInt();
        this.boneLevel = in.readInt();
        this.proteinLevel = in.readInt();
        this.weightLevel = in.readInt();
    }

    //------------------------------------实例方法---------------------------------//
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor reads back;
        // flags goes unused because every field written is a primitive or a String.
        dest.writeString(id);
        dest.writeLong(updated);
        dest.writeInt(deleted);
        dest.writeLong(userId);
        dest.writeString(deviceId);
        dest.writeInt(deviceUserNo);

        dest.writeFloat(weight);
        dest.writeFloat(bmi);
        dest.writeFloat(pbf);
        dest.writeFloat(bone);
        dest.writeFloat(water);
        dest.writeFloat(muscle);
        dest.writeDouble(resistance5K);
        dest.writeDouble(resistance50K);
        dest.writeFloat(visceralFat);
        dest.writeFloat(basalMetabolism);
        dest.writeFloat(protein);
        dest.writeInt(ageOffset);
        dest.writeFloat(bodyScore);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(bmiLevel);
        dest.writeInt(pbfLevel);
        dest.writeInt(muscleLevel);
        dest.writeInt(basalMetabolismLevel);
        dest.writeInt(ageOffsetLevel);
        dest.writeInt(visceralFatLevel);
        dest.writeInt(waterLevel);
        dest.writeInt(boneLevel);
        dest.writeInt(proteinLevel);
        dest.writeInt(weightLevel);

    }

    @Override
    public int compareTo(WeightRecord another) {
        // Newer dates sort first. If this record is at 2000 ms and another is at 1000 ms, the
        // first test gives -1, so this one comes earlier; equal times give 0. Both measurementDate
        // values must be non-null, or getTime throws NullPointerException. Two distinct records
        // with the same time compare as equal, so a sorted set keeps only one of them.
        return this.measurementDate.getTime() > another.measurementDate.getTime() ? -1
                : (this.measurementDate.getTime() < another.measurementDate.getTime() ? 1 : 0);

    }

    /**
     * Android finds this public static field by name when it rebuilds WeightRecord objects from a
     * Parcel; the creator sits in the same package, so it can reach the protected constructor.
     */
    public static final Creator<WeightRecord> CREATOR = new WeightRecordCreator();

    //------------------------------------getter/setter---------------------------------//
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

    public int getDeviceUserNo() {
        return deviceUserNo;
    }

    public void setDeviceUserNo(int deviceUserNo) {
        this.deviceUserNo = deviceUserNo;
    }

    /**
     * Returns the stored Date itself, so changing it through the returned reference also moves
     * this record's position in any sort.
     */
    public Date getMeasurementDate() {
        return measurementDate;
    }

    public void setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getPbf() {
        return pbf;
    }

    public void setPbf(float pbf) {
        this.pbf = pbf;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public double getResistance5K() {
        return resistance5K;
    }

    public void setResistance5K(double resistance5K) {
        this.resistance5K = resistance5K;
    }

    public double getResistance50K() {
        return resistance50K;
    }

    public void setResistance50K(double resistance50K) {
        this.resistance50K = resistance50K;
    }

    public float getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(float visceralFat) {
        this.visceralFat = visceralFat;
    }

    public float getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(float basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public int getAgeOffset() {
        return ageOffset;
    }

    public void setAgeOffset(int ageOffset) {
        this.ageOffset = ageOffset;
    }

    public float getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(float bodyScore) {
        this.bodyScore = bodyScore;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    private static final int SEX_MALE = 1;
    private static final int SEX_FEMAILE = 2;
    /**
     * Only the value 1 counts as male; 0, 2 or any other value returns false.
     */
    public boolean isMale(){
        return this.sex == SEX_MALE;
    }
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBmiLevel() {
        return bmiLevel;
    }

    public void setBmiLevel(int bmiLevel) {
        this.bmiLevel = bmiLevel;
    }

    public int getPbfLevel() {
        return pbfLevel;
    }

    public void setPbfLevel(int pbfLevel) {
        this.pbfLevel = pbfLevel;
    }

    public int getMuscleLevel() {
        return muscleLevel;
    }

    public void setMuscleLevel(int muscleLevel) {
        this.muscleLevel = muscleLevel;
    }

    public int getBasalMetabolismLevel() {
        return basalMetabolismLevel;
    }

    public void setBasalMetabolismLevel(int basalMetabolismLevel) {
        this.basalMetabolismLevel = basalMetabolismLevel;
    }

    public int getAgeOffsetLevel() {
        return ageOffsetLevel;
    }

    public void setAgeOffsetLevel(int ageOffsetLevel) {
        this.ageOffsetLevel = ageOffsetLevel;
    }

    public int getVisceralFatLevel() {
        return visceralFatLevel;
    }

    public void setVisceralFatLevel(int visceralFatLevel) {
        this.visceralFatLevel = visceralFatLevel;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    public int getBoneLevel() {
        return boneLevel;
    }

    public void setBoneLevel(int boneLevel) {
        this.boneLevel = boneLevel;
    }

    public int getProteinLevel() {
        return proteinLevel;
    }

    public void setProteinLevel(int proteinLevel) {
        this.proteinLevel = proteinLevel;
    }

    public int getWeightLevel() {
        return weightLevel;
    }

    public void setWeightLevel(int weightLevel) {
        this.weightLevel = weightLevel;
    }

}
