// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

public class AuthFailureError extends VolleyError {
	public AuthFailureError() {
	}

	public AuthFailureError(NetworkResponse response) {
		super(response);
	}

	public AuthFailureError(Throwable cause) {
		super(cause);
	}
}
