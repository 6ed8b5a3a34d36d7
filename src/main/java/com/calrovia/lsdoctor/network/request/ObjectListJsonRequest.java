/*
 * Request type for calls whose reply carries a list. It pairs the call with ObjectListJsonResponse
 * as the parser and sets the HTTP method. It also takes the element class from a
 * ListResponseCallback, so each array item can be converted to that type.
 */
package com.calrovia.lsdoctor.network.request;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;

/**
 * <p>Title: ObjectListJsonRequest</p> 
 * <p>Description: 对象列表数据回调</p> 
 */
public class ObjectListJsonRequest<T> extends AppBaseRequest {
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param url URL
	 * @param method POST/GET方式
	 */
	@Deprecated
	public ObjectListJsonRequest(ListResponseCallback<T> responseCallback,
			String function, String url, int method) {
		super(responseCallback, function, ObjectListJsonResponse.class.getName(), "");
		setmMethod(method);
	}
	
	/**
	 * 构造方法
	 * @param responseCallback 回调方法
	 * @param function 协议CODE
	 * @param method POST/GET方式
	 */
	public ObjectListJsonRequest(ListResponseCallback<T> responseCallback,
			String function, int method) {
		super(responseCallback, function, ObjectListJsonResponse.class.getName(), "");
		setmMethod(method);
	}

	@Override
	protected void initTClass(ResponseCallback responseCallback) {
		if (responseCallback != null
				&& responseCallback instanceof ListResponseCallback) {
			// ObjectListJsonResponse reads this element class back through getTClass. With a null
			// or non-list callback nothing is set here, and a non-empty list reply is then marked
			// failed if JsonArrayUtils rejects the class.
			mTClass = ((ListResponseCallback<T>) responseCallback).getDataClass();
		}
	}
}
