// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

/** The server could not be reached at all. */
public class NoConnectionError extends NetworkError {
	public NoConnectionError(Throwable cause) {
		super(cause);
	}
}
