/*
 * Patient-study message wrapping a PatientStudyMessageBean; the getters return empty strings
 * instead of failing when the bean or its data is absent.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;

/**
 * 病友学习消息
 */

public class LSPatientStudyMessage extends LSMessage {

    /**
     * Fixing the type here lets the inherited getContent fall back to the patient-study label.
     */
    public LSPatientStudyMessage() {
        setMessageType(ChatEnums.MessageType.PATIENTSTUDY);
    }

    private PatientStudyMessageBean message;

    public String getId() {
        return hasNoData() ? "" : message.getData().id;
    }

    public String getTitle() {
        return hasNoData() ? "" : message.getData().title;
    }

    @Override
    public String getContent() {
        // Bean content wins when it is non-empty; otherwise the base label is returned, so a
        // message with no data still shows text.
        return hasNoData() || TextUtils.isEmpty(message.getData().content) ? super.getContent() : message.getData().content;
    }

    public String getArticalUrl() {
        return hasNoData() ? "" : message.getData().articleUrl;
    }

    public String getIconUrl() {
        return hasNoData() ? "" : message.getData().iconUrl;
    }

    public PatientStudyMessageBean getMessage() {
        return message;
    }

    public void setMessage(PatientStudyMessageBean message) {
        this.message = message;
    }

    private boolean hasNoData() {
        return message == null || message.getData() == null;
    }
}
