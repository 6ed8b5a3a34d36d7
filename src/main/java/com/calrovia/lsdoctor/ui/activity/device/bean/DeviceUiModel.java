/*
 * Carries one device's binding and display data between screens as a Parcelable: who it belongs
 * to, which screen it came from, its names, image, ids, serial, QR code URL, product code and the
 * bound user and patient. writeToParcel and readFromParce move the same fields in the same order,
 * and CREATOR rebuilds an instance through the Parcel constructor, so the two methods must change
 * together. Instances built with the int constructor start with the given belong type and are
 * filled in through setters.
 */
package com.calrovia.lsdoctor.ui.activity.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ui Interface Model
 */
public class DeviceUiModel implements Parcelable{

    /**
     * 设备所属类型
     */
    public static final int BELONG_TYPE_DOCTOR = 1;
    /**
     * isBelongToDoctor and isBelongToPatient compare mBelongType with these; any other value makes
     * both return false.
     */
    public static final int BELONG_TYPE_PATIENT = 2;

    /**
     * 设备来源端类型
     */
    public static final int SOURCE_FROM_PATIENT_BIND = 1;
    /**
     * Source codes are only stored and carried by this class; none of its methods branch on them.
     */
    public static final int SOURCE_FROM_DOCTOR_DEVICE_LIST = 2;
    public static final int SOURCE_FROM_PATIENT_DEVICE_LIST = 3;
    public static final int SOURCE_FORM_DOCTOR_BIND = 4;

    /**
     * 设备类型
     */
    public static final int DEVICE_TYPE_UNKONOW = 0;
    /**
     * Nothing in this class reads these device type codes.
     */
    public static final int DEVICE_TYPE_BLOOD_I5S_OR_I5WIFI = 1;
    public static final int DEVICE_TYPE_BLOOD_I8 = 2;
    public static final int DEVICE_TYPE_BLOOD_I5GPRS = 3;

    public static final int DEVICE_TYPE_SCALE_S3 = 4;
    public static final int DEVICE_TYPE_SCALE_S5 = 5;
    public static final int DEVICE_TYPE_SCALE_S7 = 6;
    public static final int DEVICE_TYPE_BLOOD_FULAIDA = 7;
    public static final int DEVICE_TYPE_BLOOD_FULAIDA_PLUS = 8;

    /**
     * 设备绑定/监测者身份类型
     */
    private int mBelongType = BELONG_TYPE_DOCTOR;

    /**
     * 设备来源端类型
     */
    private int mSourceFrom = SOURCE_FROM_PATIENT_BIND;

    /**
     * 设备名称
     */
    private String mName;

    /**
     * 设备备注名
     */
    private String mRemark;

    /**
     * 设备标识图片
     */
    private String mImgUrl;

    /**
     * 绑定设备的实际ID
     */
    private String mDeviceId;

    /**
     * 设备通信类型
     */
    private int mCommunicationType;

    /**
     * 设备SN
     */
    private String mSn;

    /**
     * 二维码URL
     */
    private String mQrCodeUrl;

    /**
     * 设备类型
     */
    private String mProductTypeCode;

    /**
     * 该设备绑定的用户
     */
    private long mUserId;

    private int mUserNo;
    private String mMode;

    private String mPatientId;
    private int mPatientSourceType;


    /**
     * Parcelable requires this static field under the name CREATOR; DeviceUiModelCreator returns
     * new DeviceUiModel(parcel) for each entry and typed arrays for newArray.
     */
    public static final Parcelable.Creator<DeviceUiModel> CREATOR = new DeviceUiModelCreator();

    /**
     * The other fields keep their initializers: mSourceFrom is SOURCE_FROM_PATIENT_BIND, objects
     * are null and numbers zero.
     */
    public DeviceUiModel(int userType){
        mBelongType = userType;
    }

    /**
     * The Parcel must be positioned at data written by writeToParcel, since readFromParce reads
     * positionally with no field tags.
     */
    public DeviceUiModel(Parcel parcel) {
        readFromParce(parcel);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen values in fixed order and type; readFromParce must read them back identically.
        // Inserting a String after mName here alone would make mRemark receive that value and
        // shift every later read.
        dest.writeInt(mBelongType);
        dest.writeInt(mSourceFrom);
        dest.writeString(mName);
        dest.writeString(mRemark);
        dest.writeString(mImgUrl);
        dest.writeString(mDeviceId);
        dest.writeInt(mCommunicationType);
        dest.writeString(mSn);
        dest.writeString(mQrCodeUrl);
        dest.writeString(mProductTypeCode);
        // mUserId is a long, so it is written and read as a long; an int read here would misalign
        // the fields after it.
        dest.writeLong(mUserId);
        dest.writeInt(mUserNo);
        dest.writeString(mMode);
        dest.writeString(mPatientId);
        dest.writeInt(mPatientSourceType);
    }

    public int getBelongType() {
        return mBelongType;
    }

    public void setBelongType(int belongType) {
        mBelongType = belongType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public int getCommunicationType() {
        return mCommunicationType;
    }

    public void setCommunicationType(int communicationType) {
        mCommunicationType = communicationType;
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        mQrCodeUrl = qrCodeUrl;
    }

    public String getProductTypeCode() {
        return mProductTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        mProductTypeCode = productTypeCode;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public int getUserNo() {
        return mUserNo;
    }

    public void setUserNo(int userNo) {
        mUserNo = userNo;
    }

    public String getMode() {
        return mMode;
    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public int getSourceFrom() {
        return mSourceFrom;
    }

    public void setSourceFrom(int sourceFrom) {
        mSourceFrom = sourceFrom;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public void setPatientId(String patientId) {
        mPatientId = patientId;
    }

    public int getPatientSourceType() {
        return mPatientSourceType;
    }

    public void setPatientSourceType(int patientSourceType) {
        mPatientSourceType = patientSourceType;
    }

    public boolean isBelongToDoctor(){
        return mBelongType == BELONG_TYPE_DOCTOR;
    }

    public boolean isBelongToPatient(){
        return mBelongType == BELONG_TYPE_PATIENT;
    }

    /**
     * Mirrors writeToParcel field for field, matching each int, String or long.
     */
    private void readFromParce(Parcel source){
        mBelongType = source.readInt();
        mSourceFrom = source.readInt();
        mName = source.readString();
        mRemark = source.readString();
        mImgUrl = source.readString();
        mDeviceId = source.readString();
        mCommunicationType = source.readInt();
        mSn = source.readString();
        mQrCodeUrl = source.readString();
        mProductTypeCode = source.readString();
        mUserId = source.readLong();
        mUserNo = source.readInt();
        mMode = source.readString();
        mPatientId = source.readString();
        mPatientSourceType = source.readInt();
    }
}
