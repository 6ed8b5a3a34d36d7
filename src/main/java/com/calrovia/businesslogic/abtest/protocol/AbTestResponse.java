/*
 * Keeps the whole parsed JSON body as the abtest data. When the parser hook receives null, the
 * field stays null, and AbTestManage then falls back to its stored copy.
 */
package com.calrovia.businesslogic.abtest.protocol;

import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicResponse;
import com.calrovia.commonlogic.exception.RequestException;

import org.json.JSONObject;

public class AbTestResponse extends BaseBusinessLogicResponse {
	private JSONObject mABTestData;

	@Override
	protected void parseJsonData(JSONObject obj) throws RequestException {
		if(obj != null){
			mABTestData = obj;
		}
	}
	
	public JSONObject getABTestData(){
		return mABTestData;
	}
}
