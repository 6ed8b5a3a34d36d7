/*
 * Holds a blood-sugar tally for one user over a start/end time window and one meal period. It
 * counts normal and abnormal readings out of a total, and is marked JsonSerializable for the
 * network layer.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class BloodSugarCount implements JsonSerializable {

	private long startTime;
	private long endTime;
	/**
	 * Meal period is kept here as a String, unlike the int code used by
	 * BloodSugarRecord.mealPeroid.
	 */
	private String mealPeroid;
	private long userId;
	// 正常数值
	private int normal;
	// 总数
	private int total;
	// 偏高 高
	private int abnormal;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getMealPeroid() {
		return mealPeroid;
	}

	public void setMealPeroid(String mealPeroid) {
		this.mealPeroid = mealPeroid;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getNormal() {
		return normal;
	}

	public void setNormal(int normal) {
		this.normal = normal;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getAbnormal() {
		return abnormal;
	}

	public void setAbnormal(int abnormal) {
		this.abnormal = abnormal;
	}

}
