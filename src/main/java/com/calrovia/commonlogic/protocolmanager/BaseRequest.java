/*
 * Holds everything needed to build one protocol request: a name from the subclass's requestName(),
 * body values in mDataDict, URL query parameters, headers, method, IDs and a delegate for the
 * outcome. The name is the key into ProtocolInfoLoader, which supplies both the URL path joined to
 * the domain and the response name. The body can be produced as JSON by dictToBody or as an
 * ampersand-joined form string by getCustomParamString. formatUrlParams builds the query suffix
 * from mUrlParams separately.
 */
package com.calrovia.commonlogic.protocolmanager;

import android.text.TextUtils;

import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.commonlogic.config.ProtocolEntry;
import com.calrovia.commonlogic.config.ProtocolInfoLoader;
import com.calrovia.util.NumberParser;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The primary super object for every protocol request, which include
 * 
 * 1. The request protocol name
 * 2. The number values information
 */
public abstract class BaseRequest {

	public static final String PROTOCOL_CHARSET = "utf-8";

	/**
	 * Built once at class load from PROTOCOL_CHARSET, and used as the default value of
	 * mContentType.
	 */
	public static final String CONTENT_TYPE_JSON = String.format("application/json; charset=%s", PROTOCOL_CHARSET); 
	
	/**
	 * Content types
	 */
	public static final String CONTENT_TYPE_DOWNLOAD_FILE = "content_type_download_file";
	public static final String CONTENT_TYPE_UPLOAD_FILE = "content_type_upload_file";
	
	/**
	 * Sentinel held by mRequestID until an ID is assigned through setmRequestID.
	 */
	static int INVALID_REQUEST_ID = -1;
	
	/**
	 * 请求方式
	 */
	protected static final int HTTP_GET = 0;
	/**
	 * mMethod holds one of these two codes; setmMethod does not check the value it is given.
	 */
	protected static final int HTTP_POST = 1;

	/**
	 * Subclasses may replace this, for example with one of the file content-type markers above;
	 * getContentType returns it as is.
	 */
	protected String mContentType = CONTENT_TYPE_JSON;
	
	/**
	 * 协议请求的ID
	 */
	protected long mOperationId;	
	
	/*
	 * 请求数据体
	 */
	protected Map<String, Object> mDataDict = new HashMap<String, Object>();
	
	/**
	 * Query parameters, kept apart from mDataDict and turned into the URL suffix by
	 * formatUrlParams.
	 */
	protected Map<String, String> mUrlParams = new HashMap<String, String> ();
	
	protected Map<String, String> mHeader = new HashMap<String, String> ();
	
	/**
	 * 请求方式
	 */
	protected int mMethod = HTTP_GET; 
	
	/**
	 * 协议请求名称
	 */
	protected String mRequestName;
	
	/**
	 * 请求计数ID
	 */
	protected int mRequestID = INVALID_REQUEST_ID;
	
	/**
	 * 代理对象
	 */
	protected RequestDelegate mDelegate;
	
	private long sendTime;
	
	public BaseRequest(){
		// requestName() is a subclass override called from this constructor, so it runs before the
		// subclass's own field initializers and must not rely on them.
		setmRequestName(requestName());
	}
	protected abstract String requestName();
	
	public long getSendTime() {
		return sendTime;
	}
	/**
	 * Returns this so the call can be chained.
	 */
	public BaseRequest setSendTime(long sendTime) {
		this.sendTime = sendTime;
		return this;
	}
	
	public String getContentType() {
		return mContentType;
	}
	
	public void addHeader(String key, String value) {
		mHeader.put(key, value);
	}
	
	public void addHeaders(Map<String, String> headers) {
		// HashMap.putAll throws NullPointerException for a null map; keys already present are
		// overwritten.
		mHeader.putAll(headers);
	}
	
	public void removeHeader(String key) {
		mHeader.remove(key);
	}
	
	public Map<String, String> getHeaders() {
		// The live map is returned, not a copy, so changes made by the caller reach this request.
		return mHeader;
	}
	
