/*
 * Dismisses the dialog it was built with; CertifiedDialogBuilder attaches one instance to both the
 * close button and the background view.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifiedCloseListener implements View.OnClickListener {
	final CertifiedDialog.CertifiedDialogBuilder builder;
	final Dialog dialog;

	CertifiedCloseListener(CertifiedDialog.CertifiedDialogBuilder certifiedDialogBuilder, Dialog dlg) {
		this.builder = certifiedDialogBuilder;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismissal sits between the trace engine's enter and exit calls so the click is recorded
		// around it.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
