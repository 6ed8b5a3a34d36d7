/*
 * Shared read-only view of pre- and leave-hospital services so either can be shown alike; each
 * implementation decides isDredge from its own status field.
 */
package com.calrovia.lsdoctor.manager.hospital.later.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 医生院前/院后服务
 */
public interface HospitalServiceBean extends JsonSerializable {
    /**
     * 服务标识
     */
    public long getId();

    public String getDoctorTeamId();
    public String getServiceName();
    public float getPrice();
    public boolean isDredge();// 是否开通
    public String getIntroduce();
}
