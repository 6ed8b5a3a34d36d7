// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a JSON object body and reads the answer as a JSON object in UTF-8.
 */
public class JsonUTF8Request extends Request<JSONObject> {

	private final JSONObject jsonRequest;
	private final Response.Listener<JSONObject> listener;

	public JsonUTF8Request(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.jsonRequest = jsonRequest;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		return jsonRequest == null ? null : jsonRequest.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected JSONObject parseNetworkResponse(NetworkResponse response) throws ParseError {
		try {
			return new JSONObject(new String(response.data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new ParseError(e);
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		if (listener != null) {
			listener.onResponse(this, response);
		}
	}
}
