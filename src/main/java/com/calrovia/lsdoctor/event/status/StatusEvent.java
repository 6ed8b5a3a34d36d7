/*
 * Event that reports an outcome as a success flag, a numeric code and a message, all in public
 * fields that the constructor fills.
 */
package com.calrovia.lsdoctor.event.status;

public class StatusEvent {

    public boolean success = false;
    public int code = 0;
    public String message = null;

    public StatusEvent(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
