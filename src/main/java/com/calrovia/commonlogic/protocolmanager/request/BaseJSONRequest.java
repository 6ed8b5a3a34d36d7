/*
 * Request marked with the JSON content type, named after its concrete class's simple name.
 */
package com.calrovia.commonlogic.protocolmanager.request;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

public class BaseJSONRequest extends BaseRequest {

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	protected String requestName() {
		return this.getClass().getSimpleName();
	}
}
