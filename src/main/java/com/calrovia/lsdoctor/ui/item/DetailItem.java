/*
 * A plain mutable holder: every field is set through its setter after the empty constructor, and
 * only enabled starts non-default, as true; count starts at 0 and the texts at null.
 */
package com.calrovia.lsdoctor.ui.item;

/**
 * 带详情的行（如医生信息头部）：标题、副标题、详情（头像地址）、数量（认证状态图标）和是否可用
 */
public class DetailItem extends ListItem {

    private String title;
    private String subtitle;
    private String detail;
    private int count;
    /**
     * An item never given setEnabled(false) counts as enabled.
     */
    private boolean enabled = true;

    public DetailItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
