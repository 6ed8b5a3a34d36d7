/*
 * JSON holder for a single tid string, read and written through one getter and one setter.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class GetTeamBean implements JsonSerializable{

    private String tid;
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }


}
