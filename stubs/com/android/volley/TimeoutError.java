// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

/** The connection or the read timed out. */
public class TimeoutError extends VolleyError {
	public TimeoutError(Throwable cause) {
		super(cause);
	}
}
