/*
 * Holds one id and name entry for the hospital, department or title pick lists, plus a selection
 * flag that fastjson neither reads nor writes, so the flag exists only on the device.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 
 *  医院/科室/职称Bean (the hospital, department and title lists all use it)
 */
public class HospitalStructure implements JsonSerializable, Cloneable {

	/**
	 * ID
	 */
	private String id = null;

	/**
	 * 名称
	 */
	private String name = null;

	/**
	 * 是否选中 (selection state of the pick lists; not sent)
	 */
	@com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
	public boolean isChecked = false;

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

	/**
	 * The annotations are on the getter and setter as well as the field, so fastjson cannot find
	 * checked as a property through the accessor pair either.
	 */
	@com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
	public boolean isChecked() {
		return isChecked;
	}

	@com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	/**
	 * The copy is shallow: it shares the immutable id and name strings but has its own isChecked,
	 * so a copied list can be ticked without changing the original.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone throws this only for classes that are not Cloneable, and this class is.
			return null;
		}
	}
}
