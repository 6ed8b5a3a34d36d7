/*
 * A MessageBean carrying two counters, exceptionCount and notMeasurementCount, with a fixed sort
 * time and unique mark.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class DynamicCountBean extends MessageBean implements JsonSerializable {
    public int exceptionCount;
    public int notMeasurementCount;

    public DynamicCountBean() {
        super(1, 1);
    }

    @Override
    public long getSortTime() {
        // Every instance reports the same constant sort time of 0.
        return 0L;
    }

    @Override
    public String getUniqueMark() {
        // Uses the class name as the mark, so all instances share one mark.
        return DynamicCountBean.class.getName();
    }
}
