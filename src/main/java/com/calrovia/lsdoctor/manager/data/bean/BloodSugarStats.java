/*
 * Groups blood sugar records by calendar day and keeps at most one record per meal period within
 * each day. addRecord moves timeKey to the day, week or month start of the record's date. merge
 * copies another daily bucket's array in under that bucket's own timeKey.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import android.util.SparseArray;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;

import java.util.HashMap;
import java.util.Map;

public class BloodSugarStats extends TimeBucket
{

    private Map<Long, SparseArray<BloodSugarRecord>> sugarByKey = new HashMap<Long, SparseArray<BloodSugarRecord>>();

    public BloodSugarStats(long time, int type)
    {
        super(time, type);
    }

    public void merge(BloodSugarStats operand)
    {
        if (operand != null)
        {
            // Only a day-scale operand (type 1) is merged. For type 1, addRecord sets timeKey and
            // the map key to the same day start, so the operand's array is found under its
            // timeKey.
            if (operand.type == 1)
            {
                SparseArray<BloodSugarRecord> bloodSugar = operand.sugarByKey.get(operand.timeKey);
                if (bloodSugar != null)
                {
                    // The operand's array object itself is stored here and replaces any array
                    // already under that day, so both buckets then share it.
                    sugarByKey.put(operand.timeKey, bloodSugar);
                }
            }
        }
    }

    public void addRecord(BloodSugarRecord record)
    {
        if (type == 2)
        {
            timeKey = CalendarUtils.getWeekStart(record.getMeasurementDate().getTime());
        }
        else if (type == 3)
        {
            timeKey = CalendarUtils.getMonthStart(record.getMeasurementDate().getTime());
        }
        else if (type == 1)
        {
            timeKey = CalendarUtils.getDayStart(record.getMeasurementDate().getTime());
        }

        // Types other than 1, 2 and 3 leave the key at 0, so the record is not stored.
        long key = 0;
        switch (type)
        {
        case 1:
        case 2:
        case 3:
            key = CalendarUtils.getDayStart(record.getMeasurementDate().getTime());
            break;
        }
        if (key != 0)
        {
            SparseArray<BloodSugarRecord> bloodSugar = sugarByKey.get(key);

            if (bloodSugar == null)
            {
                bloodSugar = new SparseArray<BloodSugarRecord>();
                // The array is keyed by meal period, so a second record for the same day and
                // period replaces the first.
                bloodSugar.put(record.getMealPeroid(), record);
            }
            else
            {
                bloodSugar.put(record.getMealPeroid(), record);
            }
            sugarByKey.put(key, bloodSugar);
        }
    }
}
