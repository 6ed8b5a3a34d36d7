/*
 * Pre-hospital service entry returned as a list by getPreServiceList. Unlike the leave-hospital
 * bean it carries a team id and name and a deposit, and its open state comes from status, where
 * any non-zero value means open.
 */
package com.calrovia.lsdoctor.manager.hospital.later.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 医生院前服务
 */
public class PreHospitalServiceBean implements HospitalServiceBean,JsonSerializable {

    private long id;
    private String doctorTeamId;
    private String doctorTeamName;
    private String serviceName;
    private float price;
    /**
     * Only compared against 0 in this code, so isDredge is true for every non-zero value.
     */
    private int status;
    /**
     * An int, unlike the float price, so a fractional deposit cannot be held.
     */
    private int deposit;
    private String introduce;
    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Serves the interface's getDoctorTeamId and returns the stored team id, which the
     * leave-hospital bean never has.
     */
    public String getDoctorTeamId() {
        return doctorTeamId;
    }

    public void setDoctorTeamId(String doctorTeamId) {
        this.doctorTeamId = doctorTeamId;
    }

    public String getDoctorTeamName() {
        return doctorTeamName;
    }

    public void setDoctorTeamName(String doctorTeamName) {
        this.doctorTeamName = doctorTeamName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public boolean isDredge() {
        // Example: status 1 or 2 gives true, 0 gives false.
        return status!=0;
    }


    public void setPrice(float price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Prints every field, so deposit and team name appear too.
     */
    @Override
    public String toString() {
        return "PreHospitalServiceBean{" +
                "id=" + id +
                ", doctorTeamId='" + doctorTeamId + '\'' +
                ", doctorTeamName='" + doctorTeamName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", price=" + price +
                ", status=" + status +
                ", deposit=" + deposit +
                ", introduce='" + introduce + '\'' +
                '}';
    }
}
