/*
 * Request type for calls whose reply carries one object. It pairs the call with ObjectJsonResponse
 * as the parser and sets the HTTP method. It also takes the target class from an
 * ObjectResponseCallback, so the response can convert the data field into that type.
 */
package com.calrovia.lsdoctor.network.request;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;

/**
 * <p>Title: ObjectJsonRequest</p> 
 * <p>Description: 一个对象集体回调</p> 
 */
public class ObjectJsonRequest<T> extends AppBaseRequest {
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param url URL
	 * @param method POST/GET方式
	 */
	@Deprecated
	public ObjectJsonRequest(ObjectResponseCallback<T> responseCallback,
			String function, String url, int method) {
		super(responseCallback, function, ObjectJsonResponse.class.getName(), "");
		setmMethod(method);
	}
	
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param method POST/GET方式
	 */
	public ObjectJsonRequest(ObjectResponseCallback<T> responseCallback,
			String function,int method) {
		super(responseCallback, function, ObjectJsonResponse.class.getName(), "");
		setmMethod(method);
	}

	@Override
	protected void initTClass(ResponseCallback responseCallback) {
		if (responseCallback != null
				&& responseCallback instanceof ObjectResponseCallback) {
			// Stored in mTClass, which ObjectJsonResponse reads back through getTClass. A null
			// callback, or any other callback type, leaves it untouched here, and an object reply
			// is then marked failed.
			mTClass = ((ObjectResponseCallback<T>) responseCallback).getDataClass();
		}
	}
}
