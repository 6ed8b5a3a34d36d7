/*
 * Lets a child row of the patient list act only when the doctor is certified; otherwise a toast
 * explains the lack of permission.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;
import android.widget.ExpandableListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListEntry;
import com.calrovia.lsdoctor.util.ToastUtils;

class PatientChildClickListener implements ExpandableListView.OnChildClickListener {
	final PatientListFragment fragment;

	PatientChildClickListener(final PatientListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		boolean certified = DoctorManager.getManager().getDoctor().hasCertify();
		if (certified) {
			// A null child is skipped, and each entry handles its own click.
			PatientListEntry data = (PatientListEntry) fragment.adapter.getChild(groupPosition, childPosition);
			if (data != null) {
				data.onClick();
			}
		} else {
			ToastUtils.show(fragment.getBaseActivity(), R.string.not_permission_before_certify);
		}
		// Always returns true, marking the click as handled in both branches so the list does no
		// default child handling.
		return true;
	}
}
