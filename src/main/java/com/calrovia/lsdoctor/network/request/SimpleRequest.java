/*
 * Request type for calls whose reply holds only a status code and a message. It pairs the call
 * with SimpleResponse as the parser and sets the HTTP method.
 */
package com.calrovia.lsdoctor.network.request;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

/**
 * <p>Title: SimpleRequest</p> 
 * <p>Description: 什么也不会获取的请求</p> 
 */
public class SimpleRequest<T> extends AppBaseRequest {
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param url URL
	 * @param method POST/GET方式
	 */
	@Deprecated
	public SimpleRequest(SimpleResponseCallback responseCallback,
			String function, String url, int method) {
		super(responseCallback, function, SimpleResponse.class.getName(), "");
		setmMethod(method);
	}
	
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param method POST/GET方式
	 */
	public SimpleRequest(SimpleResponseCallback responseCallback,
			String function, int method) {
		super(responseCallback, function, SimpleResponse.class.getName(), "");
		setmMethod(method);
	}
	
	/**
	 * Left empty because SimpleResponse never converts a data field, so no target class is needed.
	 */
	@Override
	protected void initTClass(ResponseCallback responseCallback) {
	}
}
