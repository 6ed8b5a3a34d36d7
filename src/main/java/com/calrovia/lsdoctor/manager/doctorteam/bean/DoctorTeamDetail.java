/*
 * Holds one doctor team as parsed from JSON: its id, its member doctors and the patients it
 * serves. Callers fill the fields first, then run the post-processing methods. Those methods stamp
 * the team id onto every patient and member, sort the patients, and pick the avatar URLs shown for
 * the team. Each method reads only the fields, so the methods can run in any order, but each one
 * only sees lists and an id that have already been set.
 */
package com.calrovia.lsdoctor.manager.doctorteam.bean;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoctorTeamDetail implements JsonSerializable {

    private String id;
    private List<DoctorTeamMember> doctorList;
    private List<Patient> patientList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DoctorTeamMember> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorTeamMember> doctorList) {
        this.doctorList = doctorList;
    }

    public List<Patient> getPatientList() {
        return patientList;
    }

    public void setPatientList(List<Patient> patientList) {
        this.patientList = patientList;
    }

    /**
     * Does nothing when there are no patients or the team id is empty. Otherwise each non-null
     * patient gets this team's id, has its accid set to its own id, and gets source type 2.
     */
    public void assignTeamToPatients() {
        if (patientList == null || TextUtils.isEmpty(id))
            return;

        for (Patient patient : patientList) {
            if (patient != null) {
                patient.setDoctorTeamId(id);
                patient.setAccid(patient.getId());
                patient.setPatientSourceType(2);
            }
        }
    }

    /**
     * Unlike the patient variant, this one checks only the list, so the id is copied exactly as it
     * stands onto each non-null member.
     */
    public void assignTeamToDoctors() {
        if (doctorList == null || doctorList.size() <= 0)
            return;

        for (DoctorTeamMember doctorTeamMember : doctorList) {
            if (doctorTeamMember != null) {
                doctorTeamMember.setTeamId(id);
            }
        }
    }

    /**
     * Lists of zero or one element are left alone. The sort works in place with
     * DoctorTeamManager's comparator, so anyone holding this same list sees the new order.
     */
    public void sortPatients() {
        if (patientList == null || patientList.size() <= 1)
            return;
        Collections.sort(patientList, DoctorTeamManager.sDoctorTeamServeringPatientComparator);
    }

    /**
     * Always returns a new list, empty but never null when there are no doctors. It skips null
     * members, members with an empty URL and members flagged DELETED_YES, and keeps list order.
     * Example: seven usable doctors give the first five URLs.
     */
    public List<String> getDoctorHeadUrls() {
        List<String> doctorHeadUrls = new ArrayList<String>();
        if (doctorList != null) {
            for (DoctorTeamMember doctor : doctorList) {
                if (doctor == null)
                    continue;
                if (TextUtils.isEmpty(doctor.getHeadimgurl()))
                    continue;
                if (doctor.getDeleted() == DoctorTeamMember.DELETED_YES)
                    continue;

                doctorHeadUrls.add(doctor.getHeadimgurl());
                // at most five head images are collected
                if (doctorHeadUrls.size() >= 5) {
                    break;
                }
            }
        }
        return doctorHeadUrls;
    }
}
