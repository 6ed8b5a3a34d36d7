/*
 * Event that carries one PatientStudyMessageBean to listeners, which read it back through
 * getStudyMessage exactly as it was passed in.
 */
package com.calrovia.lsdoctor.event.chat;

import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;

public class PatientStudyMessageEvent {

    private PatientStudyMessageBean studyMessage = null;

    public PatientStudyMessageEvent(PatientStudyMessageBean studyMessage) {
        this.studyMessage = studyMessage;
    }

    public PatientStudyMessageBean getStudyMessage() {
        return studyMessage;
    }
}
