package com.calrovia.lsdoctor.manager.chat.struct;

import java.util.List;

/**
 * Receives the full session list each time it loads.
 */
public interface SessionListListener {

    void onSessionsLoaded(List<ChatSession> sessions);
}
