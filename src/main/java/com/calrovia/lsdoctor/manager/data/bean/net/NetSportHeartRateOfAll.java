/*
 * Holds one sport heart rate entry: the rates as a single string, an int average and the
 * measurement time.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class NetSportHeartRateOfAll implements JsonSerializable {

	private String heartRates;// 心率列表

	/**
	 * avg is stored as given; nothing here derives it from heartRates.
	 */
	private int avg;// 平均心率

	private Date measurementDate; // 测量时间

	public String getHeartRates() {
		return heartRates;
	}

	public void setHeartRates(String heartRates) {
		this.heartRates = heartRates;
	}

	public int getAvg() {
		return avg;
	}

	public void setAvg(int avg) {
		this.avg = avg;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
