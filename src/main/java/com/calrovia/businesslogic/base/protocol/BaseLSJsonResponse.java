/*
 * Parses the shared JSON envelope by reading "code" and "msg". On code 200 it takes the "data"
 * object, or wraps a "data" array under "list", before passing it to the subclass's parseJsonData.
 * Any other code is stored as the response error.
 */
package com.calrovia.businesslogic.base.protocol;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.commonlogic.protocol.ProtocolResponse;
import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.commonlogic.protocolmanager.response.JSONResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLSJsonResponse extends JSONResponse {
	
	static final String PROTOCOL_JSON_KEY_RET = "code";
	static final String PROTOCOL_JSON_KEY_MSG = "msg";
	public static final String PROTOCOL_JSON_KEY_DATA= "data";
	public static final String PROTOCOL_JSON_KEY_LIST_IN_DATA = "list";

	/**
	 * 请求成功
	 */
	public static final int RET_SUCCESS = 200;
	/**
	 * 令牌超时
	 */
	public static final int RET_TOKEN_OVERTIME = 401;
	
	static final String DEFAULT_ERROR_MSG = "no message";
	public static final int RET_DEFAULT_ERROR = -1;

	private JSONObject mJSONData;
	@Override
	public void parseRootJSON(JSONObject root) throws RequestException {

		// A missing or non-integer "code" leaves ret at -1, which then counts as a failure.
		int ret=-1;
		try {
			ret = root.getInt(PROTOCOL_JSON_KEY_RET);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String msg = root.optString(PROTOCOL_JSON_KEY_MSG);
		
		setmMsg(msg);
		setmRet(ret);
		
		if (ret == RET_SUCCESS) {
			mJSONData = root.optJSONObject(PROTOCOL_JSON_KEY_DATA);
			if(mJSONData == null){
				// When "data" is an array, for example {"code":200,"data":[1,2]}, parseJsonData
				// receives {"list":[1,2]}. If data is absent or of another type, parseJsonData is
				// not called at all.
				retryParseArrayData(root);
			}
			
		}
		else {
			ProtocolResponse error = new ProtocolResponse(ret, msg);
			setmError(error);
		}
		
		// Error responses skip parseJsonData, because mJSONData is assigned only on the success
		// path.
		if (mJSONData != null)
			parseJsonData(mJSONData);
	}
	
	/**
	 * 解析json数组的数据
	 */
	private void retryParseArrayData(JSONObject root) {
		JSONArray listData = root.optJSONArray(PROTOCOL_JSON_KEY_DATA);
		if(listData != null){
			mJSONData = new JSONObject();
			try {
				mJSONData.put(PROTOCOL_JSON_KEY_LIST_IN_DATA, listData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    @Override
    public boolean isSucceed() {
        boolean succeed=false;
        // With override host on, success also needs checkParsingValidly, which returns true here
        // unless a subclass overrides it. Otherwise code 200 alone decides.
        if (ConfigValues.useOverrideHost){
            if (getmRet() == RET_SUCCESS && checkParsingValidly()){
                succeed = true;
            }else {
                succeed=false;
            }
        }else {
            if (getmRet() == RET_SUCCESS){
                succeed=true;
            }else {
                succeed=false;
            }
        }

        return succeed;
    }

    public boolean checkParsingValidly(){
        return true;
    }

	protected abstract void parseJsonData(JSONObject data)
			throws RequestException;
}
