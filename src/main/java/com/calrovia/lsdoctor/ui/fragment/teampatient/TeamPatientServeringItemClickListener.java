/*
 * Opens the patient home screen for a tapped row of the serving list, using the general entry
 * point with the patient's id and source type rather than the history list's team-specific one.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

class TeamPatientServeringItemClickListener extends XListItemClickListener {

	final TeamPatientListServeringFragment fragment;

	TeamPatientServeringItemClickListener(TeamPatientListServeringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Nothing happens when there is no adapter or the item is null.
		if (fragment.adapter != null) {
			Patient patient = fragment.adapter.getItem(position);
			if (patient != null) {
				PatientHomeActivity.start(fragment.getActivity(), patient.getId(), patient.getPatientSourceType());
			}
		}
	}
}
