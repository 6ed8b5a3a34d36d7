/*
 * Sends protocol requests and delivers their results to subclasses on the main thread. sendRequest
 * files the caller's receiver in the operation table, stamps its id on the request and sets this
 * manager as the request's delegate. The success, fail and progress callbacks look the operation
 * up by that id and post a message to MainThreadHandler. On the main looper that handler picks the
 * processing method by message code; success or failure removes the operation, while progress
 * leaves it in place.
 */
package com.calrovia.commonlogic.logicmanager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.commonlogic.protocolmanager.RequestDelegate;
import com.calrovia.util.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议请求的业务管理器基类，在主线程分发请求结果
 * 
 */
public abstract class BaseProtocolLogicManagerImpl extends BaseLogicManager
		implements RequestDelegate {
	private static final String TAG = "BaseProtocolLogicManager";

	/**
	 * Keys of the map passed as Message.obj from the callbacks to the main-thread handler.
	 */
	private static final String REQUEST_OBJECT_OPERATION = "operation";
	private static final String REQUEST_OBJECT_REQUEST = "request";
	private static final String REQUEST_OBJECT_CURRENT = "current";
	private static final String REQUEST_OBJECT_COUNT = "count";
	private static final String REQUEST_OBJECT_RESPONSE = "response";

	protected MainThreadHandler mLogicManagerHandler = new MainThreadHandler(
			this);

	/**
	 * Holds each response under "response-<operationId>" until the handler takes it; it is
	 * synchronized because it is written in the callbacks and read on the main thread.
	 */
	protected Map<String, BaseResponse> mResponseMap = Collections
			.synchronizedMap(new HashMap<String, BaseResponse>());

	public void sendRequest(BaseRequest request) {
		sendRequest(request, null);
	}

	protected void sendRequest(BaseRequest request, ResultReceiver delegate) {
		sendRequest(request, delegate, null);
	}

	protected void sendRequest(BaseRequest request, ResultReceiver delegate,
			String operationKey) {
		sendRequest(request, delegate, operationKey, null);
	}

	protected void sendRequest(BaseRequest request, ResultReceiver delegate,
			String operationKey, Intent intent) {
		// The delegate is filed even when receiver, key and intent are all null, so every request
		// sent here carries an operation id.
		OperationDelegate operation = saveDelegate(delegate, operationKey,
				intent);
		if (operation != null) {
			request.setmOperationId(operation.getOperationId());
		}
		// Sets this manager as the request's RequestDelegate, whose success and fail callbacks are
		// overridden below.
		request.setmDelegate(this);
		ProtocolManager.getInstance().send(request);
	}

	private void onRequestResult(BaseResponse response, boolean isSuccess) {
		if (response.getmRequest() == null) {
			ProtocolManager
					.writeLog("onRequestResult response getmRequest is null:"
							+ response);
			return;
		}

		// If a response has no request, or its operation is no longer in the table, it is only
		// logged and no message is queued.
		long operationId = response.getmRequest().getmOperationId();
		OperationDelegate operation = findDelegate(operationId);
		if (operation == null) {
			Logger.warn(TAG, "delegate is null, no callback");
			ProtocolManager.writeLog("onRequestResult delegate is null:"
					+ response);
			return;
		}
		sendResponseMsg(response, isSuccess, operationId);
	}

	private void sendProgressMsg(BaseRequest request, long total, long value,
			long operationId) {
		if (mLogicManagerHandler == null)
			return;
		Map<String, Object> progressObject = new HashMap<String, Object>();
		progressObject.put(REQUEST_OBJECT_COUNT, total);
		progressObject.put(REQUEST_OBJECT_CURRENT, value);
		progressObject.put(REQUEST_OBJECT_REQUEST, request);
		progressObject.put(REQUEST_OBJECT_OPERATION, operationId);
		Message msg = mLogicManagerHandler.obtainMessage(REQUEST_PROCESS,
				progressObject);
		mLogicManagerHandler.sendMessage(msg);
	}

	private void sendResponseMsg(BaseResponse response, boolean isSuccess,
			long operationId) {
		if (mLogicManagerHandler == null)
			return;
		// For id 42 the key is "response-42". The message carries only this key and the id, and
		// the handler fetches the response from mResponseMap.
		String key = String.format("response-%s", String.valueOf(operationId));
		mResponseMap.put(key, response);
		Map<String, Object> progressObject = new HashMap<String, Object>();
		progressObject.put(REQUEST_OBJECT_RESPONSE, key);
		progressObject.put(REQUEST_OBJECT_OPERATION, operationId);
		Message msg = mLogicManagerHandler.obtainMessage(
				isSuccess ? REQUEST_SUCCESS : REQUEST_FAIL, progressObject);
		mLogicManagerHandler.sendMessage(msg);
	}

	/** 任意一个请求接口返回失败 **/
	@Override
	public void onRequestFail(BaseResponse response) {
		if (response != null) {
			Logger.error(
					TAG,
					String.format("%s error response received: %s", response
							.getClass().getSimpleName(), response.getmError()));
		}
		onRequestResult(response, false);
	}

	protected void onRequestFailHandler(BaseResponse response,
			OperationDelegate delegate) {
		if (delegate != null) {
			processFailResponse(response, delegate.getDelegate(),
					delegate.getKey(), delegate.getIntent());
			// The delegate is deleted after the subclass callback, so it can still be found while
			// processFailResponse runs; later messages for this id find no delegate.
			deleteDelegate(delegate.getOperationId());
		} else {
			Logger.warn(TAG, "operation is null!");
		}
	}

	/** 任意一个请求接口返回成功 **/
	@Override
	public void onRequestSuccess(BaseResponse response) {
		onRequestResult(response, true);

	}

	/** 任意一个请求接口的进度回调 **/
	public void onRequestProgress(BaseRequest request, long total, long value) {
		// Progress is dropped when the operation is missing, for example after a success or
		// failure has removed it.
		long operationId = request.getmOperationId();
		OperationDelegate operation = findDelegate(operationId);
		if (operation == null) {
			Logger.warn(TAG, "delegate is null, no callback");
			return;
		}
		sendProgressMsg(request, total, value, operationId);
	}

	protected void onRequestProgressHandler(BaseRequest request,
			OperationDelegate delegate, long total, long value) {

		// Progress never deletes the operation, so any number of updates can come before the final
		// result.
		if (delegate != null) {
			processProgressResponse(request, delegate.getDelegate(), total,
					value);

		} else {
			Logger.warn(TAG, "operation is null!");
		}
	}

	protected void onRequestSuccessHandler(BaseResponse response,
			OperationDelegate delegate) {
		// With no delegate, a success is dropped silently, unlike the failure path, which logs a
		// warning.
		if (delegate != null) {
			processSuccessResponse(response, delegate.getDelegate(),
					delegate.getKey(), delegate.getIntent());
			deleteDelegate(delegate.getOperationId());
		}

	}

	/**
	 * 请求成功
	 */
	protected abstract void processSuccessResponse(BaseResponse response,
			ResultReceiver resultReceiver, String operationKey, Intent intent);

	/**
	 * 请求失败
	 */
	protected abstract void processFailResponse(BaseResponse response,
			ResultReceiver resultReceiver, String operationKey, Intent intent);

	/**
	 * 请求进展
	 */
	protected void processProgressResponse(BaseRequest request,
			ResultReceiver resultReceiver, long total, long current) {

	}

	/**
	 * Its constructor binds it to the main looper, so every result or progress message is handled
	 * on the main thread, whichever thread sent it.
	 */
	protected static class MainThreadHandler extends Handler {
		BaseProtocolLogicManagerImpl owner = null;

		public MainThreadHandler(BaseProtocolLogicManagerImpl object) {
			super(Looper.getMainLooper());
			owner = object;
		}

		@Override
		public void handleMessage(Message msg) {
			@SuppressWarnings("unchecked")
			Map<String, Object> progressObject = (Map<String, Object>) msg.obj;
			String responseKey = (String) progressObject
					.get(REQUEST_OBJECT_RESPONSE);
			Long request_operation = (Long) progressObject
					.get(REQUEST_OBJECT_OPERATION);
			// Progress messages carry no response key, so this lookup uses null and returns null,
			// which the debug log below then reports.
			BaseResponse response = owner.mResponseMap.get(responseKey);
			// The operation is looked up again here because it may have been removed between
			// posting the message and handling it.
			OperationDelegate operation = owner.findDelegate(request_operation);

			if (response == null) {
				Logger.debug(TAG, "response is null");
			}
			switch (msg.what) {
			case REQUEST_SUCCESS:
				owner.onRequestSuccessHandler(response, operation);
				break;
			case REQUEST_FAIL:
				owner.onRequestFailHandler(response, operation);
				break;
			case REQUEST_PROCESS:
				BaseRequest request = (BaseRequest) progressObject
						.get(REQUEST_OBJECT_REQUEST);
				Long request_current = (Long) progressObject
						.get(REQUEST_OBJECT_CURRENT);
				Long request_count = (Long) progressObject
						.get(REQUEST_OBJECT_COUNT);
				owner.onRequestProgressHandler(request, operation,
						request_count, request_current);
				break;
			}

			// Removing the entry after dispatch keeps mResponseMap from growing; for progress
			// messages the key is null and nothing is removed.
			owner.mResponseMap.remove(responseKey);
			msg.obj = null;
		}
	}

}
