// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

public class NetworkError extends VolleyError {
	public NetworkError() {
	}

	public NetworkError(NetworkResponse response) {
		super(response);
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}
}
