/*
 * Carries a list of hourly step records together with two long values, firstTs and ts, which are
 * stored and returned unchanged.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * {@link StepHourRecord}
 */
public class NetStepHourRecord implements JsonSerializable
{
    private long firstTs;

    private long ts;

    /**
     * The list is stored by reference: setPedometerRecordHourlyList keeps the caller's list
     * object, and the getter hands back that same object, or null if it was never set.
     */
    private List<StepHourRecord> pedometerRecordHourlyList;

    public long getFirstTs()
    {
        return firstTs;
    }

    public void setFirstTs(long firstTs)
    {
        this.firstTs = firstTs;
    }

    public long getTs()
    {
        return ts;
    }

    public void setTs(long ts)
    {
        this.ts = ts;
    }

    public List<StepHourRecord> getPedometerRecordHourlyList()
    {
        return pedometerRecordHourlyList;
    }

    public void setPedometerRecordHourlyList(List<StepHourRecord> pedometerRecordHourlyList)
    {
        this.pedometerRecordHourlyList = pedometerRecordHourlyList;
    }
}
