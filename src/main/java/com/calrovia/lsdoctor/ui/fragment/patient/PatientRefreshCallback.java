/*
 * On success of the patient refresh request, rebuilds the fragment's content and then clears its
 * dynamic list; on failure it shows the server's message.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class PatientRefreshCallback extends SimpleResponseCallback {

	final PatientMainFragment fragment;

	PatientRefreshCallback(PatientMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object entity) {
		fragment.inflateContent();
		fragment.clearDynamicList();
	}

	@Override
	public void onFailure(int resultCode, String resultMsg) {
		fragment.showMessage(resultMsg);
	}
}
