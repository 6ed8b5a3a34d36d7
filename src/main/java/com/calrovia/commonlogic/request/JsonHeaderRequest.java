/*
 * A JSON request whose getHeaders merges the base headers, cookies for the request URL from
 * ProtocolManager's cookie store, and any headers added through addHeaders.
 */
package com.calrovia.commonlogic.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonUTF8Request;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Json请求类，重写getHeaders方法以附加请求头
 * 
 */
public class JsonHeaderRequest extends JsonUTF8Request {
	private Map<String, String> lastHeaders=null;
	private Map<String, String> extraHeaders=new HashMap<String, String>();
	public JsonHeaderRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> baseHeader = super.getHeaders();
		// Collections.EMPTY_MAP is immutable, so it and null are both swapped for a fresh HashMap
		// before anything is put in.
		if(baseHeader == Collections.EMPTY_MAP || baseHeader == null){
			baseHeader = new HashMap<String, String>();
		}
		try {
			// Any failure here, such as a URL that URI cannot parse, is ignored, and the headers
			// are returned without cookies.
			ProtocolManager.getInstance().getCookieStore().addCookieHeaders(baseHeader, new URI(this.getUrl()));
		}catch(Exception e) {
			
		}
		// Extra headers go in last, so they override same-named base or cookie headers.
		baseHeader.putAll(extraHeaders);
		lastHeaders=baseHeader;
		return baseHeader;
	}
	
	public void addHeaders(Map<String,String> extraHeaders){
		this.extraHeaders.putAll(extraHeaders);
	}
	
	
}
