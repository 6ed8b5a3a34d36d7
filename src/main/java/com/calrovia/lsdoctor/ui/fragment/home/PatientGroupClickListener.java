/*
 * Decides what a tap on a patient list group does. Link-request and add-patient groups run their
 * own click action, while any other group toggles between expanded and collapsed.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;
import android.widget.ExpandableListView;

import com.calrovia.lsdoctor.ui.adapter.patient.list.AddPatientItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.LinkRequestItem;

class PatientGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final PatientListFragment fragment;

	PatientGroupClickListener(final PatientListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		BasePatientFuncItem data = (BasePatientFuncItem) fragment.adapter.getGroup(groupPosition);
		if (data != null) {
			if (data instanceof LinkRequestItem) {
				data.onClick();
			} else if (data instanceof AddPatientItem) {
				data.onClick();
			} else {
				if (fragment.listView.isGroupExpanded(groupPosition)) {
					fragment.listView.collapseGroup(groupPosition);
				} else {
					fragment.listView.expandGroup(groupPosition);
				}
			}
		}
		// Returning true consumes the click, so the list's built-in expand handling does not run
		// and toggle the group a second time.
		return true;
	}
}
