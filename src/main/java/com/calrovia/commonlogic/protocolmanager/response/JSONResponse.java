/*
 * Parses a response body as JSON: parse() runs the base parsing, converts the data buffer to text,
 * builds the root JSONObject and hands it to the subclass's parseRootJSON.
 */
package com.calrovia.commonlogic.protocolmanager.response;

import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器响应为json格式的response
 */

public abstract class JSONResponse extends BaseResponse {

	private JSONObject		mRootJSON;
	
	public JSONObject getRootJSON() {
		return mRootJSON;
	}
	
	@Override
	public final void parse() throws RequestException {
		super.parse();
		String json = dataBufferToString();
		//检查格式
		if (json == null)
		{
			String requestName = getmRequest().getmRequestName();
			throw new RequestException(requestName,"data is Empty ");
		}
		//解码
		try {
			// A JSONException from building the object or from parseRootJSON becomes a
			// RequestException tagged with the request name; mRootJSON stays set when only
			// parseRootJSON fails.
			mRootJSON = NBSJSONObjectInstrumentation.init(json);
			parseRootJSON(mRootJSON);
		} catch (JSONException e) {
			// JSON解析错误
			e.printStackTrace();
			String requestName = getmRequest().getmRequestName();
			throw new RequestException(requestName,"data format json error ");
		}
	}
	
	@Override
	public boolean isSucceed() {
		// Success needs parsed JSON, so any failure before mRootJSON is assigned reports false.
		if (mRootJSON == null)
		{
			return false;
		}
		return super.isSucceed();
	}

	/**
	 * 子类重写本函数，用于解析
	 * @param rootJSON
	 */
	public abstract void parseRootJSON(JSONObject rootJSON) throws RequestException;
}
