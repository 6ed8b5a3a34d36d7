/*
 * Handles the reply to one team-detail request. On success it stamps the detail with the requested
 * team id, links patients and doctors to the team, sorts the patients, updates the manager's
 * memory cache and queues a database save. Success also posts a chat sync event and refreshes the
 * chat list. Both outcomes post a ProfileUpdateEvent titled with the team id, clear the manager's
 * in-flight team id and then ask it for the next team detail.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.event.profile.ProfileUpdateEvent;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 拉取团队详情请求回调
 */
class DoctorTeamDetailCallback extends ObjectResponseCallback<DoctorTeamDetail> {

	final DoctorTeamManager manager;
	final String teamId;

	DoctorTeamDetailCallback(DoctorTeamManager manager, Class<DoctorTeamDetail> clazz, String teamId) {
		super(clazz);
		this.manager = manager;
		this.teamId = teamId;
	}

	@Override
	public void onSuccess(DoctorTeamDetail detail) {
		
		// A null detail skips the memory update and the save task. The events and the next request
		// still run.
		if (detail != null) {
			// The reply body is stored under the team id this callback was built with.
			detail.setId(teamId);

			detail.assignTeamToPatients();
			
			detail.sortPatients();
			
			detail.assignTeamToDoctors();

			// 更新内存
			manager.updateDoctorTeamDetailCache(detail);
		}

		// 保存到本地数据库
		if (detail != null) {
			manager.runOnDbThread(new DoctorTeamDetailSaveTask(this, detail));
		}

		// 完成刷新团队信息
		ProfileUpdateEvent event = new ProfileUpdateEvent();
		// Enabled true marks success; the failure path posts the same event with false and the
		// error as its label.
		event.setEnabled(true);
		event.setTitle(teamId);
		EventBus.getDefault().post(event);
		
		// 收到更新后都要发送同步消息事件
		EventBus.getDefault().post(new ChatSyncEvent());

		// 收到更新后都要刷新当前对话列表
		ChatManager.getManager().refresh();
		
		// 重置请求团队ID为空
		manager.mRequestingDoctorTeamId = null;
		
		// 发送请求拉取下一个更新团队信息
		manager.requestNextDoctorTeamDetail();
	}

	@Override
	public void onFailure(int code, String error) {
		// 刷新医生团队资料失败
		ProfileUpdateEvent event = new ProfileUpdateEvent();
		event.setEnabled(false);
		event.setLabel(error);
		event.setTitle(teamId);
		EventBus.getDefault().post(event);

		// 重置请求团队ID为空
		manager.mRequestingDoctorTeamId = null;
		// 发送请求拉取下一个更新团队信息
		manager.requestNextDoctorTeamDetail();
	}
}
