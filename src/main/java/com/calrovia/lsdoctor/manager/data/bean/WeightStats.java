/*
 * Keeps a running average weight and a record count. It also keeps per-period weight sums and
 * counts, keyed by hour start for type 1 or by day start for types 2 and 3. addRecord folds in one
 * weight, and merge adds another bucket's total under its timeKey.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;

import java.util.HashMap;
import java.util.Map;

public class WeightStats extends TimeBucket
{

    float avgWeight;

    protected int count; // 总条数

    Map<Long, Float> weightByKey = new HashMap<Long, Float>();

    protected Map<Long, Integer> countByKey = new HashMap<Long, Integer>();

    public WeightStats(long time, int timeScale)
    {
        super(time, timeScale);
    }

    public void addRecord(WeightRecord record)
    {
        if (record != null)
        {
            int oldCount = count;
            count++;
            // The new average is built from the old one: 60 over 1 record plus 62 gives (60 + 62)
            // / 2 = 61.
            avgWeight = (avgWeight * oldCount + record.getWeight()) / count;
            accumulate(record.getMeasurementDate().getTime(), 1, record.getWeight());
        }
    }

    /**
     * getWeightSum returns a total, so this adds the operand's sum: 2 records at 61 add 122. Zero
     * combined count gives NaN.
     */
    public void merge(WeightStats operand)
    {
        if (operand != null)
        {
            int oldCount = count;
            count += operand.getCount();

            avgWeight = (avgWeight * oldCount + operand.getWeightSum()) / count;

            // The operand's whole total lands under a single key derived from its timeKey; it is
            // not spread over the operand's own keys.
            accumulate(operand.timeKey, operand.count, operand.getWeightSum());
        }
    }

    /**
     * weightByKey holds sums and countByKey the matching counts, and both are written together.
     * Other type values leave the key at 0 and skip the per-key maps.
     */
    private void accumulate(long time, int count, float weight)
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
            if (weightByKey.get(key) != null)
            {
                weight += (weightByKey.get(key));
                count = count + (countByKey.get(key));
            }
            weightByKey.put(key, weight);
            countByKey.put(key, count);
        }
    }

    // 返回体重总和（平均值乘以条数）
    public float getWeightSum()
    {
        // For example, average 61 over 2 records returns 122.
        return avgWeight * count;
    }

    public int getCount()
    {
        return count;
    }
}
