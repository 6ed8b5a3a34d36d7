/*
 * Callback that ProtocolCookieStore invokes with the URI and the cookies parsed from a response's
 * Set-Cookie headers.
 */
package com.calrovia.commonlogic.protocolmanager;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Listener for cookie change event
 */
public interface CookieChangeListener {

    public void onCookiesChanged(URI uri, List<HttpCookie> cookies);
}
