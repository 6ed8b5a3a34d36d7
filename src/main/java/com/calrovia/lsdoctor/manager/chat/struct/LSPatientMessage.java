/*
 * Patient message backed by a PatientMessageBean; the getters read straight through to its data
 * section and action type.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.manager.chat.bean.PatientMessageBean;

/**
 * patient mesesage body
 */
public class LSPatientMessage extends LSMessage {

    //patient message
    private PatientMessageBean patientMessage;

    /**
     * The bean and its data must be set first; if either is null these getters throw
     * NullPointerException.
     */
    public String getPatientName() {
        return patientMessage.data.name;
    }

    public String getPatientHeadUrl() {
        return patientMessage.data.headImgUrl;
    }

    public String getPatientTitle() {
        return patientMessage.data.title;
    }

    public String getPatientContent() {
        return patientMessage.data.content;
    }

    public String getPatientContentId() {
        return patientMessage.data.id;
    }

    /**
     * LSMessage.getContent uses this value: 1 selects the follow label, anything else the dynamic
     * label.
     */
    public int getPatientType() {
        return patientMessage.actionType;
    }

    public void setPatientMessage(PatientMessageBean patientMessage) {
        this.patientMessage = patientMessage;
    }

    public PatientMessageBean getPatientMessage() {
        return patientMessage;
    }


}
