/*
 * Bean that can be serialized to JSON and holds two follow-up counts, one for this week and one
 * for overdue. Both counts start at 0 and are filled through the setters.
 */
package com.calrovia.lsdoctor.event.followup;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class FollowupCountBean implements JsonSerializable {
    int thisWeek;
    int overdue;

    public FollowupCountBean() {
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setThisWeek(int thisWeek) {
        this.thisWeek = thisWeek;
    }

    public int getOverdue() {
        return this.overdue;
    }

    public int getThisWeek() {
        return this.thisWeek;
    }
}
