/*
 * Describes one alert threshold entry: a type code, a display label and unit, a warning range, a
 * danger range and an on/off flag. It is a plain mutable holder that does not check the bounds
 * against each other.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

/**
 * 警戒值实体
 */
public class AlertThreshold {

	private boolean enabled;

	/**
	 * 类型
	 */
	private int type;

	/**
	 * 标签
	 */
	private String label;

	/**
	 * 单位
	 */
	private String unit;

	/**
	 * 预警下限
	 */
	private Number warnLow = 0;

	/**
	 * 预警上限
	 */
	private Number warnHigh = 0;

	/**
	 * 警戒下限
	 */
	private Number dangerLow = 0;

	/**
	 * 警戒上限
	 */
	private Number dangerHigh = 0;

	/**
	 * Sets only the warning range; the danger bounds keep their default of 0 and enabled stays
	 * false until the matching setters are called.
	 */
	public AlertThreshold(int type, String label, String unit, Number warnLow, Number warnHigh) {
		this.type = type;
		this.label = label;
		this.unit = unit;
		this.warnLow = warnLow;
		this.warnHigh = warnHigh;
	}

	public String getLabel() {
		return label;
	}

	public String getUnit() {
		return unit;
	}

	public Number getWarnLow() {
		return warnLow;
	}

	public void setWarnLow(Number warnLow) {
		this.warnLow = warnLow;
	}

	public Number getWarnHigh() {
		return warnHigh;
	}

	public void setWarnHigh(Number warnHigh) {
		this.warnHigh = warnHigh;
	}

	public Number getDangerLow() {
		return dangerLow;
	}

	public void setDangerLow(Number dangerLow) {
		this.dangerLow = dangerLow;
	}

	public Number getDangerHigh() {
		return dangerHigh;
	}

	public void setDangerHigh(Number dangerHigh) {
		this.dangerHigh = dangerHigh;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

	}


}
