package com.calrovia.lsdoctor.manager.chat.struct;

import java.util.List;

/**
 * Receives each batch of new messages, grouped by session.
 */
public interface SessionListListener {

    void onSessionsLoaded(List<LSMessage> messages);
}
