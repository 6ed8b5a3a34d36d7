/*
 * Dismisses the dialog it was built with; CertifyFailDialogBuilder attaches one instance to both
 * the close button and the background view.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyFailCloseListener implements View.OnClickListener {
	final CertifyFailDialog.CertifyFailDialogBuilder builder;
	final Dialog dialog;

	CertifyFailCloseListener(CertifyFailDialog.CertifyFailDialogBuilder certifyFailDialogBuilder, Dialog dlg) {
		this.builder = certifyFailDialogBuilder;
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
