/*
 * Sends the subclass's custom parameter string as the request body, under an empty content type.
 */
package com.calrovia.commonlogic.protocolmanager.request;

import android.text.TextUtils;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

/**
 * 用于自定url的请求，参数串以&分隔，去掉开头的&后作为请求体
 */
public abstract class BaseCustomUrlRequest extends BaseRequest {

	public BaseCustomUrlRequest()
	{
		super();
		mContentType = "";
	}

	@Override
	public String dictToBody()
	{
		return this.toBodyUrlEncodedString();
	}
	
	protected String toBodyUrlEncodedString()
	{
		String ret = getCustomParamString();
		if (!TextUtils.isEmpty(ret))
		{
			// Only a single leading & is removed, e.g. "&a=1&b=2" becomes "a=1&b=2"; null or empty
			// strings are returned unchanged.
			int position = ret.indexOf("&");
			if (position == 0)
			{
			    ret = ret.substring(position + 1, ret.length());
			}
		}
		return ret;
	}

	@Override
	protected String requestName() {
		return this.getClass().getSimpleName();
	}
	
}
