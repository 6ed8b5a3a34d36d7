/*
 * Modify-button handler for the CertifyFailDialog popup: when the builder has a listener, it
 * dismisses the dialog and then forwards the clicked view to it.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyFailModifyListener implements View.OnClickListener {
	final CertifyFailDialog.CertifyFailDialogBuilder builder;
	final Dialog dialog;

	CertifyFailModifyListener(CertifyFailDialog.CertifyFailDialogBuilder certifyFailDialogBuilder, Dialog dlg) {
		this.builder = certifyFailDialogBuilder;
		this.dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The builder field is read on each click, so a listener set after create() is used; with
		// none, the dialog stays open.
		if (this.builder.clickListener != null) {
			dialog.dismiss();
			this.builder.clickListener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
