/*
 * Holds one doctor's assistant: ids, timestamps, a deleted flag, the messaging account and
 * personal details. It passes between components as a Parcel, and Doctor carries a list of these
 * through writeTypedList and createTypedArrayList with this class's CREATOR. The Parcel
 * constructor reads ten values in the exact order writeToParcel writes them.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;


import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 
 * 助手Bean
 */
public class Assistant implements JsonSerializable, Parcelable {

	/**
	 * Doctor's Parcel constructor passes this field to createTypedArrayList, so it must stay a
	 * Creator typed to Assistant.
	 */
	public static final Parcelable.Creator<Assistant> CREATOR = new AssistantCreator();

	/**
	 * 助手id
	 */
	private String id;

	/**
	 * 更新时间
	 */
	private long updated;

	/**
	 * 创建时间
	 */
	private long created;

	/**
	 * 是否删除
	 */
	private boolean deleted;

	/**
	 * 所属医生id
	 */
	private String doctorId;

	/**
	 * 云信账号
	 */
	private String accid;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 性别
	 */
	private int sex;

	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 头像
	 */
	private String headimgurl;

	public Assistant() {
	}

	/**
	 * Package-private, so only code in this package can rebuild an Assistant from a Parcel.
	 */
	Assistant(Parcel in) {
		id = in.readString();
		updated = in.readLong();
		created = in.readLong();
		// deleted comes across as one byte, nonzero meaning true, matching the 1 or 0 written in
		// writeToParcel.
		deleted = in.readByte() != 0;
		doctorId = in.readString();
		accid = in.readString();
		name = in.readString();
		sex = in.readInt();
		mobile = in.readString();
		headimgurl = in.readString();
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

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeLong(updated);
		dest.writeLong(created);
		// A new field must be inserted at the same position here and in the Parcel constructor.
		// Doctor's list of assistants depends on the two staying in step.
		dest.writeByte((byte) (deleted ? 1 : 0));
		dest.writeString(doctorId);
		dest.writeString(accid);
		dest.writeString(name);
		dest.writeInt(sex);
		dest.writeString(mobile);
		dest.writeString(headimgurl);
	}
}
