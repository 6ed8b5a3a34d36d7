// Stand-in backend server (not part of the app): what an endpoint answers.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's envelope {"code":..,"msg":..,"data":..}, always sent with HTTP 200, plus any cookies
 * to set; or raw bytes for a file download.
 */
public final class Reply {

	final int code;
	final String msg;
	final Object data;
	final byte[] raw;
	final String rawType;
	final List<String> cookies = new ArrayList<String>();

	private Reply(int code, String msg, Object data, byte[] raw, String rawType) {
		this.code = code;
		this.msg = msg;
		this.data = data;
		this.raw = raw;
		this.rawType = rawType;
	}

	public static Reply ok() {
		return new Reply(200, "ok", null, null, null);
	}

	public static Reply ok(Object data) {
		return new Reply(200, "ok", data, null, null);
	}

	public static Reply fail(int code, String msg) {
		return new Reply(code, msg, null, null, null);
	}

	public static Reply bytes(byte[] data, String contentType) {
		return new Reply(200, "ok", null, data, contentType);
	}

	/** Adds a Set-Cookie for the whole site. */
	public Reply cookie(String name, String value) {
		cookies.add(name + "=" + value + "; Path=/");
		return this;
	}

	byte[] body() {
		if (raw != null) {
			return raw;
		}
		JSONObject envelope = new JSONObject(true);
		envelope.put("code", code);
		envelope.put("msg", msg);
		envelope.put("data", data);
		return JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
	}

	String contentType() {
		return raw != null ? rawType : "application/json; charset=utf-8";
	}
}
