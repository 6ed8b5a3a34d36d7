/*
 * Popup that shows the certify record's reason text with a modify button and close targets.
 * DialogBuilder.create() inflates certifyfail_dialog and calls bindContent, which fills cer_text2
 * and wires CertifyFailModifyListener and CertifyFailCloseListener.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;

public class CertifyFailDialog extends BaseDialog {
    public CertifyFailDialog(Context context, int theme) {
        super(context, theme);
    }

    // builder
    public static class CertifyFailDialogBuilder extends DialogBuilder {
        /**
         * Caller's handler for the modify button, read by CertifyFailModifyListener at click time;
         * null leaves modify clicks with no effect.
         */
        View.OnClickListener clickListener;

        public CertifyFailDialogBuilder(Context context) {
            super(context);
        }

        public CertifyFailDialogBuilder setClickListener(View.OnClickListener l) {
            clickListener = l;
            return this;
        }

        @Override
        protected BaseDialog createDialog(Context context, int theme) {
            return new CertifyFailDialog(context, theme);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.certifyfail_dialog;
        }

        @Override
        protected void bindContent(View layout, Dialog dlg) {

            DoctorManager manager = DoctorManager.getManager();
            TextView textView = (TextView)layout.findViewById(R.id.cer_text2);

            // Without a certify record, the reason view keeps the text from the layout.
            if(manager.certify != null) {
                textView.setText(manager.certify.getReason());
            }

	        // modify listener
	        TextView c = (TextView) layout.findViewById(R.id.certify_modify);
	        // Modify dismisses the dialog before the caller's listener runs, so the popup is gone
	        // by the time that listener acts.
	        View.OnClickListener mlisn = new CertifyFailModifyListener(this,dlg);
	        c.setOnClickListener(mlisn);
	        // cancel
	        View.OnClickListener clisn = new CertifyFailCloseListener(this,dlg);
	        View cancel =layout.findViewById(R.id.dialog_close);
	        cancel.setOnClickListener(clisn);
	        // The background view shares the close listener, so tapping outside the card dismisses
	        // too.
	        View bk =layout.findViewById(R.id.dialog_bk);
	        bk.setOnClickListener(clisn);
        }

    }
}
