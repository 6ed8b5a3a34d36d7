// Stand-in for the app's customised Volley (com.android.volley): only the members the app calls.
package com.android.volley;

import java.net.URI;
import java.util.List;
import java.util.Map;

/** Told the header fields of every answer (the app saves its cookies from them). */
public interface IVolleyHeadsResponse {
	void onResponseHeads(URI uri, Map<String, List<String>> headerFields);
}
