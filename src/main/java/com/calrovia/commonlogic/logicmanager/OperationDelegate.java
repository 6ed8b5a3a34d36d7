/*
 * Holds one pending request's receiver, caller-chosen key, intent and code, plus the operation id
 * that OperationTable assigns when the delegate is added.
 */
package com.calrovia.commonlogic.logicmanager;

import android.content.Intent;

import com.calrovia.util.StringUtils;

/**
 * 实体操作类
 * 
 */
public class OperationDelegate {

	ResultReceiver delegate = null;

	String key = null;

	int code = -1;

	/**
	 * Stays zero until OperationTable.add sets it; lookups by id depend on it being set before the
	 * request is sent.
	 */
	long operationId;

	Intent intent = null;

	public OperationDelegate(String key, ResultReceiver delegate, int code,
			Intent intent) {
		super();
		this.setKey(key);
		this.setDelegate(delegate);
		this.setCode(code);
		this.setIntent(intent);
	}

	public ResultReceiver getDelegate() {
		return delegate;
	}

	public void setDelegate(ResultReceiver delegate) {
		this.delegate = delegate;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public long getOperationId() {
		return operationId;
	}

	public void setOperationId(long operationId) {
		this.operationId = operationId;

	}

	// 实体操作key值,用于区分返回操作的同一类型；为空时返回空字符串
	public String getKey() {
		// OperationTable groups delegates by this returned value rather than by the raw field.
		return StringUtils.isEmpty(key) ? "" : key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

}
