// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

public class ServerError extends VolleyError {
	public ServerError() {
	}

	public ServerError(NetworkResponse response) {
		super(response);
	}

	public ServerError(Throwable cause) {
		super(cause);
	}
}
