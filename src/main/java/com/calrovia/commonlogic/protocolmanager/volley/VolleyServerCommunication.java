/*
 * Sends protocol requests through a Volley request queue built with a Handler on a private
 * HandlerThread, and routes each reply to the request's delegate. send posts a task to that
 * thread; performRequest assigns a local id, may serve simulated data in debug builds, builds a
 * Volley request by content type, tags it with the id and records it in pendingRequests. Volley
 * callbacks map the tag back to the original request, build a typed response by reflection from
 * the request's response class name, parse it, call onRequestSuccess or onRequestFail, drop the
 * pending entry and write an HTML-styled log entry.
 */
package com.calrovia.commonlogic.protocolmanager.volley;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.ext.DefaultRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.commonlogic.protocol.ProtocolResponse;
import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.commonlogic.protocolmanager.CookieStore;
import com.calrovia.commonlogic.protocolmanager.ProtocolCookieStore;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.commonlogic.protocolmanager.ProtocolSimulator;
import com.calrovia.commonlogic.protocolmanager.RequestDelegate;
import com.calrovia.commonlogic.protocolmanager.RequestIdGenerator;
import com.calrovia.commonlogic.protocolmanager.callback.ResultCallback;
import com.calrovia.commonlogic.protocolmanager.request.UploadFileRequest;
import com.calrovia.commonlogic.request.FileUploadRequest;
import com.calrovia.commonlogic.request.JsonHeaderRequest;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.DateUtils;
import com.calrovia.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用Volley网络请求框架实现的协议管理类
 */
