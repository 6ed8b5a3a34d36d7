/*
 * Postponement record for optional-update dialogs, kept as JSON in preferences. It stores which
 * version and date it refers to, how many times the user chose later, and whether the current
 * check should prompt.
 */
package com.calrovia.lsdoctor.manager.version.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class CheckedCompare implements JsonSerializable {
    String checkedVersion;
    String checkedDate;
    int checkedTimes;
    /**
     * Recomputed by getLastCheckedInfo on every check, so the saved value is never relied on.
     */
    boolean willDialog;

    public String getCheckedDate() {
        return checkedDate;
    }

    public int getCheckedTimes() {
        return checkedTimes;
    }

    public String getCheckedVersion() {
        return checkedVersion;
    }

    public boolean getWillDialog() {
        return willDialog;
    }

    public void setCheckedDate(String checkedDate) {
        this.checkedDate = checkedDate;
    }

    public void setCheckedTimes(int checkedTimes) {
        this.checkedTimes = checkedTimes;
    }

    public void setCheckedVersion(String checkedVersion) {
        this.checkedVersion = checkedVersion;
    }

    public void setWillDialog(boolean willDialog) {
        this.willDialog = willDialog;
    }
}
