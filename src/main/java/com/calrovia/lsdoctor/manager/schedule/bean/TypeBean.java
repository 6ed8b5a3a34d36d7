/*
 * One schedule category as parsed from JSON; the two-argument constructor builds local entries
 * such as the none choice, setting only code and name.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class TypeBean implements JsonSerializable {

    public String code;
    public String icon;
    public String name;
    public int enable;
    public int deleted;

    public TypeBean() {
    }

    public TypeBean(String id, String name) {
        this.code = id;
        this.name = name;
    }
}
