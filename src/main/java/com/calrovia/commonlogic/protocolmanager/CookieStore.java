/*
 * Contract for the cookie store a ProtocolSender exposes: reading cookies for a URI, writing
 * Cookie headers into an outgoing header map, and saving cookies from response headers.
 */
package com.calrovia.commonlogic.protocolmanager;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Client cookie store to distribute data
 */
public interface CookieStore {

	public CookieManager getCookieManager();

	public List<HttpCookie> getCookies(URI uri);

	public void addCookieHeaders(Map<String, String> headers, URI uri);

	public void storeCookies(URI uri, Map<String, List<String>> respHeaders);

}
