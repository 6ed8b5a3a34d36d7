/*
 * Keeps running systolic and diastolic averages and a count of normal readings. It also keeps
 * per-period sums and counts, keyed by hour start for type 1 or by day start for types 2 and 3.
 * addRecord folds in one reading. merge folds in another bucket's totals and places them all under
 * that bucket's timeKey.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;

import java.util.HashMap;
import java.util.Map;

public class BpStats extends TimeBucket
{

    float avgDiastolic; // 平均舒张压

    float avgSystolic; // 平均收缩压

    protected int count; // 总条数

    private int normalCount; // 正常条数

    Map<Long, Float> systolicByKey = new HashMap<Long, Float>();

    Map<Long, Float> diastolicByKey = new HashMap<Long, Float>();

    protected Map<Long, Integer> countByKey = new HashMap<Long, Integer>();

    public BpStats(long time, int timeScale)
    {
        super(time, timeScale);
    }

    public void addRecord(BpRecord record)
    {
        if (record != null)
        {
            int oldCount = count;
            count++;
            // The sum is rebuilt from the old average: an average of 120 over 2 readings plus 130
            // gives (240 + 130) / 3 = 123.33.
            avgSystolic = ((avgSystolic * oldCount) + record.getSystolicPressure()) / count;
            avgDiastolic = ((oldCount * avgDiastolic) + record.getDiastolicPressure()) / count;
            if (record.isNormal())
            {
                normalCount++;
            }
            accumulate(record.getMeasurementDate().getTime(), 1, record.getSystolicPressure(), record.getDiastolicPressure());
        }
    }

    public void merge(BpStats operand)
    {
        if (operand != null)
        {
            int oldCount = count;
            count += operand.getCount();
            normalCount += operand.getNormalCount();
            // totalSystolic rebuilds the operand's sum as its average times its count. If both
            // counts are zero the division is 0/0 and the average becomes NaN.
            avgSystolic = (avgSystolic * oldCount + operand.totalSystolic()) / count;
            avgDiastolic = (avgDiastolic * oldCount + operand.totalDiastolic()) / count;
            accumulate(operand.timeKey, operand.count, operand.totalSystolic(), operand.totalDiastolic());
        }
    }

    /**
     * The per-key maps hold sums, not averages, so divide by countByKey to get a mean. Any other
     * type leaves the key at 0 and stores nothing here, though the running averages are still
     * updated.
     */
    private void accumulate(long time, int count, float systolic, float diastolic)
    {
        long key = 0;
        switch (type)
        {
        case 1:
            key = CalendarUtils.getHourStart(time);
            break;
        case 2:
        case 3:
            key = CalendarUtils.getDayStart(time);
            break;
        }
        if (key != 0)
        {
            // All three maps are written together, so a key present in systolicByKey is also
            // present in the other two.
            if (systolicByKey.get(key) != null)
            {
                systolic += (systolicByKey.get(key));
                diastolic = (diastolicByKey.get(key) + diastolic);
                count = count + (countByKey.get(key));
            }
            systolicByKey.put(key, systolic);
            diastolicByKey.put(key, diastolic);
            countByKey.put(key, count);
        }
    }

    private float totalSystolic()
    {
        return avgSystolic * count;
    }

    private float totalDiastolic()
    {
        return avgDiastolic * count;
    }

    public int getCount()
    {
        return count;
    }

    public int getNormalCount()
    {
        return normalCount;
    }

}
