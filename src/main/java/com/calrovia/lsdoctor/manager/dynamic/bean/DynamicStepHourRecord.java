/*
 * JSON shape of a step event's content; DynamicBean shows step as the value text and takes
 * measurementTime as the event time.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class DynamicStepHourRecord implements JsonSerializable {

    public String calories;
    /**
     * 创建时间
     */
    public long created;
    public int deleted;
    public String deviceId;
    public String distance;
    public String id;
    /**
     * 测量时间
     */
    public long measurementTime;
    /**
     * 步数
     */
    public String step;
    public long updated;
    public long userId;
}
