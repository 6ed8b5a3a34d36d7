// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: a subclass gives the body and turns the raw answer into T.
 */
public abstract class Request<T> {

	public interface Method {
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private Object tag;
	private boolean shouldCache = true;

	public Request(int method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Object getTag() {
		return tag;
	}

	public Request<?> setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	public Request<?> setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
		return this;
	}

	public boolean shouldCache() {
		return shouldCache;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** The body sent with POST and PUT; null sends none. */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	/** Turns the raw answer into the result handed to the listener. */
	protected abstract T parseNetworkResponse(NetworkResponse response) throws VolleyError;

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(this, error);
		}
	}

	protected static String charsetOf(NetworkResponse response, String fallback) {
		if (response.headers != null) {
			for (Map.Entry<String, java.util.List<String>> e : response.headers.entrySet()) {
				if (e.getKey() != null && e.getKey().equalsIgnoreCase("Content-Type")) {
					for (String part : e.getValue().get(0).split(";")) {
						String p = part.trim();
						if (p.toLowerCase().startsWith("charset=") && Charset.isSupported(p.substring(8))) {
							return p.substring(8);
						}
					}
				}
			}
		}
		return fallback;
	}
}
