/*
 * Replaces the stored team intro list by deleting every saved intro and then saving the given
 * list, so afterwards the table holds only that list.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.database.helper.DoctorTeamIntroHelper;

import java.util.List;

/**
 * 保存所有医生团队列表到本地数据库
 */
class DoctorTeamIntroSaveTask implements Runnable {

	final DoctorTeamManager manager;
	final List intros;

	DoctorTeamIntroSaveTask(DoctorTeamManager manager, List intros) {
		this.manager = manager;
		this.intros = intros;
	}

	@Override
	public void run() {
		// 删除所有本地数据库中保存的内容
		DoctorTeamIntroHelper.getHelper().deleteAllData();

		// 再保存新的所有医生团队信息
		DoctorTeamIntroHelper.getHelper().saveAllData(intros);
	}
}
