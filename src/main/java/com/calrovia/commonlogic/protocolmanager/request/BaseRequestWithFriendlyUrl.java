/*
 * Builds the request URL from the configured domain plus the path registered for this request's
 * name, and for GET requests appends each parameter as a /key/value path segment.
 */
package com.calrovia.commonlogic.protocolmanager.request;

import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.commonlogic.config.ProtocolEntry;
import com.calrovia.commonlogic.config.ProtocolInfoLoader;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 *生成的url为/xxx/xxx 这样的友好格式
 */
public abstract class BaseRequestWithFriendlyUrl extends BaseRequest {

	@Override
	public String getUrl() {
		ProtocolEntry protocol = ProtocolInfoLoader.getProtocol(getmRequestName());
		// A request name with no registered protocol entry yields a null URL.
		if (protocol == null) {
			return null;
		}
		String url = ProtocolConfig.getUrlDomain() + protocol.getUrl();
		// GET requests carry their parameters as /key/value path segments
		if (getmMethod() == 0) {
			// Segments follow the key iteration order of mDataDict, and only values are encoded,
			// e.g. {id: 7, q: "a b"} gives /id/7/q/a+b because URLEncoder turns spaces into +; if
			// encoding fails the raw value is kept.
			Iterator iterator = mDataDict.keySet().iterator();
			StringBuilder sb = new StringBuilder();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				String rawValue = mDataDict.get(key).toString();
				try {
					rawValue = URLEncoder.encode(rawValue, "utf-8");
				} catch (UnsupportedEncodingException e) {
					Logger.log("BaseRequestWithFriendlyUrl","UnsupportedEncodingException",e);
				}
				String value = String.format("/%s/%s",key,rawValue);
				sb.append(value);
			}
			
			url = String.format("%s%s",url,sb.toString());
		}
		return url;
	}
	
}
