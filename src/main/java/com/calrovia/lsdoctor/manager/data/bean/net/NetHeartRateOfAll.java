/*
 * Holds one heart rate reading as a whole number together with the date it was measured, with a
 * plain getter and setter for each.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class NetHeartRateOfAll implements JsonSerializable {

	private int heartRate;// 心率值

	private Date measurementDate;// 测量时间

	public int getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
