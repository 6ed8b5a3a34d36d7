/*
 * Event that pairs a date type code with a session id, and only the session id can be read back
 * through a getter.
 */
package com.calrovia.lsdoctor.event.order;

public class ConsultOrderEvent {

    private int dateType = 0;
    private String sessionId = null;

    public ConsultOrderEvent(int dateType, String sessionId) {
        this.dateType = dateType;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Renders both fields, so date type 2 with session s1 gives ConsultOrderEvent{dateType=2,
     * sessionId='s1'}.
     */
    @Override
    public String toString() {
        return "ConsultOrderEvent{" +
                "dateType=" + dateType +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
