/*
 * Popup showing the doctor's certification picture with a modify button and close targets.
 * DialogBuilder.create() calls createDialog, inflates certified_dialog and then bindContent, which
 * loads the picture from DoctorManager's certify record and wires CertifiedModifyListener and
 * CertifiedCloseListener to the views.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;

public class CertifiedDialog extends BaseDialog {

	public CertifiedDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class CertifiedDialogBuilder extends DialogBuilder {

		/**
		 * Caller's handler for the modify button, read by CertifiedModifyListener; while it is
		 * null, modify clicks do nothing.
		 */
		View.OnClickListener clickListener;

		public CertifiedDialogBuilder(Context context) {
			super(context);
		}

		public CertifiedDialogBuilder setClickListener(View.OnClickListener l) {
			this.clickListener = l;
			return this;
		}

		@Override
		protected BaseDialog createDialog(Context context, int theme) {
			return new CertifiedDialog(context, theme);
		}

		/**
		 * The certify record on DoctorManager must be present here, since its picture URL is read
		 * without a check; img_list_default is the placeholder.
		 */
		@Override
		protected void bindContent(View layout, Dialog dlg) {

			ImageView image = (ImageView) layout.findViewById(R.id.certify_pic);
			ImageLoader
					.loadImageWithPlaceholder(
							context,
							image,
							DoctorManager.getManager().certify
									.getCertificationpicurl1WithSize(),
							R.drawable.img_list_default);

			TextView c = (TextView) layout.findViewById(R.id.certify_modify);
			// modify listener
			View.OnClickListener mlisn = new CertifiedModifyListener(this, dlg);
			c.setOnClickListener(mlisn);
			// cancel
			View.OnClickListener clisn = new CertifiedCloseListener(this, dlg);
			View cancel = layout.findViewById(R.id.dialog_close);
			cancel.setOnClickListener(clisn);
			// Tapping the background behind the card also dismisses, through the same close
			// listener as the close button.
			View bk =layout.findViewById(R.id.dialog_bk);
			bk.setOnClickListener(clisn);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.certified_dialog;
		}
	}
}
