package com.calrovia.lsdoctor.ui.fragment.patient;

import com.calrovia.lsdoctor.manager.data.bean.net.NetAllRecords;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

/**
 * Passes all fetched records to the records view; failures are ignored and leave the view as it
 * was.
 */
class PatientRecordsCallback implements ResultListener<NetAllRecords> {

	final PatientMainFragment fragment;

	PatientRecordsCallback(PatientMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(NetAllRecords t) {
		// The data list may not exist yet when the result arrives, so the result is dropped in
		// that case.
		if (fragment.dataMenuAdapter != null) {
			fragment.dataMenuAdapter.bindRecords(t);
		}
	}

	@Override
	public void onFailure(int resultCode, String resultMsg) {
	}
}
