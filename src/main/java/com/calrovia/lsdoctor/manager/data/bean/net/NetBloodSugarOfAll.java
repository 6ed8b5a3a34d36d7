/*
 * Holds one blood sugar reading: the value as a double, an int meal period code, an int level and
 * the measurement time, each with a plain getter and setter.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * 全部数据中的血糖信息
 */

public class NetBloodSugarOfAll implements JsonSerializable {

	private double bloodsugar;// 血糖值

	/**
	 * The accessors keep the field's spelling: getMealPeroid and setMealPeroid.
	 */
	private int mealPeroid;// 测量时段

	private int level; // 血糖水平

	private Date measurementDate;

	public double getBloodsugar() {
		return bloodsugar;
	}

	public void setBloodsugar(double bloodsugar) {
		this.bloodsugar = bloodsugar;
	}

	public int getMealPeroid() {
		return mealPeroid;
	}

	public void setMealPeroid(int mealPeroid) {
		this.mealPeroid = mealPeroid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
