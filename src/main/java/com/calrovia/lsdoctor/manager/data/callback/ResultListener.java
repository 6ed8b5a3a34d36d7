/*
 * Callback pair: onSuccess gets a typed result, and onFailure gets a code and a message.
 */
package com.calrovia.lsdoctor.manager.data.callback;

/**
 * 调用结果回调接口
 */
public interface ResultListener<T> {
	
	void onSuccess(T result); // 成功
	
	void onFailure(int errorCode, String errorMessage);// 失败
}
