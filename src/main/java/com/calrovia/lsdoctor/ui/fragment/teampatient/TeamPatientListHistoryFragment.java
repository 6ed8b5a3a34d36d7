/*
 * Shows a team's past patients, loaded page by page from TeamHistoryPatientMananger. The first
 * request goes out when the content view is ready, and each pull-up load asks for the next page
 * using the current row count as the offset. Results are appended to the adapter, and a page
 * shorter than 20 turns load-more off. Pull refresh is off, and a sticky ProfileFlagEvent just
 * re-checks the empty state.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctorteam.TeamHistoryPatientMananger;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.util.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamPatientListHistoryFragment extends TeamPatientListBaseFragment {

	public static TeamPatientListHistoryFragment newInstance(String teamID) {
		LogHelper.logDefaultInfo("TeamPatientListHistoryFragment newInstance() teamId: " + teamID);

		TeamPatientListHistoryFragment fragment = new TeamPatientListHistoryFragment();
		Bundle args = new Bundle();
		args.putString("team_id", teamID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setDelayEnabled(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (adapter != null) {
			adapter.clear();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void RefreshDoctorTeamIntroListEvent(ProfileFlagEvent event) {
		refreshEmptyState();
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new TeamPatientHistoryItemClickListener(this);
	}

	@Override
	protected void onPullLoadMore() {
		super.onPullLoadMore();
		loadPatients();
	}

	/**
	 * 加载数据
	 */
	@Override
	public void loadContent() {
		super.loadContent();
	}

	@Override
	public void onContentViewReady(View createdView) {
		super.onContentViewReady(createdView);
		// This must follow super, which creates the empty adapter that getLoadedCount reads, so
		// the first request uses offset 0.
		loadPatients();
	}

	@Override
	protected String formatServiceTime(Patient patient) {
		StringBuffer sb = new StringBuffer();
		sb.append(DateUtils.formatDate(patient.getLastServiceBeginTime(), "MM月dd日"));
		sb.append(" - ");
		sb.append(DateUtils.formatDate(patient.getLastServiceEndTime(), "MM月dd日"));
		return sb.toString();
	}

	void appendPatients(List<Patient> patients) {
		if (patients != null) {
			if (adapter != null) {
				adapter.addAll(patients);
			}
			// A page of fewer than 20 rows is treated as the last one. For example, 20 loaded plus
			// 7 more gives 27 rows and switches load-more off. This check runs even without an
			// adapter.
			if (patients.size() < 20 && listView != null) {
				listView.setPullLoadEnable(false);
			}
		}
		refreshEmptyState();
	}

	private void loadPatients() {
		int loadedCount = getLoadedCount();
		// The offset is the number of rows already shown, so after two full pages of 20 the next
		// call passes 40.
		TeamHistoryPatientMananger.getManager().loadPatient(getActivity(), new TeamPatientHistoryLoadCallback(this, Patient.class), teamId, loadedCount);
	}

	private int getLoadedCount() {
		int count = 0;
		if (adapter != null) {
			count = adapter.getCount() <= 0 ? 0 : adapter.getCount();
		}
		return count;
	}
}
