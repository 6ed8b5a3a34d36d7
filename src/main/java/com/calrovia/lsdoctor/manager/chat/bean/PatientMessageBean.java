/*
 * Custom message whose data is a PatientInfoBean; the full constructor sets the inherited
 * actionType and builds data from five strings.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class PatientMessageBean extends CustomMessageBean implements JsonSerializable{


    public PatientInfoBean data;

    /**
     * Leaves data null and actionType at 0.
     */
    public PatientMessageBean() {

    }

    public PatientMessageBean(int actionType, String name, String title, String content, String headImgUrl, String id) {
        this.actionType = actionType;
        this.data = new PatientInfoBean(name, title, content, headImgUrl, id);
    }


}
