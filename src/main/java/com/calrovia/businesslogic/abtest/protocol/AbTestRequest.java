/*
 * Builds the abtest request parameters: user id, app type, channel and version from the caller,
 * plus systemType fixed at 2.
 */
package com.calrovia.businesslogic.abtest.protocol;

import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicRequest;

public class AbTestRequest extends BaseBusinessLogicRequest {
	public AbTestRequest(long userId, int appType,String channel,String version) {
		addValue("userId",userId);
		addValue("appType",appType);
		addValue("systemType",2);
		addValue("channel",channel);
		addValue("version",version);
		
		
	}
}
