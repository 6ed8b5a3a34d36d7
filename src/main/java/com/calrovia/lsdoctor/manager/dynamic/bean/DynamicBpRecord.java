/*
 * Adds measurementTime to BpRecord so DynamicBean can time blood-pressure and heart-rate events.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;

public class DynamicBpRecord extends BpRecord {
    /**
     * 测量时间
     */
    public long measurementTime;
}
