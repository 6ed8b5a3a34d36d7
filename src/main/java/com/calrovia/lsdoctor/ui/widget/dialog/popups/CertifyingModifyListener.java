/*
 * Modify-button handler for the CertifyingDialog popup: when the builder has a listener, it
 * dismisses the dialog and then forwards the clicked view to it.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyingModifyListener implements View.OnClickListener {
	final CertifyingDialog.CertifyingDialogBuilder builder;
	final Dialog dialog;

	CertifyingModifyListener(CertifyingDialog.CertifyingDialogBuilder certifyingDialogBuilder, Dialog dlg) {
		this.builder = certifyingDialogBuilder;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The builder field is read per click, so a listener set after create() is honoured; with
		// none, the dialog stays open.
		if (this.builder.clickListener != null) {
			dialog.dismiss();
			this.builder.clickListener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
