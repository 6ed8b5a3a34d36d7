/*
 * Checked exception carrying only a message; base for RequestException.
 */
package com.calrovia.commonlogic.exception;

public class CommonException extends Exception{

    private static final long serialVersionUID = -1842124024296535960L;

    public CommonException(String message) {
        super(message);
    }

}
