/*
 * Wraps a single StepDayRecord under the name pedometerRecordDay. The getter returns whatever the
 * setter last stored, or null before any set.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class NetLastStepRecord implements JsonSerializable
{
    /**
     * The accessor names follow this field name, not the type name.
     */
    private StepDayRecord pedometerRecordDay;

    /**
     * @return the pedometerRecordDay
     */
    public StepDayRecord getPedometerRecordDay()
    {
        return pedometerRecordDay;
    }

    /**
     * @param pedometerRecordDay
     *            the pedometerRecordDay to set
     */
    public void setPedometerRecordDay(StepDayRecord pedometerRecordDay)
    {
        this.pedometerRecordDay = pedometerRecordDay;
    }

}
