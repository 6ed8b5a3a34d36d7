/*
 * Handles responses that carry only a status: it reads code and msg from the body and calls
 * onSuccess(null) on 200, or onFailure otherwise; it implements the raw interface, so no body type
 * applies.
 */
package com.calrovia.lsdoctor.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.util.JsonUtils;

public abstract class SimpleResponseCallback implements ResponseCallback {

	private int code;
	private String msg;

	public SimpleResponseCallback() {
	}

	@Override
	public void onResponse(String responseString) {
		try {
			JSONObject jsonObj = JsonUtils.parseJsonObject(responseString);
			// getIntValue gives 0 when code is absent, which ends in onFailure(0, msg).
			this.code = jsonObj.getIntValue("code");
			this.msg = jsonObj.getString("msg");
			if (code == 200) {
				onSuccess(null);
			} else {
				onFailure(code, msg);
			}
		} catch (Exception e) {
			onFailure(-1, AppContext.getContext().getString(R.string.server_has_exection));
		}
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
