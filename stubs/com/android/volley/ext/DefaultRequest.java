// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley.ext;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a text body with the given content type and headers; the answer is handed on as text.
 */
public class DefaultRequest extends Request<String> {

	private final String body;
	private final Response.Listener<String> listener;
	private final Map<String, String> headers = new HashMap<String, String>();
	private String bodyContentType;

	public DefaultRequest(int method, String url, String body, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.body = body;
		this.listener = listener;
	}

	public void addAllHeader(Map<String, String> headers) {
		this.headers.putAll(headers);
	}

	public void setBodyContentType(String contentType) {
		this.bodyContentType = contentType;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public String getBodyContentType() {
		return bodyContentType != null ? bodyContentType : super.getBodyContentType();
	}

	@Override
	public byte[] getBody() {
		return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected String parseNetworkResponse(NetworkResponse response) {
		try {
			return new String(response.data, charsetOf(response, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return new String(response.data, StandardCharsets.UTF_8);
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(this, response);
		}
	}
}
