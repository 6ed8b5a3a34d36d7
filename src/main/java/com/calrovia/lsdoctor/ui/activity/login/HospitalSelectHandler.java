/*
 * Receives the hospital picker's result for the info form. Confirming stores the chosen hospital,
 * and either outcome closes the picker.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.ui.fragment.login.HospitalSelelctFragment;

class HospitalSelectHandler implements HospitalSelelctFragment.HospitalSelectListener {

	final CompleteInfoActivity activity;

	HospitalSelectHandler(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(HospitalStructure hospitalBean) {
		activity.hospital = hospitalBean;
		// Any earlier department choice is cleared on every confirm, even when the same hospital
		// is picked again, while cancelling leaves both values untouched.
		activity.department = null;
		activity.dismissHospitalSelect();
	}

	@Override
	public void onCancel() {
		activity.dismissHospitalSelect();
	}
}
