package com.calrovia.commonlogic.protocolmanager;

/**
 * Callback for the result of each sent request.
 */
public interface RequestDelegate {
	/**
	 * One of these two callbacks reports the outcome of a request.
	 */
	public void onRequestFail(BaseResponse response);
	public void onRequestSuccess(BaseResponse response);
}
