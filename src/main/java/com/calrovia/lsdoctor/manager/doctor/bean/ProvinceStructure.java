/*
 * JSON-mapped province holding its id, its name and its list of cities, and it can be cloned.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * 
 * 省份Bean
 */
public class ProvinceStructure implements JsonSerializable, Cloneable {

	/**
	 * 省ID.
	 */
	private String id = null;

	/**
	 * 省份名称
	 */
	private String name = null;

	/**
	 * 城市列表
	 */
	private List<CityStructure> citys = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityStructure> getCitys() {
		return citys;
	}

	public void setCitys(List<CityStructure> citys) {
		this.citys = citys;
	}

	/**
	 * super.clone() copies fields only, so the clone shares the same citys list object. Adding or
	 * removing a city through one copy shows in the other.
	 */
	@Override
	protected Object clone() {
		Object object = null;

		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return object;
	}
}