	/**
	 * @return the target request url.
	 */
	public String getUrl() {
		String url = null;
		// With no configured entry for the request name the result stays null; otherwise domain
		// and entry path are joined as is, with no separator added.
		ProtocolEntry protocol = ProtocolInfoLoader.getProtocol(getmRequestName());
		if (protocol != null) {
		    url = getUrlDomain() + protocol.getUrl();
		}
		return url;
	}

	public void addUrlParams(String key, String value) {
		mUrlParams.put(key, value);
	}
	
	/**
	 * Override this method to override the default URL domain address
	 */
	public String getUrlDomain() {
		return ProtocolConfig.getUrlDomain();
	}
	
	public String getResponseName() {
		String response = null;
	    // Same lookup as getUrl; null when the request name has no entry.
	    ProtocolEntry protocol = ProtocolInfoLoader.getProtocol(getmRequestName());
	    if (protocol != null) {
			response = protocol.getResponse();
		}
	    return response;
	}
	
	public int getmMethod() {
		return mMethod;
	}

	public void setmMethod(int mMethod) {
		this.mMethod = mMethod;
	}

	public String getmRequestName() {
		return mRequestName;
	}

	public void setmRequestName(String mRequestName) {
		this.mRequestName = mRequestName;
	}

	public int getmRequestID() {
		return mRequestID;
	}

	public void setmRequestID(int mRequestID) {
		this.mRequestID = mRequestID;
	}


	public Map<String, Object> getmDataDict() {
		return mDataDict;
	}

	public void setmDataDict(Map<String, Object> mDataDict) {
		this.mDataDict = mDataDict;
	}

	
	public RequestDelegate getmDelegate() {
		return mDelegate;
	}

	public void setmDelegate(RequestDelegate mDelegate) {
		this.mDelegate = mDelegate;
	}
	
	/**
	 * add string value 添加字符型参数
	 * 
	 * @param forKey
	 * @param strValue
	 */
	public void addStringValue(String forKey, String strValue) {
		// A null key or value is dropped silently, so this call never stores a null.
		if (forKey != null && strValue != null) {
			mDataDict.put(forKey, strValue);
		}
	}
	
	/**
	 * add object value which are not basic value like string, int, double... 
	 */
	public void addValue(String forKey, Object value) {
		if (forKey != null && value != null) {
			mDataDict.put(forKey, value);
		}
	}
	
	/**
	 * add int 添加 int型参数
	 * 
	 * @param forKey
	 * @param value
	 */
	public void addIntValue(String forKey, int value) {
		if (forKey != null) {
			// Only the key is checked; the int is boxed to Integer.
			mDataDict.put(forKey, value);
		}
	}
	
	/**
	 * add long 添加 long型参数
	 * 
	 * @param forKey
	 * @param value
	 */
	public void addLongValue(String forKey, Long value) {
		if (forKey != null) {
			// Only the key is checked, so a null Long is stored as a null value.
			mDataDict.put(forKey, value);
		}
	}

	/**
	 * add double 添加 double型参数
	 * 
	 * @param forKey
	 * @param value
	 */
	public void addDoubleValue(String forKey, double value) {
		if (forKey != null) {
			mDataDict.put(forKey, value);
		}
	}

	/**
	 * add boolean to protocol request
	 * 
	 * @param forKey
	 * @param value
	 */
	public void addBoolValue(String forKey, boolean value) {
		if (forKey != null) {
			mDataDict.put(forKey, value);
		}
	}

