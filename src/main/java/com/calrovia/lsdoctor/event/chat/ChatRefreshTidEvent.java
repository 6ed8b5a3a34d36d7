package com.calrovia.lsdoctor.event.chat;

/**
 * A patient's team (IM group) id changed: an open chat on the old id moves to the new one.
 */
public class ChatRefreshTidEvent {

    private String sessionId;
    private String newTeamId;

    public ChatRefreshTidEvent(String sessionId, String newTeamId) {
        this.sessionId = sessionId;
        this.newTeamId = newTeamId;
    }

    /**
     * The old team id.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getNewTeamId() {
        return newTeamId;
    }
}
