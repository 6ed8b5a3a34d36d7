/*
 * An ErrorInfo with code 0 and a null message.
 */
package com.calrovia.commonlogic.protocol;

import com.calrovia.foundation.error.ErrorInfo;

/**
 * 默认的返回信息
 */
public class DefaultProtocolResponse extends ErrorInfo {
	protected DefaultProtocolResponse() {
		super(0, null);
	}
}
