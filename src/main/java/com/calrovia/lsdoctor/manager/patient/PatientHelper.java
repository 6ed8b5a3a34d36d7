/*
 * Static helpers that give patient screens a patient's source check, chat name and avatar. The
 * first two pass straight to PatientLookup, so their rules live there.
 */
package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;

/**
 * 患者界面用到的小工具
 */
public class PatientHelper {

    /**
     * 是否其它来源的患者（团队历史患者、院后历史患者）：这类患者只能查看，不能修改信息和聊天
     */
    public static boolean isOtherSource(int patientSourceType) {
        return PatientLookup.isHospitalSourceType(patientSourceType);
    }

    /**
     * 聊天界面显示的名称：患者姓名，带上助理的名字
     */
    public static String getChatName(Patient patient) {
        return PatientLookup.getPatientDisplayName(patient);
    }

    /**
     * 聊天界面显示的头像
     */
    public static String getAvatar(Patient patient) {
        // A null patient gives a null avatar instead of an exception.
        return patient == null ? null : patient.getHeadimgurlWithDefaultSize();
    }
}
