/*
 * Holds the result of a successful login: the doctor's id, an access token and the doctor's
 * profile. It has plain getters and setters with no checks, so any field stays null until it is
 * set.
 */
package com.calrovia.lsdoctor.manager.account.bean;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 *  登录成功信息
 */
public class LoginResponse implements JsonSerializable {

    //用户唯一值id
    private String doctorId;
    //访问令牌
    private String accessToken;
    //账号基本信息
    private Doctor doctor;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }
}
