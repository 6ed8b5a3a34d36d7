/*
 * JSON record of one patient study item. It holds the id, created and updated times as longs,
 * department id and name, title, text, an integer source and an article URL. It has no logic
 * beyond reading and replacing each field.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class PatientStudyBean implements JsonSerializable {

    public static final int PATIENTSTUDY_SOURCE_DOCTOR = 0; // 医生
    public static final int PATIENTSTUDY_SOURCE_OPERATION = 1; // 运营
    /**
     * Third-party source value; its name breaks the PATIENTSTUDY_ prefix of the two above, so
     * search for GETPATIENTSTUDY when tracing it.
     */
    public static final int GETPATIENTSTUDY_SOURCE_THIRD_PART = 2;
    private String id;
    /**
     * created and updated default to 0 when never set.
     */
    private long created;
    private long updated;
    private String departmentId;
    private String departmentName;
    private String title;
    private String text;
    /**
     * A plain int; the setter accepts any value, not only the three constants.
     */
    private int source;
    private String articleUrl;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }


    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}
