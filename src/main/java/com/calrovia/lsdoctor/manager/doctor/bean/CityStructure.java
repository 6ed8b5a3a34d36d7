/*
 * JSON-mapped city entry holding its id, its name and the id of its province, and it can be
 * cloned.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 
 *  城市Bean
 */
public class CityStructure implements JsonSerializable, Cloneable {

	/**
	 * 城市ID
	 */
	private String id = null;

	/**
	 * 城市名称
	 */
	private String name = null;

	/**
	 * 省份id
	 */
	private String proId = null;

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

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	/**
	 * Because the class implements Cloneable, super.clone() returns a field-by-field copy; the
	 * three strings are shared, which is harmless because strings are immutable.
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
