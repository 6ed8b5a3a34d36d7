/*
 * Carries one follow-up dictionary entry. The no-argument constructor lets the JSON parser create
 * an instance and then fill it through the public setters.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 随访字典项：type 分类（随访方式、症状、摄盐量等），code 编号，name 显示名称
 */
public class DictStructure implements JsonSerializable {
    String type;
    String code;
    String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DictStructure() {
    }
}
