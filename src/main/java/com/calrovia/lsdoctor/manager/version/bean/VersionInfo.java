/*
 * Describes one offered app version: the version name, prompt and forced-update codes, change text
 * and download URL, plus descriptive app fields. UpdateCallback and VersionManager read version,
 * tipType, updatedType, updatedContent and url. copy and clone give a field-by-field duplicate.
 */
package com.calrovia.lsdoctor.manager.version.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class VersionInfo implements JsonSerializable, Cloneable {
    String version;
    /**
     * Only 1 leads UpdateCallback to show any prompt.
     */
    int tipType;
    String updatedContent;
    /**
     * 1 selects the one-button forced dialog; any other value selects the postponable one.
     */
    int updatedType;
    /**
     * Passed to DownloadService by downApp.
     */
    String url;

    String appName;
    String appPic;
    String downloadUrl;
    long releaseTime;
    String remark;

    /**
     * Public override that delegates to copy, so it never actually throws.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Object.clone copies every field, and all of them are Strings or primitives, so the copy
     * shares nothing mutable. The class implements Cloneable, so the catch cannot run and null is
     * never returned.
     */
    public VersionInfo copy() {
        VersionInfo clonedVersionInfo = null;
        try {
            clonedVersionInfo = (VersionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedVersionInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppPic(String appPic) {
        this.appPic = appPic;
    }

    public String getAppPic() {
        return appPic;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public int getTipType() {
        return tipType;
    }

    public void setUpdatedContent(String updatedContent) {
        this.updatedContent = updatedContent;
    }

    public String getUpdatedContent() {
        return updatedContent;
    }

    public void setUpdatedType(int updatedType) {
        this.updatedType = updatedType;
    }

    public int getUpdatedType() {
        return updatedType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
