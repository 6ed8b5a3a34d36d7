/*
 * A Volley upload request that, each time headers are requested, adds cookie headers for its URL
 * from ProtocolManager's cookie store and then any headers added by callers.
 */
package com.calrovia.commonlogic.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.VolleyUploadFileRequest;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FileUploadRequest extends  VolleyUploadFileRequest{
	
	private Map<String, String> lastHeaders=null;
	private Map<String, String> extraHeaders=new HashMap<String, String>();

	public FileUploadRequest(String url, Map<String, String> params,
			Response.ErrorListener errorListener, Response.Listener<String> responseListener) {
		super(url,params,errorListener,responseListener);
		
	}
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> baseHeader = super.getHeaders();
		// A null or shared empty map is replaced by a new HashMap, since the shared empty map
		// cannot be written to.
		if(baseHeader == Collections.EMPTY_MAP || baseHeader == null){
			baseHeader = new HashMap<String, String>();
		}
		try {
			ProtocolManager.getInstance().getCookieStore().addCookieHeaders(baseHeader, new URI(this.getUrl()));
		}catch(Exception e) {
			
		}
		// Applied after cookies, so an extra header with the same name replaces the cookie value.
		baseHeader.putAll(extraHeaders);
		lastHeaders=baseHeader;
		return baseHeader;
	}
	
	public void addHeaders(Map<String,String> extraHeaders){
		// Headers build up across calls, with later values replacing earlier ones, and take effect
		// from the next getHeaders.
		this.extraHeaders.putAll(extraHeaders);
	}
	
}
