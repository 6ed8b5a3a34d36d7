// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

/** Holds the listener types; both get the request they answer. */
public class Response {

	public interface Listener<T> {
		void onResponse(Request<?> request, T response);
	}

	public interface ErrorListener {
		void onErrorResponse(Request<?> request, VolleyError error);
	}
}
