/*
 * Click handler for the QR code popup's background and save views: the background dismisses the
 * dialog, and the save view passes the builder's container view and the given name to
 * FileUtils.saveViewAsPng and then toasts the returned image name.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.text.TextUtils;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QrCodeClickListener implements android.view.View.OnClickListener {
	final QrCodeDialog.QrCodeDialogBuilder builder;
	final QrCodeDialog dialog;
	final String name;

	QrCodeClickListener(QrCodeDialog.QrCodeDialogBuilder qrCodeDialogBuilder, QrCodeDialog dialog1, String s) {
		this.builder = qrCodeDialogBuilder;
		this.dialog = dialog1;
		this.name = s;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		// Any other view id matches no case, and only the trace calls run.
		switch (arg0.getId()) {
			case R.id.dialog_bk:
				this.dialog.dismiss();
				break;
			case R.id.ll_save_to_phone:
				String imageName = FileUtils.saveViewAsPng(this.builder.dialogContext, this.builder.container, this.name);
				// An empty or null returned name skips the toast; onClickEventExit is called
				// before the early return so every path closes the trace event.
				if (TextUtils.isEmpty(imageName)) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// picture_has_save_to is formatted with the returned image name as its argument.
				ToastUtils.show(this.builder.dialogContext, builder.dialogContext.getString(R.string.picture_has_save_to, imageName));
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
