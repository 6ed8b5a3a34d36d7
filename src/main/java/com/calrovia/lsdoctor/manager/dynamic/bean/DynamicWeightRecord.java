/*
 * Adds measurementTime to WeightRecord so DynamicBean.resolveTime can time weight events.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;

public class DynamicWeightRecord extends WeightRecord {
    /**
     * 测量时间
     */
    public long measurementTime;
}
