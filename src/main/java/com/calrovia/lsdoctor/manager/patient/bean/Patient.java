/*
 * Holds one patient's profile as exchanged with the server, and lets lists of patients be sorted,
 * searched and filtered on the device. Setting a name derives three sort and search keys through
 * PinyinHelper; compareTo orders patients by those keys, and isMatch tests either a typed query
 * against the name and spellings or every criterion of a PatientFilter. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. Every field marked
 * serialize = false except deviceUserInfos still goes through the parcel, so a copy rebuilt from a
 * parcel keeps its sort keys and team context without calling setName again.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.validation.DataValidator;
import com.calrovia.lsdoctor.util.PinyinHelper;
import com.calrovia.util.CalendarUtils;
import com.calrovia.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 患者实体
 */
public class Patient implements Parcelable, JsonSerializable, DataValidator, Comparable<Patient> {

	// 性别:男
	private static final int SEX_MALE = 1;

	// 性别:女
	private static final int SEX_FEMAILE = 2;

	/**
	 * Values of sickType; SICK_HIGH_BP_BG counts as both kinds, making isHighBp and isHighBg true
	 * together.
	 */
	public static final int SICK_NORMAL = 1;
	public static final int SICK_HIGH_BP = 2;
	public static final int SICK_HIGH_BG = 3;
	public static final int SICK_HIGH_BP_BG = 4;


	/**
	 * Values for mPatientSourceType, which starts as TYPE_PATIENT_SOURCE_NORMAL; no method in this
	 * class branches on them.
	 */
	public static final int TYPE_PATIENT_SOURCE_NORMAL = 1;
	public static final int TYPE_PATIENT_SOURCE_TEAM = 2;
	public static final int TYPE_PATIENT_SOURCE_TEAM_HISTORY = 3;
	public static final int TYPE_PATIENT_SOURCE_HOSPITAL_HISTORY = 4;
	public static final int TYPE_PATIENT_SOURCE_HOSPITAL_HISTORY_SERVERING = 5;
	/**
	 * 患者ID
	 */
	protected String id;

	protected long userId;

	/**
	 * 姓名
	 */
	protected String name;

	/**
	 * 性别
	 */
	protected int sex;

	/**
	 * 生日
	 */
	protected Date birthday;

	/**
	 * 身份证号码
	 */
	protected String idNO;

	/**
	 * 电话
	 */
	protected String phone;

	/**
	 * 住址
	 */
	protected String address;

	/**
	 * 头像
	 */
	protected String headImgurl;

	/**
	 * 身高
	 */
	protected float height;

	/**
	 * 体重
	 */
	protected float weight;

	/**
	 * 腰围
	 */
	protected float waistline;

	/**
	 * 地区
	 */
	protected String areaId;

	protected String area;

	/**
	 * 患者备注
	 */
	protected String remark;

	/**
	 * 患者基础疾病
	 */
	protected int sickType;

	/**
	 * 患者基础血压
	 */
	protected int bpType;

	/**
	 * 心血管危险因素
	 */
	protected CardiovascularRisk cardiovascularRiskFactors;

	/**
	 * 患者分类
	 */
	protected int patientType;

	protected String accid;

	protected String tid;

	/**
	 * 助理
	 */
	protected List<String> assistantId;

	/**
	 * 二维码地址
	 */
	protected String qrCodeUrl;

	/**
	 * 最后所提供服务开始时间
	 */
	protected long lastServiceBeginTime;

	/**
	 * 最后所提供服务结束时间
	 */
	protected long lastServiceEndTime;

	/**
	 * 最后所提供服务的订单ID
	 */
	protected long lastServiceOrderId;

	/**
	 * 患者住院通知状态
	 */
	protected boolean hospitalizedNoticeState;

	/**
	 * 订单id
	 */
	private long orderId;

	/**
	 * 所提供服务结束时间
	 */
	private long endTime;

	/**
	 * 是否处于选中状态
	 */
	protected boolean isCheck;

	/**
	 * 姓名对应的字拼音首字母
	 */
	@JSONField(serialize = false)
	protected String sortLetter = "";

	/**
	 * 姓名对应的汉字简拼
	 */
	@JSONField(serialize = false)
	protected String simpleSpell = "";

	/**
	 * 姓名对应的汉字全拼
	 */
	@JSONField(serialize = false)
	protected String wholeSpell = "";

