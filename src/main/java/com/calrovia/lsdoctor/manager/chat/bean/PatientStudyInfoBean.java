/*
 * Public-field payload for a study item: id, title, content, icon URL, department id and article
 * URL.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class PatientStudyInfoBean  implements JsonSerializable{
    public String id;
    public String title;
    public String content;
    public String iconUrl;
    public String departmentId;
    public String articleUrl;

}
