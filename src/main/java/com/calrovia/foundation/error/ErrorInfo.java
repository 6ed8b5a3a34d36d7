/*
 * An immutable code-and-message pair. For example, code 7 with the message timeout prints as
 * code:7, message:timeout.
 */
package com.calrovia.foundation.error;

/**
 * An error code with its message, carried by a response that failed.
 */
public class ErrorInfo {

	private final int code;
	private final String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return String.format("code:%d, message:%s", code, message);
	}
}
