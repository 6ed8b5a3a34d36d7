/*
 * Leave-hospital service entry for one doctor, read by getLeaveServiceList and passed to
 * saveDoctorStatus. It keeps a doctorId instead of a team id, and its open state is the int
 * openStatus, which isDredge and saveDoctorStatus both treat as open whenever it is not 0.
 */
package com.calrovia.lsdoctor.manager.hospital.later.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class LeaveHospitalServiceBean implements HospitalServiceBean,JsonSerializable {
    /**
     * Only OPEN_STATUS_CLOSE is compared in this code; any other value, not just OPEN_STATUS_OPEN,
     * reads as open.
     */
    public static final int OPEN_STATUS_CLOSE = 0;
    public static final int OPEN_STATUS_OPEN = 1;

    private long id;
    private String doctorId;
    private String serviceName;
    private float price;
    private int openStatus;
    private String openTime;
    private long updateTime;
    private String introduce;
    @Override
    public long getId() {
        return id;
    }

    /**
     * Always null; this bean stores a doctorId, so use getDoctorId instead.
     */
    @Override
    public String getDoctorTeamId() {
        return null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public boolean isDredge() {
        // Example: openStatus 1 gives true, 0 gives false, and an unexpected 3 also gives true.
        return openStatus!=OPEN_STATUS_CLOSE;
    }


    public void setPrice(float price) {
        this.price = price;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Lists every field; null strings print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "LeaveHospitalServiceBean{" +
                "id=" + id +
                ", doctorId='" + doctorId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", price=" + price +
                ", openStatus=" + openStatus +
                ", openTime='" + openTime + '\'' +
                ", updateTime=" + updateTime +
                ", introduce='" + introduce + '\'' +
                '}';
    }
}
