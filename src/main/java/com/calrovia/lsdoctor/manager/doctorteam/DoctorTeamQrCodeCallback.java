/*
 * Handles the reply to a team QR code request. The manager stores the code on that team's intro.
 * When it returns the intro, the intro is saved on the database thread and a ProfileRefreshEvent
 * is posted. Failures are ignored, so nothing changes.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.event.profile.ProfileRefreshEvent;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求生成团队二维码回调
 */
class DoctorTeamQrCodeCallback extends ObjectResponseCallback<String> {

	final DoctorTeamManager manager;
	final String teamId;

	DoctorTeamQrCodeCallback(DoctorTeamManager manager, Class<String> clazz, String teamId) {
		super(clazz);
		this.manager = manager;
		this.teamId = teamId;
	}

	@Override
	public void onSuccess(String data) {
		saveQrCodeIntro(data);
	}

	@Override
	public void onFailure(int code, String error) {
		// 二维码请求失败，不做处理
	}

	public void saveQrCodeIntro(String qrCode) {
		DoctorTeamIntro intro = manager.updateFinishQrCode(teamId, qrCode);
		
		// A null intro from the manager skips both the save and the refresh event.
		if (intro != null) {
			// 保存到本地数据库
			manager.runOnDbThread(new QrCodeIntroSaveTask(this, intro));
			// 通知二维码页面刷新
			EventBus.getDefault().post(new ProfileRefreshEvent());
		}
	}
}
