/*
 * Defers a request's dispatch onto the communication object's handler thread, where run hands the
 * request to performRequest.
 */
package com.calrovia.commonlogic.protocolmanager.volley;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

/**
 * 在请求线程中发送请求
 */
class SendRequestTask implements Runnable
{
	final VolleyServerCommunication communication;
	final BaseRequest request;

	SendRequestTask(VolleyServerCommunication communication, BaseRequest request)
	{
		this.communication = communication;
		this.request = request;
	}

	@Override
	public void run()
	{
		communication.performRequest(request);
	}
}
