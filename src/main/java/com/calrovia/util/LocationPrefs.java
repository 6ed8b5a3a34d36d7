/*
 * Reads cached location details as strings: coordinates, country, province, city and area names or
 * codes. Every getter reads the shared preferences file through the application held by
 * ApplicationHolder, so that application must already be set. Each returns an empty string, never
 * null from the default, when its key was never stored.
 */
package com.calrovia.util;

import com.calrovia.foundation.ApplicationHolder;

public final class LocationPrefs {
	/**
	 * 获得保存的纬度
	 */
	public static String getLatitude() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"latitude", "");
	}

	/**
	 * 获得保存的经度
	 */
	public static String getLongitude() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"longitude", "");
	}

	/**
	 * 获得城市名称
	 */
	public static String getCity() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"city", "");
	}

	/**
	 * 获得城市代码
	 */
	public static String getCityCode() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"cityCode", "");
	}

	/**
	 * 获得省份名称
	 */
	public static String getProvince() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"province", "");
	}

	/**
	 * 获得省份代码
	 */
	public static String getProvinceCode() {
		// Looks up the key proviceCode, so whatever stores the province code must write under that
		// same key.
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"proviceCode", "");
	}

	/**
	 * 获得地区代码
	 */
	public static String getAreaCode() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"areaCode", "");
	}

	/***
	 * 获得国家名称
	 */
	public static String getCountry() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"country", "");
	}

	/**
	 * 获得国家代码
	 */
	public static String getCountryCode() {
		return SharedPrefs.getString(ApplicationHolder.getApplication(),
				"countryCode", "");
	}
}
