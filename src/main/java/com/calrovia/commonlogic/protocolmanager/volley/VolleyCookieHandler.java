/*
 * Receives response headers from the HTTP stack and passes them, with the request URI, to the
 * owner's cookie store.
 */
package com.calrovia.commonlogic.protocolmanager.volley;

import android.annotation.TargetApi;

import com.android.volley.IVolleyHeadsResponse;

import java.net.URI;
import java.util.List;
import java.util.Map;

class VolleyCookieHandler implements IVolleyHeadsResponse
{
	final VolleyServerCommunication owner;

	VolleyCookieHandler(VolleyServerCommunication owner)
	{
		this.owner = owner;
	}

	@Override
	@TargetApi(9)
	public void onResponseHeads(URI uri, Map<String, List<String>> headerFields)
	{
		// Null or empty header maps are skipped, so the store only sees real headers.
		if (headerFields != null && !headerFields.isEmpty())
		{
			owner.getCookieStore().storeCookies(uri, headerFields);
		}
	}
}