public class VolleyServerCommunication extends ProtocolManager implements Response.ErrorListener,
		Response.Listener, ResultCallback
{
	private RequestQueue requestQueue;
	/**
	 * Send tasks and simulated responses are posted to this handler, and it is also given to the
	 * request queue.
	 */
	private Handler handler;
	/**
	 * Created on the first getCookieStore call, which the cookie handler makes for each response
	 * carrying headers.
	 */
	private ProtocolCookieStore cookieStore = null;

	// 自动生成的请求id
	protected RequestIdGenerator idGenerator;
	// 尚未收到回包的请求列表
	protected Map<Integer, BaseRequest> pendingRequests;

	public VolleyServerCommunication()
	{
		HandlerThread handlerThread = new HandlerThread("VolleyServerCommunicationImpl");
		// The thread must be started first, because getLooper returns null for a thread that is
		// not alive.
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		HurlStack hurlStack = new HurlStack();
		// Routes response headers from every connection into getCookieStore.
		hurlStack.setVolleyCookieSave(new VolleyCookieHandler(this));
		requestQueue = Volley.newRequestQueue(ApplicationHolder.getApplication()
				.getApplicationContext(), hurlStack, handler);
		idGenerator = new RequestIdGenerator();
		pendingRequests = new HashMap<>();

		// Simulation data is loaded only in debug builds, matching the check in
		// trySimulatedResponse.
		if (AppConfig.isDebug())
		{
			ProtocolSimulator.getInstance().loadDefaultConfig("config/protocol/ProtocolSimulator.xml");
		}
	}

	@Override
	public CookieStore getCookieStore()
	{
		// Creates the store on first use and returns that same instance afterwards.
		if (cookieStore == null)
		{
			cookieStore = new ProtocolCookieStore();
		}

		return cookieStore;
	}

	@Override
	public void send(BaseRequest request)
	{
		// Returns at once; id assignment, tracking and queueing happen later on the handler
		// thread, not on the caller's thread.
		postToHandler(new SendRequestTask(this, request));
	}

	/**
	 * add request to queue</br>
	 *
	 * @param request
	 */
	final void performRequest(BaseRequest request)
	{

		// 请求id由本地生成
		request.setmRequestID(idGenerator.nextId());

		// In debug builds a configured simulation answers instead of the network; such a request
		// is never put in pendingRequests, so the final removeRequest in handleResponse finds
		// nothing.
		if (trySimulatedResponse(request))
		{
			Logger.info("VolleyServerCommunicationImpl", String.format("Request from simulater data with name = %s", request.getmRequestName()));
		}
		else
		{
			String requestUrl = request.getUrl();
			// A null URL drops the request with only a log entry; no delegate callback is made, so
			// the caller never hears back.
			if (requestUrl == null)
			{
				Logger.error("VolleyServerCommunicationImpl", String.format("request(%s) url no found, please check the protocol config", request.getmRequestName()));
			}
			else
			{
				String fullUrl = buildFullUrl(requestUrl, request);
				// 构建包体
				String body = request.dictToBody();
				// 构建发包方式
				String contentType = request.getContentType();
				// A blank content type becomes empty so the equals checks below cannot hit null,
				// and it then falls through to the default request.
				if (TextUtils.isEmpty(contentType))
				{
					contentType = "";
				}
				Request volleyRequest = null;
				// JSON type sends the body as a parsed JSONObject; upload type also needs an
				// UploadFileRequest, otherwise it falls to the default request; download type
				// builds nothing here.
				if (contentType.equals(BaseRequest.CONTENT_TYPE_JSON))
				{
					volleyRequest = createJsonRequest(fullUrl, body, request);
				}
				else if (contentType.equals("content_type_upload_file") && request instanceof UploadFileRequest)
				{
					volleyRequest = createUploadRequest(fullUrl, (UploadFileRequest) request);
				}
				else if (contentType.equals("content_type_download_file"))
				{
					Logger.error("VolleyServerCommunicationImpl", "请使用sendDownloadRequest下载文件");
				}
				else
				{
					volleyRequest = createDefaultRequest(fullUrl, body, request);
				}

				// volleyRequest is null for the download type or when the body is not valid JSON;
				// then nothing is tracked or queued and no delegate is told.
				if (volleyRequest != null)
				{
					// 请求加入缓存池
					trackRequest(request);
					// The tag holds the local id that findRequest uses to map Volley callbacks
					// back to the BaseRequest, so the request is tracked before it is added to the
					// queue.
					volleyRequest.setTag(request.getmRequestID());
					// 关闭缓存
					volleyRequest.setShouldCache(false);
					requestQueue.add(volleyRequest);
					if (AppConfig.isDebug())
					{
						Logger.debug("VolleyServerCommunicationImpl", request.getClass().getSimpleName() + "send request:" + fullUrl
								+ "\nbody:" + body);
					}
				}
				else
				{
					Logger.error("VolleyServerCommunicationImpl", String.format("request(%s) cast volleyRequest fail, please check the contentType or bodyString", request.getmRequestName()));
				}
			}
		}
	}

	/**
	 * Builds a generic request with the request's HTTP method, string body, headers and body
	 * content type, with this object as both success and error listener.
	 */
	private Request createDefaultRequest(String fullUrl, String body, BaseRequest request)
	{
		Request volleyRequest;
		volleyRequest = new DefaultRequest(request.getmMethod(), fullUrl, body, this, this);
		Map<String, String> headers = request.getHeaders();
		if (headers != null && !headers.isEmpty())
		{
			((DefaultRequest) volleyRequest).addAllHeader(headers);
		}
		((DefaultRequest) volleyRequest).setBodyContentType(request.getContentType());
		return volleyRequest;
	}

	/**
	 * Builds a multipart upload from the request's file list and headers; the URL is the only
	 * request data it uses besides those.
	 */
	private Request createUploadRequest(String fullUrl, UploadFileRequest request)
	{
		Request volleyRequest;
		volleyRequest = new FileUploadRequest(fullUrl, null, this, this);
		List<UploadFileRequest.FileData> fileDatas = request.getFileDatas();
		// A null file list would throw here; an empty list gives an upload with no file items.
		for (int i = 0; i < fileDatas.size(); i++)
		{
			UploadFileRequest.FileData fileData = fileDatas.get(i);
			((FileUploadRequest) volleyRequest).addItemData(fileData.filePath, fileData.fileName,
					fileData.contentType, fileData.fieldName);
		}
		Map<String, String> headers = request.getHeaders();
		if (headers != null && !headers.isEmpty())
		{
			((FileUploadRequest) volleyRequest).addHeaders(headers);
		}
		return volleyRequest;
	}

	private Request createJsonRequest(String fullUrl, String body, BaseRequest request)
	{
		Request volleyRequest = null;
		try
		{
			// The body must be a JSON object; a JSONException is logged and null is returned,
			// which performRequest reports as a failed build.
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
			volleyRequest = new JsonHeaderRequest(request.getmMethod(), fullUrl, jsonObject, this,
					this);
			Map<String, String> headers = request.getHeaders();
			if (headers != null && !headers.isEmpty())
			{
				((JsonHeaderRequest) volleyRequest).addHeaders(headers);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			Logger.error("VolleyServerCommunicationImpl", "request:" + request.getmRequestName() + " body to json error" + " body:" + body);
		}
		return volleyRequest;
	}

	private String buildFullUrl(String requestUrl, BaseRequest request)
	{
		// For base U, params P and custom string C, GET gives U+P+C while other methods give U+P.
		String url = String.format("%s%s", requestUrl, request.formatUrlParams());
		if (request.getmMethod() == Request.Method.GET)
		{
			url += request.getCustomParamString();
		}
		return url;
	}

	/**
	 * @param request
	 * @return
	 * @Description: 尝试获取模拟数据替代真实请求
	 */
	private boolean trySimulatedResponse(BaseRequest request)
	{
		// Release builds always go to the network; in debug the simulator decides, with the
		// handler and this object passed as the ResultCallback for the simulated text.
		if (AppConfig.isDebug())
		{
			return ProtocolSimulator.getInstance().postSimulatedResponse(request, handler, this);
		}
		else
		{
			return false;
		}
	}

	private void postToHandler(Runnable r)
	{
		handler.post(r);
	}

	@Override
	public void onErrorResponse(Request<?> volleyRequest, VolleyError volleyError)
	{
		// An unknown or non-Integer tag means the request is not pending, so the error is only
		// logged.
		BaseRequest baseRequest = findRequest(volleyRequest);
		if (baseRequest == null)
		{
			writeLog("未找到对应BaseRequest,error:" + volleyError + " request:" + volleyRequest.getUrl());
		}
		else
		{
			// An empty but non-null buffer keeps buildResponse off its -4 null-buffer case, so the
			// typed response class is tried.
			BaseResponse response = buildResponse(baseRequest, ByteBuffer.wrap("".getBytes()));
			// Replaces any error buildResponse set, such as -1 or -2, with the mapped Volley code
			// and message.
			response.setmError(VolleyErrorMapper.mapError(volleyError));
			response.setmRequest(baseRequest);
			// 执行回调
			RequestDelegate errorDelegate = baseRequest.getmDelegate();
			if (errorDelegate != null)
			{
				errorDelegate.onRequestFail(response);
			}
			// The request is forgotten only after the delegate has been called.
			removeRequest(baseRequest.getmRequestID());

			logErrorDetails(baseRequest, response, volleyRequest, volleyError);

		}
	}

	/**
	 * Writes a red HTML log entry with request class, send and response times, full URL, body, the
	 * failure details and the request's Set-Cookie header.
	 */
	private void logErrorDetails(BaseRequest baseRequest, BaseResponse response, Request<?> volleyRequest, VolleyError volleyError)
	{
		// 记录请求细节
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("<font color='red'>");
		strBuilder.append(baseRequest.getClass().getSimpleName());
		strBuilder.append("\n发包时间：");
		strBuilder.append(DateUtils.formatTimestamp(baseRequest.getSendTime()));
		strBuilder.append("\n回包时间：");
		strBuilder.append(DateUtils.formatTimestamp(response.getResponseTime()));
		strBuilder.append("\n<br>");
		strBuilder.append(buildFullUrl(baseRequest.getUrl(), baseRequest));
		strBuilder.append("\n<br>");
		strBuilder.append("post:");
		strBuilder.append("\n<br>");
		String body = baseRequest.dictToBody();
		strBuilder.append(body);
		// 写入请求错误信息
		strBuilder.append("请求错误:");
		// With a network response the status code is followed directly by the raw body, decoded
		// with the platform default charset.
		if (volleyError.networkResponse != null)
		{
			strBuilder.append(volleyError.networkResponse.statusCode).append(
					new String(volleyError.networkResponse.data));
		}
		else
		{
			strBuilder.append("VolleyError:").append(volleyError);
		}

		Logger.error("VolleyServerCommunicationImpl", baseRequest.getClass().getSimpleName() + "post:\n" + body
				+ "\nerrorCode:" + response.getErrorCode());
		appendCookies(volleyRequest, strBuilder);
		strBuilder.append("</font>");
		writeLog(strBuilder.toString());
	}

	@Override
	public void onResponse(Request request, Object o)
	{
		// Success listener for every Volley request built here; an untracked tag is only logged.
		BaseRequest baseRequest = findRequest(request);
		if (baseRequest == null)
		{
			writeLog("未找到对应BaseRequest,data:" + o + ":request:" + request.getUrl());
		}
		else
		{
			handleResponse(baseRequest, o, request);
		}
	}

	private void handleResponse(BaseRequest baseRequest, Object o, Request request)
	{
		// Real and simulated replies both arrive here; the payload's toString text becomes the
		// response buffer.
		ByteBuffer byteBuffer = ByteBuffer.wrap(o.toString().getBytes());
		BaseResponse response = buildResponse(baseRequest, byteBuffer);
		response.setmRequest(baseRequest);
		// Stamped before parsing so the log entries show when the reply was handled.
		response.setResponseTime(System.currentTimeMillis());
		try
		{
			response.parse();
		}
		catch (RequestException e)
		{
			// A RequestException becomes error -3 with the exception text, and the flow still
			// reaches the delegate below.
			response.setmError(new ProtocolResponse(-3,
					e.toString()));
			Logger.error("VolleyServerCommunicationImpl", e.toString());
		}
		catch (Exception e)
		{
			// Any other exception is logged and rethrown, so no delegate runs and the request is
			// left in pendingRequests.
			writeLog("数据解析闪退");
			logResponseDetails(baseRequest, response, o, request, true);
			throw e;
		}

		// 执行回调
		RequestDelegate delegate = baseRequest.getmDelegate();
		// Without a delegate the reply is still logged in success style and the request is
		// removed.
		if (delegate != null)
		{
			if (response.isSucceed())
			{
				logResponseDetails(baseRequest, response, o, request, false);
				delegate.onRequestSuccess(response);
			}
			else
			{
				logResponseDetails(baseRequest, response, o, request, true);
				delegate.onRequestFail(response);
			}
		}
		else
		{
			logResponseDetails(baseRequest, response, o, request, false);
			writeLog("IServerCommunicationDelegate未找到");
		}
		// 清理request
		removeRequest(baseRequest.getmRequestID());
	}

	private void logResponseDetails(BaseRequest baseRequest, BaseResponse response, Object o,
	                                Request request, boolean err)
	{
		// 记录请求细节
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(baseRequest.getClass().getSimpleName());
		strBuilder.append("\nsendTime：");
		strBuilder.append(DateUtils.formatTimestamp(baseRequest.getSendTime()));
		strBuilder.append("\nresponseTime：");
		strBuilder.append(DateUtils.formatTimestamp(response.getResponseTime()));
		strBuilder.append("\n<br>");
		strBuilder.append(buildFullUrl(baseRequest.getUrl(), baseRequest));
		strBuilder.append("\n<br>");
		strBuilder.append("body-content:\n");
		strBuilder.append("\n<br>");
		String bodyContent = baseRequest.dictToBody();
		strBuilder.append(bodyContent);
		// 写入回包信息
		strBuilder.append("\n<br>");
		// Red marks a failure and green a success; on success the span closes after the heading,
		// so the payload itself is not coloured.
		if (err)
		{
			strBuilder.append("<font color='red'>");
		}
		else
		{

			strBuilder.append("<font color='green'>");
		}
		strBuilder.append("Response:\n");
		if (!err)
		{
			strBuilder.append("</font>");
		}
		strBuilder.append(o);
		strBuilder.append("</font>");
		// Simulated replies pass a null request, so cookies are skipped for them.
		if (err && request != null)
		{
			appendCookies(request, strBuilder);
		}
		writeLog(strBuilder.toString());

		Logger.debug("VolleyServerCommunicationImpl", baseRequest.getClass().getSimpleName() + "post:\n" + bodyContent
				+ "\n请求回包:" + o);
	}

	private void appendCookies(Request volleyRequest, StringBuilder strBuilder)
	{
		try
		{
			// Reads the request's own header map; any failure, including AuthFailureError from
			// getHeaders, is only printed, and a missing header appends the text null.
			Map<String, String> headers = volleyRequest.getHeaders();
			String cookies = headers.get("Set-Cookie");
			strBuilder.append("cookie:");
			strBuilder.append(cookies);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private BaseRequest findRequestById(int requestId)
	{
		Integer key = requestId;
		// Returns null when the id is not pending.
		return pendingRequests.get(key);
	}

	/**
	 * 获取请求
	 *
	 * @param request
	 * @return
	 */
	protected BaseRequest findRequest(Request<?> request)
	{
		Object value = request.getTag();

		// Tags that are missing or not Integer give null, which both Volley callbacks treat as an
		// unknown request.
		return ((value != null) && (value instanceof Integer)) ? findRequestById((Integer) value)
				: null;
	}

	/**
	 * 缓存请求
	 *
	 * @param request
	 */
	protected void trackRequest(BaseRequest request)
	{
		Integer key = request.getmRequestID();
		// The send time feeds the log entries; a repeated id replaces the earlier entry in the
		// map.
		request.setSendTime(System.currentTimeMillis());
		pendingRequests.put(key, request);
	}

	/**
	 * 移除请求
	 *
	 * @param requestId
	 */
	protected void removeRequest(int requestId)
	{
		Integer key = requestId;
		// Removing an absent id does nothing, as with simulated replies.
		pendingRequests.remove(key);
	}

	/**
	 * 构建response对象
	 *
	 * @param request
	 * @return
	 */
	public BaseResponse buildResponse(BaseRequest request, ByteBuffer dataBuffer)
	{
		// Fallback order: null buffer gives error -4, missing request name -1, missing response
		// class name -2, and a class that cannot be loaded, created or cast also -2; e.g. a name
		// not on the classpath yields a plain BaseResponse with the newInstance message.
		BaseResponse response = null;

		if (dataBuffer == null)
		{
			response = new BaseResponse();
			response.setmRequest(request);
			response.setmError(new ProtocolResponse(-4, null));
		}
		else
			if (request.getmRequestName() == null)
			{
				response = new BaseResponse();
				response.setmRequest(request);
				response.setmError(new ProtocolResponse(-1,
						"Request Name Not Found in ProtocolConfig file"));
			}
			else
			{
				String responseClassName = request.getResponseName();
				if (responseClassName == null)
				{
					response = new BaseResponse();
					response.setmRequest(request);
					response.setmError(new ProtocolResponse(
							-2,
							"Reponse Name Not Found in ProtocolConfig file"));
				}
				else
				{
					try
					{
						Class responseClass = Class.forName(responseClassName);
						// The class needs an accessible no-argument constructor and must extend
						// BaseResponse, otherwise the catch below applies.
						response = (BaseResponse) responseClass.newInstance();
						// Only the reflected response gets the data buffer; it gets no request
						// here, so both callers set it themselves.
						response.setmDataBuffer(dataBuffer);
					}
					catch (Exception e)
					{
						Logger.error("VolleyServerCommunicationImpl", e.getMessage(), e);
						response = new BaseResponse();
						response.setmRequest(request);
						response.setmError(new ProtocolResponse(
								-2,
								String.format("Response classname %s newInstance exception", responseClassName)));
					}
				}
			}

		return response;
	}

	@Override
	public void onResult(BaseRequest baseRequest, String result)
	{
		// Simulated text takes the normal response path with no Volley request, so cookie logging
		// is skipped.
		handleResponse(baseRequest, result, null);
	}
}
