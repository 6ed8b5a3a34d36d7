/*
 * Holds one entry for each kind of health data: blood pressure, steps, blood sugar, weight, heart
 * rate, sport heart rate, temperature and sleep. Each entry is read and written through a plain
 * getter and setter, and any entry not set stays null.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 所有数据
 */
public class NetAllRecords implements JsonSerializable {

	private NetBloodPressureOfAll bloodPressureDto;// 血压

	private NetStepOfAll stepDto;// 运动

	private NetBloodSugarOfAll bloodSugarDto;// 血糖

	private NetWeightOfAll weightDto;// 体重

	private NetHeartRateOfAll heartRateDto;// 心率

	private NetSportHeartRateOfAll sportHeartRateDto;// 运动心率

	/**
	 * The type name NetTemperatureOfall ends in a lower-case "all", unlike the other entry types.
	 */
	private NetTemperatureOfall temperatureDto;// 体温

	private NetSleepOfAll sleepDto;// 睡眠

	/**
	 * These accessor names write "Bloodpressure" in lower case, unlike the field bloodPressureDto;
	 * use them as they stand.
	 */
	public NetBloodPressureOfAll getBloodpressureDto() {
		return bloodPressureDto;
	}

	public void setBloodpressureDto(NetBloodPressureOfAll bloodPressureDto) {
		this.bloodPressureDto = bloodPressureDto;
	}

	public NetStepOfAll getStepDto() {
		return stepDto;
	}

	public void setStepDto(NetStepOfAll stepDto) {
		this.stepDto = stepDto;
	}

	/**
	 * These accessor names write "Bloodsugar" in lower case, unlike the field bloodSugarDto; use
	 * them as they stand.
	 */
	public NetBloodSugarOfAll getBloodsugarDto() {
		return bloodSugarDto;
	}

	public void setBloodsugarDto(NetBloodSugarOfAll bloodSugarDto) {
		this.bloodSugarDto = bloodSugarDto;
	}

	public NetWeightOfAll getWeightDto() {
		return weightDto;
	}

	public void setWeightDto(NetWeightOfAll weightDto) {
		this.weightDto = weightDto;
	}

	public NetHeartRateOfAll getHeartRateDto() {
		return heartRateDto;
	}

	public void setHeartRateDto(NetHeartRateOfAll heartRateDto) {
		this.heartRateDto = heartRateDto;
	}

	public NetSportHeartRateOfAll getSportHeartRateDto() {
		return sportHeartRateDto;
	}

	public void setSportHeartRateDto(NetSportHeartRateOfAll sportHeartRateDto) {
		this.sportHeartRateDto = sportHeartRateDto;
	}

	public NetTemperatureOfall getTemperatureDto() {
		return temperatureDto;
	}

	public void setTemperatureDto(NetTemperatureOfall temperatureDto) {
		this.temperatureDto = temperatureDto;
	}

	public NetSleepOfAll getSleepDto() {
		return sleepDto;
	}

	public void setSleepDto(NetSleepOfAll sleepDto) {
		this.sleepDto = sleepDto;
	}
}
