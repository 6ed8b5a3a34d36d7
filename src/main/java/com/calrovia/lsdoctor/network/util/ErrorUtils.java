/*
 * Builds a code and msg JSON string in the shape SimpleResponseCallback reads, and swaps server
 * messages for localized text; only code 406 is replaced, and every other code returns msg
 * unchanged, null included.
 */
package com.calrovia.lsdoctor.network.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;

public class ErrorUtils {
	
	public static String buildErrorJson(int code, String msg) {
		JSONObject object = new JSONObject();
		object.put("code", code);
		object.put("msg", msg);
		return object.toJSONString();
	}
	
	public static String localizeMessage(int code, String msg) {
		Context ctx = AppContext.getContext();
		String newMsg = msg;
		switch (code) {
		case 406:
			newMsg = ctx.getString(R.string.tips_input_password_error);
			break;
		default:
			break;
		}
		return newMsg;
	}


}
