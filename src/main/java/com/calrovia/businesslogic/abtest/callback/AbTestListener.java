/*
 * Callback for abtest results; AbTestManage reports either a dataType with JSON data or an error
 * message and code.
 */
package com.calrovia.businesslogic.abtest.callback;

import com.calrovia.commonlogic.logicmanager.ResultReceiver;

import org.json.JSONObject;

public interface AbTestListener extends ResultReceiver{

	public void onAbTestSuccess(int dataType, JSONObject data);
	public void onAbTestFail(String errorMsg, int errorCode);
}
