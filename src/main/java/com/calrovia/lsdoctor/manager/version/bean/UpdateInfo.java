/*
 * Response wrapper holding the single VersionInfo of an update check.
 */
package com.calrovia.lsdoctor.manager.version.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class UpdateInfo implements JsonSerializable {

    VersionInfo versionInfo;

    /**
     * Keeps a copy made by VersionInfo.copy() rather than the caller's object; a null argument
     * throws NullPointerException at that call.
     */
    public void setVersionInfo(VersionInfo newVersionInfo) {
        if (this.versionInfo == null) {
            this.versionInfo = new VersionInfo();
        }
        this.versionInfo = newVersionInfo.copy();
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
