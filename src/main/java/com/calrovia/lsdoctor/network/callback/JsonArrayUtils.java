/*
 * Helpers for the response callbacks: stripping empty JSON objects from an array before typed
 * parsing, and deciding whether a target class may be parsed into, either a boxed primitive,
 * String or Date, or a class whose new instance is JsonSerializable.
 */
package com.calrovia.lsdoctor.network.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class JsonArrayUtils {
	
	/**
	 * 移除那些空的Json对象
	 * @param jsonArray
	 */
	public static void removeEmptyItems(JSONArray jsonArray) {
		if (jsonArray == null || jsonArray.isEmpty()) {
			return;
		}
		// Walks from the end so a removal never shifts indexes still to be visited; reaching a
		// non-object element stops the scan and leaves all earlier entries as they are.
		for (int i = jsonArray.size() - 1; i >= 0; i--) {
			Object obj = jsonArray.get(i);
			if (!(obj instanceof JSONObject)) {
				return;
			}
			JSONObject itemObj = (JSONObject)obj;
			if (itemObj == null || itemObj.isEmpty()) {
				jsonArray.remove(i);
			}
		}
	}
	
	
	/**
	 * 判断class是否实现了 JSONSerialable 接口 或者是简单类型
	 * @param cls
	 * @return
	 */
	public static <T> boolean isJsonSerializable(Class<T> cls) {
		boolean flag = false;
		try {
			if (JsonArrayUtils.isSimpleType(cls)) {
				return true;
			}
			// Needs a no-arg constructor; any failure prints the trace and yields false.
			T obj = cls.newInstance();
			flag = (obj instanceof JsonSerializable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 判断是不是简单类型
	 * @param cls
	 * @return
	 */
	public static <T> boolean isSimpleType(Class<T> cls) {
		return cls.equals(Integer.class) || 
				cls.equals(Short.class) || 
				cls.equals(Long.class) ||
				cls.equals(Boolean.class) ||
				cls.equals(Double.class) ||
				cls.equals(Byte.class) || 
				cls.equals(Float.class) || 
				cls.equals(String.class) ||
				cls.equals(Date.class);
	}
}