	/**
	 * Client-side context fields: serialize = false keeps them out of fastjson output, but they
	 * are still written to and read from the parcel.
	 */
	@JSONField(serialize = false)
	protected String mDoctorTeamId = "";

	@JSONField(serialize = false)
	protected int mPatientSourceType = TYPE_PATIENT_SOURCE_NORMAL;

	/**
	 * Cache filled by getHeadimgurlWithDefaultSize; it stays null until that method first builds a
	 * sized URL.
	 */
	@JSONField(serialize = false)
	protected String mHeadUrlWithSize = null;

	/**
	 * Neither this set nor deviceUserInfos is written to the parcel, so a copy rebuilt from a
	 * parcel has both as null.
	 */
	private Set<String> inServiceDoctorTeamIds;

	/**
	 * true 表示 正在会诊的患者
	 */
	private boolean inConsultService;

	/**
	 * 更新时间
	 */
	private long updated;
	/**
	 * 关系创建时间
	 */
	private long relationCreateTime;

	/**
	 * Recomputes sortLetter, simpleSpell and wholeSpell from the current name. Only setName calls
	 * it, so a name assigned any other way leaves the keys at their previous values, which are
	 * empty strings for a new object.
	 */
	private void setSortParams() {
		sortLetter = PinyinHelper.getSortLetter(name);
		simpleSpell = PinyinHelper.getSimpleSpell(name);
		wholeSpell = PinyinHelper.getWholeSpell(name);
	}

	@JSONField(serialize = false)
	protected List<DeviceUserInfo> deviceUserInfos;

	public Patient() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on one side only shifts every later read onto the wrong field. The sort keys are
	 * restored as written rather than recomputed from the name.
	 */
	protected Patient(Parcel in) {
		this.id = in.readString();
		this.userId = in.readLong();
		this.name = in.readString();
		this.sex = in.readInt();
		long tmpBirthday = in.readLong();
		// -1 is the marker writeToParcel uses for a missing birthday, so it turns back into null
		// here.
		this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
		this.idNO = in.readString();
		this.phone = in.readString();
		this.address = in.readString();
		this.headImgurl = in.readString();
		this.height = in.readFloat();
		this.weight = in.readFloat();
		this.waistline = in.readFloat();
		this.areaId = in.readString();
		this.area = in.readString();
		this.remark = in.readString();
		this.sickType = in.readInt();
		this.bpType = in.readInt();
		// Yields null when a null risk object was written, and getPatientSymbols handles that
		// case.
		this.cardiovascularRiskFactors = in.readParcelable(CardiovascularRisk.class.getClassLoader());
		this.patientType = in.readInt();
		this.accid = in.readString();
		this.tid = in.readString();
		this.assistantId = in.createStringArrayList();
		this.qrCodeUrl = in.readString();
		this.lastServiceBeginTime = in.readLong();
		this.lastServiceEndTime = in.readLong();
		this.lastServiceOrderId = in.readLong();
		this.hospitalizedNoticeState = in.readByte() != 0;
		this.orderId = in.readLong();
		this.endTime = in.readLong();
		this.isCheck = in.readByte() != 0;
		this.sortLetter = in.readString();
		this.simpleSpell = in.readString();
		this.wholeSpell = in.readString();
		this.mDoctorTeamId = in.readString();
		this.mPatientSourceType = in.readInt();
		this.mHeadUrlWithSize = in.readString();
		// The writer only emits 1 or 0, so comparing with 1 gives the same result as the != 0
		// checks above.
		this.inConsultService = in.readByte() == 1;
		this.updated = in.readLong();
		this.relationCreateTime = in.readLong();
	}

	/**
	 * True only for a non-null, non-empty assistant list.
	 */
	public boolean hasAssistant() {
		return assistantId != null && !assistantId.isEmpty();
	}

	/**
	 * Sorting patients by natural order groups them by sortLetter and then by full spelling. Both
	 * patients' sortLetter and wholeSpell must be non-null, because methods are called on them.
	 */
	@Override
	public int compareTo(@NonNull Patient another) {

		return compareToByLetter(another);
	}

