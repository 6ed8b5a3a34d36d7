/*
 * Carries a combined contact list of patients and doctor teams as one JSON-serializable object.
 * The two lists are independent, stay null until set, and are stored and returned as the same list
 * objects the caller passes in.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

public class ContactAllInfo implements JsonSerializable {
	/**
	 * 患者列表
	 */
	private List<Patient> patients;

	/**
	 * 医生团队列表
	 */
	private List<DoctorTeamIntro> doctorTeams;

	public List<Patient> getPatients() {
		return patients;
	}

	public void setPatients(List<Patient> patients) {
		this.patients = patients;
	}

	public List<DoctorTeamIntro> getDoctorTeams() {
		return doctorTeams;
	}

	public void setDoctorTeams(List<DoctorTeamIntro> doctorTeams) {
		this.doctorTeams = doctorTeams;
	}

}
