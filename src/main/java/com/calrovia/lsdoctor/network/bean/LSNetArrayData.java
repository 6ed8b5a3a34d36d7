/*
 * Holds the response envelope fastjson fills: an integer status code, a message, and a data
 * payload kept as a raw JSON array for later typed parsing.
 */
package com.calrovia.lsdoctor.network.bean;

import com.alibaba.fastjson.JSONArray;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class LSNetArrayData implements JsonSerializable {

	private int code;
	private String msg;
	private JSONArray data;
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public JSONArray getData() {
		return data;
	}

	public void setData(JSONArray data) {
		this.data = data;
	}

}
