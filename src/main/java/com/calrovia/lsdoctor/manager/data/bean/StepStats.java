/*
 * Sums step count, distance and calories per day, keyed by the day start of each record's
 * measurement time. The three maps always gain keys together, whatever the time scale.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;

import java.util.HashMap;
import java.util.Map;

public class StepStats extends TimeBucket
{

    Map<Long, Integer> stepsByKey = new HashMap<Long, Integer>();

    Map<Long, Float> distanceByKey = new HashMap<Long, Float>();

    Map<Long, Float> caloriesByKey = new HashMap<Long, Float>();

    public StepStats(long time, int timeScale)
    {
        super(time, timeScale);
    }

    public void addRecord(StepDayRecord record)
    {
        // Null records are ignored.
        if (record != null)
        {
            long key = CalendarUtils.getDayStart(record.getMeasurementTime().getTime());
            accumulate(key, record.getStep(), record.getDistance(), record.getCalories());
        }
    }

    private void accumulate(long time, int step, float distance, float calories)
    {
        // An existing day adds to its totals: 3000 and then 2500 steps on one day store 5500.
        if (stepsByKey.get(time) != null)
        {
            step = step + (stepsByKey.get(time));
            distance = (distanceByKey.get(time) + distance);
            calories = (calories + caloriesByKey.get(time));
        }
        stepsByKey.put(time, step);
        distanceByKey.put(time, distance);
        caloriesByKey.put(time, calories);
    }

}
