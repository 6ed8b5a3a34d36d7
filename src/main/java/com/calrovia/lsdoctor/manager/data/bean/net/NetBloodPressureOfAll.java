/*
 * Holds one blood pressure reading: systolic pressure, diastolic pressure and pulse as whole
 * numbers, an int level and the measurement time, each with a plain getter and setter.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class NetBloodPressureOfAll implements JsonSerializable {

	private int sp;// 收缩压

	private int dp;// 舒张压

	/**
	 * level has no conversion here; it is stored and returned as given.
	 */
	private int level;

	private int hr; // 脉搏

	private Date measurementDate; // 测量时间

	public int getSp() {
		return sp;
	}

	public void setSp(int sp) {
		this.sp = sp;
	}

	public int getDp() {
		return dp;
	}

	public void setDp(int dp) {
		this.dp = dp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHr() {
		return hr;
	}

	public void setHr(int hr) {
		this.hr = hr;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
