/*
 * Receives the full list of team intros and hands it to the manager to request each team's
 * details. On failure it posts a disabled ProfileFlagEvent carrying the error text. Both paths
 * clear the manager's list-updating flag.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 请求获取所有医生团队回调结果
 */
class DoctorTeamIntroListCallback extends ListResponseCallback<DoctorTeamIntro> {

	final DoctorTeamManager manager;

	DoctorTeamIntroListCallback(DoctorTeamManager manager, Class<DoctorTeamIntro> clazz) {
		super(clazz);
		this.manager = manager;
	}

	@Override
	public void onListSuccess(List<DoctorTeamIntro> datas) {
		manager.requestDoctorTeamIntroListDetail(datas);
		// Cleared only after the hand-off returns, so the flag is still set while
		// requestDoctorTeamIntroListDetail runs.
		manager.mIsDoctorTeamListUpating = false;
	}

	@Override
	public void onFailure(int code, String error) {
		manager.mIsDoctorTeamListUpating = false;
		// 医生团队刷新失败
		ProfileFlagEvent event = new ProfileFlagEvent();
		event.setEnabled(false);
		event.setLabel(error);
		EventBus.getDefault().post(event);
	}
}
