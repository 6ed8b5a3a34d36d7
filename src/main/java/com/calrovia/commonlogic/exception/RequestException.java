/*
 * Builds its message from protocol name and inner text, for example
 * "request(login)exception:timeout".
 */
package com.calrovia.commonlogic.exception;

public class RequestException extends CommonException {

    private static final long serialVersionUID = 3252234250603642437L;
    public RequestException(String protocolName, String inner) {
        super(String.format("request(%s)exception:%s", protocolName, inner));
    }

}
