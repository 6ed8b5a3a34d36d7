/*
 * Opens patient search from the patient list toolbar: it logs the search event, starts the search
 * activity and applies the open transition.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.ui.activity.patient.SearchPatientActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 
 * 功能描述：患者管理工具条点击事件监听
 */
class PatientSearchClickListener implements View.OnClickListener {
	final PatientListFragment fragment;

	PatientSearchClickListener(final PatientListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The trace engine's enter and exit calls bracket the whole handler, so exit runs last.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		UmengTracker.trackEvent(fragment.getActivity(), "patient_search");
		SearchPatientActivity.start(fragment.getActivity());
		fragment.getBaseActivity().applyOpenTransition();
		NBSEventTraceEngine.onClickEventExit();
	}
}
