/*
 * Opens the patient home screen for a tapped row of the team history list, passing the patient's
 * team id, patient id and source type through the team-specific entry point.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

class TeamPatientHistoryItemClickListener extends XListItemClickListener {

	final TeamPatientListHistoryFragment fragment;

	TeamPatientHistoryItemClickListener(TeamPatientListHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Nothing happens when the fragment has no adapter yet or the item is null.
		if (fragment.adapter != null) {
			Patient patient = fragment.adapter.getItem(position);
			if (patient != null) {
				PatientHomeActivity.startFromTeam(fragment.getActivity(), patient.getDoctorTeamId(), patient.getId(), patient.getPatientSourceType());
			}
		}
	}
}
