package com.calrovia.lsdoctor.event.chat;

/**
 * Posted when the server reports a patient's current team id; subscribers of ChatRefreshTidEvent
 * receive it too.
 */
public class TeamIdChangedEvent extends ChatRefreshTidEvent {

    public TeamIdChangedEvent(String oldTid, String newTid) {
        super(oldTid, newTid);
    }
}
