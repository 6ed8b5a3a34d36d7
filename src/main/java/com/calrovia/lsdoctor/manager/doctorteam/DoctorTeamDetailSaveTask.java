package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.database.helper.DoctorTeamMemberHelper;
import com.calrovia.lsdoctor.database.helper.PatientEntityHelper;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;

/**
 * 保存团队成员，团队中的患者到本地数据
 */
class DoctorTeamDetailSaveTask implements Runnable {
	
	final DoctorTeamDetailCallback owner;
	final DoctorTeamDetail detail;
	
	DoctorTeamDetailSaveTask(DoctorTeamDetailCallback owner, DoctorTeamDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}
	
	@Override
	public void run() {
		// This team's member rows are replaced with its doctors; other teams' rows stay. Patients
		// are saved without a prior delete, so earlier patient rows remain.
		DoctorTeamMemberHelper.getHelper().deleteData(DoctorTeamMemberHelper.getHelper().queryData("WHERE TEAM_ID = ? ", this.detail.getId()));
		DoctorTeamMemberHelper.getHelper().saveAllData(this.detail.getDoctorList());

		PatientEntityHelper.getHelper().savePatientList(this.detail.getPatientList());
	}

}
