/*
 * Parses a single-object response: status 200 passes the data payload to handleData, other
 * statuses go to onFailure, and any exception during parsing or handling becomes onFailure(-1)
 * with a localized message. Code and message are stored before branching.
 */
package com.calrovia.lsdoctor.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.bean.LSNetObjectData;
import com.calrovia.lsdoctor.network.util.JsonUtils;

public abstract class ObjectResponseCallback<T> implements ResponseCallback<T> {

	private Class<T> dataClass;
	private int code;
	private String msg;

	public ObjectResponseCallback(Class<T> cls) {
		this.dataClass = cls;
	}

	@Override
	public void onResponse(String responseString) {
		try {
			LSNetObjectData data = JsonUtils.parseBean(responseString, LSNetObjectData.class);
			this.code = data.getCode();
			this.msg = data.getMsg();
			if (code == 200) {
				handleData(data.getData());
			} else {
				onFailure(code, msg);
			}
		} catch (Exception e) {
			onFailure(-1, AppContext.getContext().getString(R.string.server_has_exection));
		}
	}

	@SuppressWarnings("unchecked")
	public void handleData(Object data) {
		// A JSON object is re-parsed into dataClass and must come out JsonSerializable; anything
		// else, such as a string, number, array or null, is cast unchecked and passed through, so
		// a type mismatch only shows up in the receiver.
		if (data instanceof JSONObject) {
			Object obj = JSON.parseObject(data.toString(), dataClass);
			if (obj instanceof JsonSerializable) {
				onSuccess((T) obj);
			} else {
				throw new IllegalArgumentException("callback data is not implements LSJSONSerializable !");
			}
		} else {
			onSuccess((T) data);
		}
	}

	public String getMsg() {
		return msg;
	}

	public int getCode() {
		return code;
	}

	public Class<T> getDataClass() {
		return dataClass;
	}

}
