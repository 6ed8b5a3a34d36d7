/*
 * Dismisses the dialog it was built with; CertifyingDialogBuilder attaches one instance to both
 * the close button and the background view.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyingCloseListener implements View.OnClickListener {
	final CertifyingDialog.CertifyingDialogBuilder builder;
	final Dialog dialog;

	CertifyingCloseListener(CertifyingDialog.CertifyingDialogBuilder certifyingDialogBuilder, Dialog dlg) {
		this.builder = certifyingDialogBuilder;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismissal is wrapped in the trace engine's enter and exit calls so the click is recorded
		// as one event.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
