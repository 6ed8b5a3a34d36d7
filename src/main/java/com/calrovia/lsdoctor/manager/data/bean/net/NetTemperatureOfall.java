/*
 * Holds one temperature reading: a double value, an int level and the measurement time, each with
 * a plain getter and setter.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

/**
 * 体温
 */

public class NetTemperatureOfall implements JsonSerializable {

	private double degree; // 度 ℃

	/**
	 * level is stored and returned as given, with no range check.
	 */
	private int level;

	private Date measurementDate;// 测量时间

	public double getDegree() {
		return degree;
	}

	public void setDegree(double degree) {
		this.degree = degree;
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
