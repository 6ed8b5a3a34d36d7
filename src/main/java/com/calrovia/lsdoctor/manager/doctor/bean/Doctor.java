/*
 * Holds one doctor's profile, hospital and department data, certification and service state, a
 * token and the doctor's assistants, and serves both fastjson mapping and Android Parcel transfer.
 * The Parcel constructor reads twenty-five values in the exact order writeToParcel writes them,
 * with three special encodings. Birthday is a millisecond long with -1 for null, departments are a
 * JSON string, and assistants are a typed list of Assistant. The JSONField annotations keep the
 * JSON key departments on the departmentList accessors and keep the derived thumbnail URL out of
 * serialized JSON.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.List;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 
 * 医生Bean
 */
public class Doctor implements JsonSerializable, Parcelable {

	/**
	 * Android finds the Parcel factory through a static field that must be named exactly CREATOR.
	 */
	public static final Parcelable.Creator<Doctor> CREATOR = new DoctorCreator();

	/**
	 * 医生id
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

	/**
	 * 生日
	 */
	private Date birthday;

	/**
	 * 医院id
	 */
	private String hospitalId;

	/**
	 * 医院名称
	 */
	private String hospitalName;

	/**
	 * 科室 (the server's field "departments")
	 */
	private List<HospitalStructure> departments;

	/**
	 * 职称id
	 */
	private String titleId;

	/**
	 * 职称
	 */
	private String title;

	/**
	 * 执业证号
	 */
	private String licenseNum;

	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 简介
	 */
	private String introduction;

	/**
	 * 二维码
	 */
	private String qrcode;

	/**
	 * 二维码图片
	 */
	private String qrcodeUrl;

	/**
	 * 认证状态 (index into the status icons and texts; 2 certified)
	 */
	private int certificationStatus;

	/**
	 * 邀请码
	 */
	private String invitationCode;

	/**
	 * token
	 */
	private String token;

	/**
	 * 云信账号
	 */
	private String accid;

	/**
	 * 团队医生类型
	 */
	private int teamDoctorType;

	/**
	 * 咨询服务开通状态 (1 开通)
	 */
	private int consultServiceStatus;

	/**
	 * 医助
	 */
	private List<Assistant> assistants;

	public Doctor() {
	}

	/**
	 * Package-private, so only code in this package can rebuild a Doctor from a Parcel. Every read
	 * below mirrors a write in writeToParcel, position for position.
	 */
	Doctor(Parcel in) {
		id = in.readString();
		updated = in.readLong();
		created = in.readLong();
		deleted = in.readByte() != 0;
		name = in.readString();
		sex = in.readInt();
		mobile = in.readString();
		headimgurl = in.readString();
		long birthdayTime = in.readLong();
		// -1 stands for a null birthday, so this test and the null check in writeToParcel must
		// stay paired.
		birthday = birthdayTime == -1 ? null : new Date(birthdayTime);
		hospitalId = in.readString();
		hospitalName = in.readString();
		String departmentsJson = in.readString();
		// Departments arrive as JSON text, and fastjson parses them back into HospitalStructure
		// objects. A null string restores a null list.
		departments = departmentsJson == null ? null : JSON.parseArray(departmentsJson, HospitalStructure.class);
		titleId = in.readString();
		title = in.readString();
		licenseNum = in.readString();
		email = in.readString();
		introduction = in.readString();
		qrcode = in.readString();
		qrcodeUrl = in.readString();
		certificationStatus = in.readInt();
		invitationCode = in.readString();
		token = in.readString();
		accid = in.readString();
		teamDoctorType = in.readInt();
		consultServiceStatus = in.readInt();
		// Rebuilds each element with Assistant.CREATOR, and a list written as null comes back as
		// null.
		assistants = in.createTypedArrayList(Assistant.CREATOR);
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

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * The accessor pair is named departmentList, so without this name fastjson would read and
	 * write the key departmentList instead of departments.
	 */
	@JSONField(name = "departments")
	public List<HospitalStructure> getDepartmentList() {
		return departments;
	}

	@JSONField(name = "departments")
	public void setDepartmentList(List<HospitalStructure> departments) {
		this.departments = departments;
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLicenseNum() {
		return licenseNum;
	}

	public void setLicenseNum(String licenseNum) {
		this.licenseNum = licenseNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	public int getCertificationStatus() {
		return certificationStatus;
	}

	public void setCertificationStatus(int certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public int getTeamDoctorType() {
		return teamDoctorType;
	}

	public void setTeamDoctorType(int teamDoctorType) {
		this.teamDoctorType = teamDoctorType;
	}

	public int getConsultServiceStatus() {
		return consultServiceStatus;
	}

	public void setConsultServiceStatus(int consultServiceStatus) {
		this.consultServiceStatus = consultServiceStatus;
	}

	public List<Assistant> getAssistants() {
		return assistants;
	}

	public void setAssistants(List<Assistant> assistants) {
		this.assistants = assistants;
	}

	/**
	 * Whether the certification passed (status 2; 1 is under review).
	 */
	public boolean hasCertify() {
		// Any value other than 2 gives false, including 0 when the field was never set.
		return certificationStatus == 2;
	}

	/**
	 * Returns the empty or null URL unchanged, else the URL with the 200x200, quality-100
	 * thumbnail query appended.
	 */
	@JSONField(serialize = false)
	public String getHeadimgurlWithDefaultSize() {
		// TextUtils.isEmpty is true for both null and an empty string, so neither gets a query
		// appended. serialize = false keeps this derived getter out of fastjson output, where it
		// would otherwise appear as headimgurlWithDefaultSize.
		if (TextUtils.isEmpty(headimgurl)) {
			return headimgurl;
		}
		// Example: a stored URL ending in head.jpg becomes
		// head.jpg?imageView2/1/w/200/h/200/q/100.
		return headimgurl + "?imageView2/1/w/200/h/200/q/100";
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
		dest.writeByte((byte) (deleted ? 1 : 0));
		dest.writeString(name);
		dest.writeInt(sex);
		dest.writeString(mobile);
		dest.writeString(headimgurl);
		// Paired with the -1 test in the Parcel constructor. A null birthday sent as 0 would
		// instead read back as a real date at the epoch.
		dest.writeLong(birthday == null ? -1 : birthday.getTime());
		dest.writeString(hospitalId);
		dest.writeString(hospitalName);
		// Serialized with fastjson, so HospitalStructure needs no Parcelable form here. The
		// constructor parses this string back with HospitalStructure.class.
		dest.writeString(departments == null ? null : JSON.toJSONString(departments));
		dest.writeString(titleId);
		dest.writeString(title);
		dest.writeString(licenseNum);
		dest.writeString(email);
		dest.writeString(introduction);
		dest.writeString(qrcode);
		dest.writeString(qrcodeUrl);
		dest.writeInt(certificationStatus);
		dest.writeString(invitationCode);
		dest.writeString(token);
		dest.writeString(accid);
		dest.writeInt(teamDoctorType);
		dest.writeInt(consultServiceStatus);
		// writeTypedList calls writeToParcel on each Assistant, so Assistant's own write and read
		// order must match as well.
		dest.writeTypedList(assistants);
	}
}
