/*
 * Declares the raw-response entry and the success and failure outcomes.
 */
package com.calrovia.lsdoctor.network.callback;

public interface ResponseCallback<T> {

	void onSuccess(T body);

	void onFailure(int code, String msg);

	void onResponse(String responseString);
	
}
