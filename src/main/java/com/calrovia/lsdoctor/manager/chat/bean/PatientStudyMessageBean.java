/*
 * Custom message whose data is a PatientStudyInfoBean, reached through getData and setData; data
 * is null until set.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

public class PatientStudyMessageBean extends CustomMessageBean{


    private PatientStudyInfoBean data;

    public PatientStudyInfoBean getData() {
        return data;
    }

    public void setData(PatientStudyInfoBean data) {
        this.data = data;
    }
}
