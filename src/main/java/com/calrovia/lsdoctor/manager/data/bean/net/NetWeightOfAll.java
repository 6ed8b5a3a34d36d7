/*
 * Holds one weight reading as a double together with its measurement date, each with a plain
 * getter and setter.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class NetWeightOfAll implements JsonSerializable {
	private double weight;

	private Date measurementDate;

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
