/*
 * Pairs an option name with a checked flag; there are no setters, but same-package code can write
 * the fields.
 */
package com.calrovia.lsdoctor.manager.base.bean;

/**
 *  选项的简单实体
 */
public class OptionItem {

    public OptionItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    String name;
    boolean checked;
}
