/*
 * Feeds a page of history patients, parsed as Patient, into the history fragment. A failure passes
 * null, which leaves the rows unchanged but still refreshes the empty state.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class TeamPatientHistoryLoadCallback extends ListResponseCallback<Patient> {

	final TeamPatientListHistoryFragment fragment;

	TeamPatientHistoryLoadCallback(TeamPatientListHistoryFragment fragment, Class<Patient> cls) {
		super(cls);
		this.fragment = fragment;
	}

	@Override
	public void onListSuccess(List<Patient> entities) {
		fragment.appendPatients(entities);
	}

	@Override
	public void onFailure(int resultCode, String resultMsg) {
		fragment.appendPatients(null);
	}
}
