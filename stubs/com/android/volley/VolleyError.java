// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

/**
 * A failed request; networkResponse is set when the server answered with an HTTP status.
 */
public class VolleyError extends Exception {
	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
