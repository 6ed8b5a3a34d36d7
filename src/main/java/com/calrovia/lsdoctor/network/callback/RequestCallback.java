/*
 * Declares completion and error notifications, errors carrying a code and message.
 */
package com.calrovia.lsdoctor.network.callback;

public interface RequestCallback {
	
	void onFinish();

	void onError(int code, String msg);
	
}
