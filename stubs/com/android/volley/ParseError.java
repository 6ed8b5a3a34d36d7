// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

public class ParseError extends VolleyError {
	public ParseError() {
	}

	public ParseError(NetworkResponse response) {
		super(response);
	}

	public ParseError(Throwable cause) {
		super(cause);
	}
}
