/*
 * Shows the patients a team is serving now, taken from the cached team detail in DoctorTeamManager
 * rather than a paged request. Every empty-state refresh first rebuilds the adapter from that
 * detail. So the first display, a sticky ProfileFlagEvent, and a ProfileUpdateEvent whose title
 * equals this team id all reload the rows. Both pull gestures are off, and each row's service line
 * is the start date followed by a start label.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import android.os.Bundle;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.event.profile.ProfileUpdateEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.util.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamPatientListServeringFragment extends TeamPatientListBaseFragment {

	public static TeamPatientListServeringFragment newInstance(String teamID) {
		LogHelper.logDefaultInfo("TeamPatientListServeringFragment newInstance() teamId: " + teamID);
		TeamPatientListServeringFragment fragment = new TeamPatientListServeringFragment();
		Bundle args = new Bundle();
		args.putString("team_id", teamID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setDelayEnabled(true);
		LogHelper.logDefaultInfo("TeamPatientListServeringFragment onCreate()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		LogHelper.logDefaultInfo("TeamPatientListServeringFragment onDestroy()");
	}

	@Override
	protected void refreshEmptyState() {
		refreshAdapter();
		super.refreshEmptyState();
		LogHelper.logDefaultInfo("TeamPatientListServeringFragment refreshUi()");
	}

	@Override
	protected String formatServiceTime(Patient patient) {
		StringBuffer sb = new StringBuffer();
		sb.append(DateUtils.formatDate(patient.getLastServiceBeginTime(), "MM月dd日"));
		sb.append(" ");
		sb.append(getString(R.string.start_server));
		return sb.toString();
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return false;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new TeamPatientServeringItemClickListener(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void RefreshDoctorTeamIntroListEvent(ProfileFlagEvent event) {
		refreshEmptyState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void RefreshDoctorTeamDetailEvent(ProfileUpdateEvent event) {
		// The event title is compared with the team id so that only this team's update triggers a
		// reload; teamId must be non-null here.
		if (teamId.equals(event.getTitle())) {
			refreshEmptyState();
		}
	}

	/**
	 * 更新列表
	 */
	private void refreshAdapter() {
		if (adapter == null) {
			LogHelper.logDefaultInfo("TeamPatientListServeringFragment refreshAdapter() mTeamPatientListAdapter == null");
			return;
		}

		// Clearing first makes every refresh a full replace, so repeated events don't duplicate
		// rows; with no cached detail or no patient list, the list ends up empty.
		adapter.clear();
		DoctorTeamDetail team = DoctorTeamManager.getManager().getDoctorTeamDetail(teamId);
		// 服务中的患者，数据来自团队详情
		if (team != null && team.getPatientList() != null) {
			List<Patient> patientList = team.getPatientList();
			if (patientList != null) {
				LogHelper.logDefaultInfo("TeamPatientListServeringFragment refreshAdapter() patientList size: " + patientList.size());
			} else {
				LogHelper.logDefaultInfo("TeamPatientListServeringFragment refreshAdapter() patientList is null");
			}
			adapter.addAll(patientList);
		} else {
			LogHelper.logDefaultInfo("TeamPatientListServeringFragment refreshAdapter() doctorTeamDetail == null  mTeamID == "
					+ (teamId == null ? "null" : teamId));
		}
	}

}
