/*
 * JSON payload with public patient card fields: name, title, content, head image URL and id.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class PatientInfoBean implements JsonSerializable{

    public String name;
    public String title;
    public String content;

    public String headImgUrl;
    public String id;


    public PatientInfoBean() {

    }

    /**
     * Assigns each argument to the field of the same name, in order; the no-argument constructor
     * leaves every field null.
     */
    public PatientInfoBean(String name, String title, String content,
                           String headImgUrl, String id) {
        this.name = name;
        this.title = title;
        this.content = content;
        this.headImgUrl = headImgUrl;
        this.id = id;
    }
}