	/**
	 * 添加一组参数
	 * 
	 * @param parameterMap
	 */
	public void addDictonaryValue(Map<String, Object> parameterMap) {
		if (parameterMap == null) {
			return;
		}
		try{
			// Throws UnsupportedOperationException when setmDataDict installed a map that forbids
			// put; the exception is printed and the values are left out.
			mDataDict.putAll(parameterMap);
		}catch(UnsupportedOperationException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据KEY获取请求参数的值
	 * 
	 * @param forKey
	 */
	public String getStringValueForKey(String forKey) {
		if (forKey != null) {
			// The key must be present, because the stored value's toString is returned; for
			// example, an Integer 7 gives "7".
			return mDataDict.get(forKey).toString();
		}
		return null;
	}
	
	/**
	 * 根据KEY获取请求参数的值
	 * 
	 * @param forKey
	 */
	public long getLongValueForKey(String forKey) {
		if (forKey != null) {
			// Hands the stored value's text form to NumberParser with 0L as the default argument,
			// so an int stored by addIntValue can be read back as a long; a null key gives 0.
			return NumberParser.parseLong(mDataDict.get(forKey).toString(),0L).longValue();
		}
		return 0;
	}
	
	/**
	 * 根据KEY获取请求参数的值
	 * 
	 * @param forKey
	 */
	public int getIntValueForKey(String forKey) {
		if (forKey != null) {
			// Same text-form conversion as getLongValueForKey, with 0 as the default argument.
			return NumberParser.parseInteger(mDataDict.get(forKey).toString(),0).intValue();
		}
		return 0;
	}

	public long getmOperationId() {
		return mOperationId;
	}

	public void setmOperationId(long mOperationId) {
		this.mOperationId = mOperationId;
	}
	
	/**
	 * Copies every mDataDict entry into a JSONObject; an entry JSONObject.put rejects, such as a
	 * NaN or infinite Double, throws JSONException, which is printed, and only that entry is left
	 * out.
	 */
	public String dictToBody() {
	    String data = "";
	    Set<Map.Entry<String, Object>> entries = mDataDict.entrySet();
	    JSONObject json = new JSONObject();
	    for (Map.Entry<String, Object> entry : entries) {
			 String key = entry.getKey();
			 Object value = entry.getValue();
			 try {
				json.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	    data = !(json instanceof JSONObject)?json.toString() : NBSJSONObjectInstrumentation.toString(json);
	    return data;
	}
	
	/**
	 * Format the url params for get method
	 * These parameters should be added into url
	 * @return
	 */

	public String formatUrlParams() {
		String formattedUrlParams = "", key, value;
	    // Keys and values are URL-encoded in UTF-8 before joining; iteration follows HashMap
	    // order, so the order of pairs is not fixed.
	    for(Map.Entry<String, String> entry:mUrlParams.entrySet()){
			key = entry.getKey();
			value = entry.getValue();
			
			try {
				value = URLEncoder.encode(value, PROTOCOL_CHARSET);
				key = URLEncoder.encode(key, PROTOCOL_CHARSET);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Example: {a="1", b="x y"} yields "?a=1&b=x+y" (or the reverse pair order), and an
			// empty map yields the empty string.
			formattedUrlParams = appendingKeyValue(formattedUrlParams, key, value);
		}
		return formattedUrlParams;
	}

	private String appendingKeyValue(String urlParams, String key, String value) {
		String Url = "";
		// A null or empty prefix starts from the empty string.
		if (!TextUtils.isEmpty(urlParams)) {
			Url = urlParams;
		}
		String pair = String.format("%s=%s", key, value);
		// The first pair gets '?' and each later pair '&'; encoded text cannot bring its own '?'
		// because URLEncoder escapes it as %3F.
		if (!Url.contains("?")) {
			Url = String.format("%s?%s", Url, pair);
		} else {
			Url = String.format("%s&%s", Url, pair);
		}
		return Url;
	}
	
	public String getCustomParamString(){
		String postParamString = "";
		// mDataDict is null only after setmDataDict(null), and then the empty string is returned.
		if (mDataDict == null) {
			return postParamString;
		}
		StringBuilder params = new StringBuilder("");
		for (Map.Entry<String, Object> entry : mDataDict.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			try {
				value = URLEncoder.encode(value.toString(), PROTOCOL_CHARSET);
				key = URLEncoder.encode(key, PROTOCOL_CHARSET);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Every pair, the first included, is preceded by '&', so {a=1} gives "&a=1"; values
			// are encoded from their toString, so an Integer 1 becomes "1".
			params.append("&").append(key).append("=").append(value);
		}
		postParamString = params.toString();
		return postParamString;
	}

}
