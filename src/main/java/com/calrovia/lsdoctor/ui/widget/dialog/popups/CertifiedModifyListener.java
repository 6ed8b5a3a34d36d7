/*
 * Modify-button handler for the certified popup: it dismisses the dialog, then forwards the click
 * to the builder's listener.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifiedModifyListener implements View.OnClickListener {
	final CertifiedDialog.CertifiedDialogBuilder builder;
	final Dialog dialog;

	CertifiedModifyListener(CertifiedDialog.CertifiedDialogBuilder certifiedDialogBuilder, Dialog dlg) {
		this.builder = certifiedDialogBuilder;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The listener is read at click time, so one set after create() still takes effect; with
		// none set, the dialog stays open.
		if (this.builder.clickListener != null) {
			this.dialog.dismiss();
			this.builder.clickListener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
