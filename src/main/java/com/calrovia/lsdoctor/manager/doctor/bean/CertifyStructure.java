/*
 * JSON-mapped record of a doctor's certification. It holds the two certificate image URLs, the
 * review status, time and reviewer, and the refusal reason, with plain accessors.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import android.text.TextUtils;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class CertifyStructure implements JsonSerializable {

	/***
	 * 持证会id
	 */
	String id;

	/***
	 * 医生id
	 */
	String doctorId;
	/***
	 * 图片1路径
	 */
	String certificationpicurl1;
	/***
	 * 图片2路径
	 */
	String certificationpicurl2;

	/***
	 * 认证状态
	 */
	int centificationStatus;

	/***
	 * 认证时间
	 */
	long centificationed;
	/***
	 * 认证人
	 */
	String authenticator;

	/***
	 * 拒绝理由
	 */
	String reason;

	public int getCentificationStatus() {
		return centificationStatus;
	}

	/**
	 * Returns the raw first image URL; getCertificationpicurl1WithSize derives the thumbnail form
	 * from it.
	 */
	public String getCertificationpicurl1() {
		return certificationpicurl1;
	}

	/**
	 * Appends a fixed 200 by 200 thumbnail query to the first URL. For example, a.jpg becomes
	 * a.jpg?imageView2/1/w/200/h/200/q/100, while a null or empty URL is returned unchanged.
	 */
	public String getCertificationpicurl1WithSize() {
		return TextUtils.isEmpty(certificationpicurl1) ? certificationpicurl1
				: new StringBuffer(certificationpicurl1)
						.append("?imageView2/1/").append("w/")
						.append(200).append("/h/").append(200)
						.append("/q/100").toString();
	}

	/**
	 * Second image URL, returned raw; this class offers no sized variant for it.
	 */
	public String getCertificationpicurl2() {
		return certificationpicurl2;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

	/**
	 * Certification time as a long, stored and returned exactly as received with no conversion.
	 */
	public long getCentificationed() {
		return centificationed;
	}

	public String getAuthenticator() {
		return authenticator;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setCertificationpicurl2(String certificationpicurl2) {
		this.certificationpicurl2 = certificationpicurl2;
	}

	public void setCertificationpicurl1(String certificationpicurl1) {
		this.certificationpicurl1 = certificationpicurl1;
	}

	public void setCentificationStatus(int centificationStatus) {
		this.centificationStatus = centificationStatus;
	}

	public void setCentificationed(long centificationed) {
		this.centificationed = centificationed;
	}

	public void setAuthenticator(String authenticator) {
		this.authenticator = authenticator;
	}

}
