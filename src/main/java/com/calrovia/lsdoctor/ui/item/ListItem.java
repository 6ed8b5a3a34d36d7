/*
 * One checked flag serves both isChecked and hasRedDot, so setting it checks the row and shows its
 * dot.
 */
package com.calrovia.lsdoctor.ui.item;

/**
 * 列表中的一行数据；勾选的行显示红点
 */
public abstract class ListItem {

    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 是否显示红点（有新内容）
     */
    public boolean hasRedDot() {
        return checked;
    }
}
