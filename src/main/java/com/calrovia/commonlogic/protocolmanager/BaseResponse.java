/*
 * Carries the result of one request: the raw body in mDataBuffer, a return code and message, an
 * optional ErrorInfo and the request that produced it. When an ErrorInfo is set, its code and
 * message take precedence; otherwise mRet and mMsg are reported. Subclasses can override parse and
 * isSucceed; here parse does nothing and isSucceed always returns true.
 */
package com.calrovia.commonlogic.protocolmanager;

import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.foundation.error.ErrorInfo;
import com.calrovia.util.Logger;

import java.nio.ByteBuffer;

/**
 * This is the response data from the backend
 */
public class BaseResponse {
	private static final String TAG = "BaseResponse";

	protected BaseRequest mRequest = null;
	
	private long responseTime;
	
	/* 二进制响应数据 **/
	protected ByteBuffer mDataBuffer = null;
	
	/* 响应消息 */
	
	private String mMsg = "";
	
	protected int mRet;
	
	/**
	 * 错误类。用于错误信息传递
	 */
	protected ErrorInfo mError = null;
	
	public BaseResponse(){
	}
	
	public long getResponseTime() {
		return responseTime;
	}
	public BaseResponse setResponseTime(long responseTime) {
		this.responseTime = responseTime;
		return this;
	}

	public BaseRequest getmRequest() {
		return mRequest;
	}

	public void setmRequest(BaseRequest mRequest) {
		this.mRequest = mRequest;
	}

	public ByteBuffer getmDataBuffer() {
		return mDataBuffer;
	}

	public void setmDataBuffer(ByteBuffer mDataBuffer) {
		this.mDataBuffer = mDataBuffer;
	}
	
	public int getmRet() {
		return mRet;
	}

	public void setmMsg(String mMsg) {
		this.mMsg = mMsg;
	}

	public String getmMsg(){
		return mMsg;
	}
	
	public void setmRet(int mRet) {
		this.mRet = mRet;
	}

	public ErrorInfo getmError() {
		return mError;
	}

	
	public void setmError(ErrorInfo error) {
		this.mError = error;
		// A null error leaves the previous message in place.
		if(error != null)
			setmMsg(error.getMessage());
	}

	public void parse() throws RequestException {
	}

	// 转java字符串便于应用层快速解析，失败情况下返回null
	public String dataBufferToString() {
		String result = null;

		try {
			if (mDataBuffer != null) {
				// array() returns the whole backing array, ignoring position and limit, and the
				// bytes are decoded with the platform default charset; a buffer without an
				// accessible array throws, which is logged and gives null.
				result = new String(mDataBuffer.array());
			}
		} catch (Throwable t) {
			Logger.error(TAG, "dataBufferToString Throwable exception", t);
		}
		return result;
	}
	
	public int getErrorCode(){
		return mError != null? mError.getCode() : getmRet();
	}

	public String getErrorMsg(){
		return mError != null? mError.getMessage() : getmMsg();
	}
	
	public boolean isSucceed(){
		return true;
	}
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "data from server is : " + dataBufferToString();
	}
}
