/*
 * setIsGzip records the flag and adds or removes an "Accept-Encoding: gzip" header to match, so
 * the flag and the header stay in step.
 */
package com.calrovia.businesslogic.base.protocol;

import com.calrovia.commonlogic.protocolmanager.request.BaseJSONRequest;

public class BaseLSRequest extends BaseJSONRequest {

	public static final String ACCEPT_ENCODING = "Accept-Encoding";
	private boolean mIsGzip = false;

	public void setIsGzip(boolean isGzip) {
		mIsGzip = isGzip;

		if (mIsGzip)
			addHeader(ACCEPT_ENCODING, "gzip");
		else {
			removeHeader(ACCEPT_ENCODING);
		}
	}

	public boolean isGzip() {
		return mIsGzip;
	}

}
