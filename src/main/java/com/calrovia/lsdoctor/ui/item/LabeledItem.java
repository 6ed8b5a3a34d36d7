/*
 * An immutable row: icon resource, title and type are fixed in the constructor with no setters,
 * while the checked flag stays mutable through ListItem.
 */
package com.calrovia.lsdoctor.ui.item;

/**
 * 带图标和标题的行；type是行的编号，点击时按它跳转
 */
public class LabeledItem extends ListItem {

    private final int iconRes;
    private final String title;
    private final int type;

    public LabeledItem(int iconRes, String title, int type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * 每组的第一行上下留出间距：二维码、订单、随访和设置各开始一组
     */
    public boolean hasMargin() {
        // Any type other than these four, including unknown ones, gets no margin.
        return type == 1 || type == 3 || type == 5 || type == 8;
    }
}
