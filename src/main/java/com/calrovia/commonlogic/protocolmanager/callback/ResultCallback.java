/*
 * Defines the callback through which simulated response text for a request is delivered back to
 * its sender.
 */
package com.calrovia.commonlogic.protocolmanager.callback;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

/**
 * @Description: 模拟数据返回时的回调
 */
public interface ResultCallback
{
	void onResult(BaseRequest baseRequest, String result);
}
