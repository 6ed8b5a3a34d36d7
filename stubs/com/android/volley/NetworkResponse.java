// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

import java.util.List;
import java.util.Map;

/** An HTTP answer: status, raw body and headers. */
public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;
	public final Map<String, List<String>> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, List<String>> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