	/**
	 * 按照字母排序
	 */
	private int compareToByLetter(Patient my) {
		// "☆" sorts before everything else and "#" after everything else. If both patients carry
		// the same marker, the full spelling decides.
		if (("☆".equals(sortLetter) || "#".equals(sortLetter)) && sortLetter.equals(my.sortLetter)) {
			return wholeSpell.compareTo(my.wholeSpell);
		} else if ("☆".equals(sortLetter) || "#".equals(my.sortLetter)) {
			// Reached when this patient is starred or the other is "#", without both carrying the
			// same marker; for example, this "☆" against other "#" returns -1 here.
			return -1;
		} else if ("#".equals(sortLetter) || "☆".equals(my.sortLetter)) {
			// For example, this "#" against other "☆" fails the previous test and returns 1 here.
			return 1;
		} else {
			// For example, sortLetters "B" and "D" give a negative result, so the "B" patient
			// comes first; equal letters fall back to wholeSpell.
			int l = sortLetter.compareTo(my.sortLetter);

			if (l == 0) {
				return wholeSpell.compareTo(my.wholeSpell);
			} else {
				return l;
			}
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changing the name through this setter also refreshes the keys used by compareTo and isMatch;
	 * assigning the field directly would leave them stale.
	 */
	public void setName(String name) {
		this.name = name;
		setSortParams();
	}

	/**
	 * Patient type 1 is the only value treated as social; every other value counts as personal in
	 * matchPatientType.
	 */
	public boolean isSocial() {
		return patientType == 1;
	}

	public boolean isFemale() {
		return sex == SEX_FEMAILE;
	}

	/**
	 * A missing birthday yields age 0, which matchAge places in the LESS35 group.
	 */
	public int getAge() {
		if (birthday == null) {
			return 0;
		}

		return CalendarUtils.getAge(birthday.getTime());
	}

	/**
	 * Returns drawable ids for the set risk factors in a fixed order: smoking, disease history,
	 * lipids, weight, exercise, C-reactive protein. This differs from the field order, and the
	 * list is empty when no risk object is set.
	 */
	public List<Integer> getPatientSymbols() {

		List<Integer> list = new ArrayList<>();
		if (cardiovascularRiskFactors != null) {
			if (cardiovascularRiskFactors.isSmoking()) {
				list.add(R.drawable.icon_patient_cigar);
			}

			if (cardiovascularRiskFactors.isCardiovascularDisease()) {
				list.add(R.drawable.icon_patient_history);
			}

			if (cardiovascularRiskFactors.isDyslipidemia()) {
				list.add(R.drawable.icon_patient_fattiness);
			}

			if (cardiovascularRiskFactors.isFat()) {
				list.add(R.drawable.icon_patient_fat);
			}

			if (cardiovascularRiskFactors.isLackOfPhysical()) {
				list.add(R.drawable.icon_patient_run);
			}

			if (cardiovascularRiskFactors.isReactiveProteinC()) {
				list.add(R.drawable.icon_patient_c);
			}
		}
		return list;
	}

	/**
	 * Uppercases the query and tests it as a substring of the uppercased name and of both
	 * spellings. The spellings are not uppercased here, so they match only if stored in upper
	 * case, and a null name never matches. For example, "zs" becomes "ZS" and matches a
	 * simpleSpell of "ZS".
	 */
	public boolean isMatch(String upperCharSequence) {
		String upperCharSequenceUp = upperCharSequence.toUpperCase(Locale.CHINA);

		if (name != null) {

			if (name.toUpperCase(Locale.CHINESE).contains(upperCharSequenceUp)
					|| simpleSpell.contains(upperCharSequenceUp) || wholeSpell.contains(upperCharSequenceUp)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * A null filter accepts every patient; otherwise all five criteria must pass, and evaluation
	 * stops at the first one that fails.
	 */
	public boolean isMatch(PatientFilter filter) {
		return filter == null
				|| (matchPatientType(filter.getSocialType()) &&
				matchSex(filter.getGender()) &&
				matchAge(filter.getAgeGroup()) &&
				matchSickType(filter.getMeasureType()) &&
				matchBpType(filter.getGrade()));
	}

	private boolean matchPatientType(PatientFilter.SocialType socialType) {
		switch (socialType) {
			case ALL:
				return true;
			case SOCIAL:
				return isSocial();
			case PERONAL:
				return !isSocial();
		}
		// Reached only for a constant not listed above; the other match methods end the same way.
		return false;
	}

	private boolean matchSex(PatientFilter.Gender gender) {
		switch (gender) {
			case ALL:
				return true;
			case MALE:
				// Any sex value other than female, including an unset 0, passes the MALE filter.
				return !isFemale();
			case FEMALE:
				return isFemale();
		}
		return false;
	}

	private boolean matchAge(PatientFilter.AgeGroup ageGroup) {
		switch (ageGroup) {
			case ALL:
				return true;
			case LESS35:
				// An age of exactly 35 falls in LESS35, and MORE35 starts at 36.
				return getAge() <= 35;
			case MORE35:
				return getAge() > 35;
		}
		return false;
	}

	private boolean matchSickType(PatientFilter.MeasureType measureType) {
		switch (measureType) {
			case ALL:
				return true;
			case BP:
				return isHighBp();
			case BG:
				return isHighBg();
			case NORMAL:
				return sickType == SICK_NORMAL;
		}
		return false;
	}

	/**
	 * Compares bpType directly with grades 1 to 3, so a bpType outside that range only passes ALL.
	 */
	private boolean matchBpType(PatientFilter.Grade grade) {
		switch (grade) {
			case ALL:
				return true;
			case I:
				return bpType == 1;
			case II:
				return bpType == 2;
			case III:
				return bpType == 3;
		}
		return false;
	}

	/**
	 * A SICK_HIGH_BP_BG patient passes both the BP and the BG measure filters.
	 */
	public boolean isHighBp() {
		return sickType == SICK_HIGH_BP || sickType == SICK_HIGH_BP_BG;
	}

	public boolean isHighBg() {
		return sickType == SICK_HIGH_BG || sickType == SICK_HIGH_BP_BG;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getIdNO() {
		return idNO;
	}

	public void setIdNO(String idNO) {
		this.idNO = idNO;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHeadImgurl() {
		return headImgurl;
	}

	/**
	 * Returns an empty or null headImgurl unchanged. Otherwise it appends fixed 200 by 200,
	 * quality 100 parameters and caches the result; for example, "h.jpg" becomes
	 * "h.jpg?imageView2/1/w/200/h/200/q/100".
	 */
	public String getHeadimgurlWithDefaultSize() {

		if (TextUtils.isEmpty(this.headImgurl)) {
			return headImgurl;
		}

		// Once a value is cached, later calls return it while headImgurl stays non-empty, without
		// rebuilding it from the current headImgurl.
		if (!TextUtils.isEmpty(mHeadUrlWithSize)) {
			return mHeadUrlWithSize;
		}

		StringBuffer builder = new StringBuffer(this.headImgurl);
		builder.append("?imageView2/1/")
				.append("w/").append(200)
				.append("/h/").append(200)
				.append("/q/100");

		mHeadUrlWithSize = builder.toString();
		return mHeadUrlWithSize;
	}

	public void setHeadImgurl(String headImgurl) {
		this.headImgurl = headImgurl;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getWaistline() {
		return waistline;
	}

	public void setWaistline(float waistline) {
		this.waistline = waistline;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSickType() {
		return sickType;
	}

	public void setSickType(int sickType) {
		this.sickType = sickType;
	}

	public int getBpType() {
		return bpType;
	}

	public void setBpType(int bpType) {
		this.bpType = bpType;
	}

	public CardiovascularRisk getCardiovascularRiskFactors() {
		return cardiovascularRiskFactors;
	}

	public void setCardiovascularRiskFactors(CardiovascularRisk cardiovascularRiskFactors) {
		this.cardiovascularRiskFactors = cardiovascularRiskFactors;
	}

	public int getPatientType() {
		return patientType;
	}

	public void setPatientType(int patientType) {
		this.patientType = patientType;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	/**
	 * Setting a sort key directly bypasses setName, so it can disagree with the name; compareTo
	 * needs it non-null.
	 */
	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getSimpleSpell() {
		return simpleSpell;
	}

	public void setSimpleSpell(String simpleSpell) {
		this.simpleSpell = simpleSpell;
	}

	public String getWholeSpell() {
		return wholeSpell;
	}

	public void setWholeSpell(String wholeSpell) {
		this.wholeSpell = wholeSpell;
	}

	public List<String> getAssistantId() {
		return assistantId;
	}

	public void setAssistantId(List<String> assistantId) {
		this.assistantId = assistantId;
	}

	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public long getLastServiceBeginTime() {
		return lastServiceBeginTime;
	}

	public void setLastServiceBeginTime(long lastServiceBeginTime) {
		this.lastServiceBeginTime = lastServiceBeginTime;
	}

	public long getLastServiceEndTime() {
		return lastServiceEndTime;
	}

	public void setLastServiceEndTime(long lastServiceEndTime) {
		this.lastServiceEndTime = lastServiceEndTime;
	}

	public long getLastServiceOrderId() {
		return lastServiceOrderId;
	}

	public void setLastServiceOrderId(long lastServiceOrderId) {
		this.lastServiceOrderId = lastServiceOrderId;
	}

	public boolean isHospitalizedNoticeState() {
		return hospitalizedNoticeState;
	}

	public void setHospitalizedNoticeState(boolean hospitalizedNoticeState) {
		this.hospitalizedNoticeState = hospitalizedNoticeState;
	}

	public String getDoctorTeamId() {
		return mDoctorTeamId;
	}

	public void setDoctorTeamId(String doctorTeamId) {
		this.mDoctorTeamId = doctorTeamId;
	}

	public int getPatientSourceType() {
		return mPatientSourceType;
	}

	public void setPatientSourceType(int sourcePatientType) {
		this.mPatientSourceType = sourcePatientType;
	}

	public boolean isInConsultService() {
		return inConsultService;
	}

	public void setInConsultService(boolean inConsultService) {
		this.inConsultService = inConsultService;
	}

	/**
	 * Only sex 1 yields the male string; every other value, including unset, yields the female
	 * string.
	 */
	public String getSexStr() {
		return sex == SEX_MALE ?
				AppContext.getInstance().getString(R.string.str_male) : AppContext.getInstance().getString(R.string.str_female);
	}

	public boolean isMale() {
		return sex == SEX_MALE;
	}

	public long getUpdated() {
		return updated;
	}

	public void setUpdated(long updated) {
		this.updated = updated;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	public Set<String> getInServiceDoctorTeamIds() {
		return inServiceDoctorTeamIds;
	}

	public void setInServiceDoctorTeamIds(Set<String> inServiceDoctorTeamIds) {
		this.inServiceDoctorTeamIds = inServiceDoctorTeamIds;
	}

	public long getRelationCreateTime() {
		return relationCreateTime;
	}

	public void setRelationCreateTime(long relationCreateTime) {
		this.relationCreateTime = relationCreateTime;
	}

	/**
	 * Validity depends only on a non-empty id; forModify does not change the outcome.
	 */
	@Override
	public boolean checkDataValidity(boolean forModify) {
		return !StringUtils.isEmpty(id);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the wire format that the Parcel constructor reads back. Booleans are
	 * written as single bytes, and a null birthday is written as -1.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeLong(this.userId);
		dest.writeString(this.name);
		dest.writeInt(this.sex);
		dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
		dest.writeString(this.idNO);
		dest.writeString(this.phone);
		dest.writeString(this.address);
		dest.writeString(this.headImgurl);
		dest.writeFloat(this.height);
		dest.writeFloat(this.weight);
		dest.writeFloat(this.waistline);
		dest.writeString(this.areaId);
		dest.writeString(this.area);
		dest.writeString(this.remark);
		dest.writeInt(this.sickType);
		dest.writeInt(this.bpType);
		// A null risk object is written as null, and readParcelable returns null for it.
		dest.writeParcelable(this.cardiovascularRiskFactors, flags);
		dest.writeInt(this.patientType);
		dest.writeString(this.accid);
		dest.writeString(this.tid);
		// A null assistant list comes back as null from createStringArrayList rather than as an
		// empty list.
		dest.writeStringList(this.assistantId);
		dest.writeString(this.qrCodeUrl);
		dest.writeLong(this.lastServiceBeginTime);
		dest.writeLong(this.lastServiceEndTime);
		dest.writeLong(this.lastServiceOrderId);
		dest.writeByte(this.hospitalizedNoticeState ? (byte) 1 : (byte) 0);
		dest.writeLong(this.orderId);
		dest.writeLong(this.endTime);
		dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
		dest.writeString(this.sortLetter);
		dest.writeString(this.simpleSpell);
		dest.writeString(this.wholeSpell);
		dest.writeString(this.mDoctorTeamId);
		dest.writeInt(this.mPatientSourceType);
		dest.writeString(this.mHeadUrlWithSize);
		dest.writeByte(this.inConsultService ? (byte) 1 : (byte) 0);
		dest.writeLong(this.updated);
		dest.writeLong(this.relationCreateTime);
	}

	/**
	 * Parcelable requires this public static field to rebuild patients from a parcel.
	 */
	public static final Parcelable.Creator<Patient> CREATOR = new PatientCreator();
}
