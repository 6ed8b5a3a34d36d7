/*
 * Thin wrappers over fastjson's static JSON API; parseBean and parseBeanList limit their targets
 * to JsonSerializable types, while the string-list helpers convert between JSON array text and
 * List<String>.
 */
package com.calrovia.lsdoctor.network.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * json字符串和模型类的相互转换
 */
public class JsonUtils {
	
	public static String toJsonString(JsonSerializable object) {
		return JSON.toJSONString(object);
	}
	
	public static JSONObject parseJsonObject(String json) {
		return JSONObject.parseObject(json);
	}
	
	/**
	 * The callbacks read each response envelope through this; when parsing throws, the exception
	 * reaches their catch blocks.
	 */
	public static <T extends JsonSerializable> T parseBean(String responseString, Class<T> cls) {
		return JSON.parseObject(responseString, cls);
	}

	public static <T extends JsonSerializable> List<T> parseBeanList(String data_string, Class<T> cls) {
		return JSON.parseArray(data_string, cls);
	}
	
	public static List<String> parseStringList(String data_string) {
		return JSON.parseArray(data_string, String.class);
	}
	
	public static String toJsonStringList(List<String> list) {
		return JSON.toJSONString(list);
	}
}
