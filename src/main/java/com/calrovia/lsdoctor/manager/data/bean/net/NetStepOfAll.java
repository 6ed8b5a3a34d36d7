/*
 * Holds one step entry: a whole-number step count and its measurement date, each with a plain
 * getter and setter.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class NetStepOfAll implements JsonSerializable {

	private int step;// 运动步数

	private Date measurementDate;

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
