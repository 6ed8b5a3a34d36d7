// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley.toolbox;

import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;

public class Volley {

	/** A queue that sends through the given stack and delivers on the given handler. */
	public static RequestQueue newRequestQueue(Context context, HurlStack stack, Handler handler) {
		return new RequestQueue(stack != null ? stack : new HurlStack(), handler);
	}
}
