package com.calrovia.commonlogic.protocolmanager;

/**
 * Sends requests to the backend and exposes the cookie store it uses.
 */
public interface ProtocolSender {
	
	/**
	 * send protocol to the backend
	 * @param request
	 */
	public void send(final BaseRequest request);

	public CookieStore getCookieStore();
}
