/*
 * Writes one team intro, already carrying its QR code, to the local database through
 * DoctorTeamIntroHelper.saveData.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.database.helper.DoctorTeamIntroHelper;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;

/**
 * 保存带二维码的团队信息到本地数据库
 */
class QrCodeIntroSaveTask implements  Runnable {
	
	final DoctorTeamQrCodeCallback owner;
	final DoctorTeamIntro intro;
	
	QrCodeIntroSaveTask(DoctorTeamQrCodeCallback owner, DoctorTeamIntro intro) {
		this.owner = owner;
		this.intro = intro;
	}
	
	@Override
	public void run() {
		DoctorTeamIntroHelper.getHelper().saveData(this.intro);
	}
}
