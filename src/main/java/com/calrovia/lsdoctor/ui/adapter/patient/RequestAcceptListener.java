/*
 * Handles a tap on a request row's accept text. It logs an accept event, then asks the adapter to
 * accept the request at the position captured when the row was bound.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RequestAcceptListener implements View.OnClickListener {
	final int position;
	final AssociationRequestAdapter adapter;

	RequestAcceptListener(AssociationRequestAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		UmengTracker.trackEvent(adapter.context, "patient_link_accept");
		adapter.handleRequest(position, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
