/*
 * Popup showing the certification picture with a modify button and close targets; its bindContent
 * matches CertifiedDialog's except for the layout, certifing_dialog, and the listener classes.
 * DialogBuilder.create() calls createDialog, inflates the layout and then bindContent, which wires
 * CertifyingModifyListener first, loads the picture and then wires CertifyingCloseListener.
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

public class CertifyingDialog extends BaseDialog {
    public CertifyingDialog(Context context, int theme) {
        super(context, theme);
    }

    // builder
    public static class CertifyingDialogBuilder extends DialogBuilder {
        /**
         * Caller's modify handler; CertifyingModifyListener reads it on each click and does
         * nothing while it is null.
         */
        View.OnClickListener clickListener;

        public CertifyingDialogBuilder(Context context) {
            super(context);
        }

        public CertifyingDialogBuilder setClickListener(View.OnClickListener l) {
            clickListener = l;
            return this;
        }

        @Override
        protected BaseDialog createDialog(Context context, int theme) {
            return new CertifyingDialog(context, theme);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.certifing_dialog;
        }

        @Override
        protected void bindContent(View layout, Dialog dlg) {
	        TextView c = (TextView) layout.findViewById(R.id.certify_modify);
	        // modify listener
	        View.OnClickListener mlisn = new CertifyingModifyListener(this,dlg);
	        c.setOnClickListener(mlisn);

            DoctorManager dm = DoctorManager.getManager();
            ImageView image = (ImageView)layout.findViewById(R.id.certify_pic);
            // Reads the picture URL from DoctorManager's certify record with no null check, so
            // that record must exist before create(); img_list_default is the placeholder.
            ImageLoader.loadImageWithPlaceholder(context, image, dm.certify.getCertificationpicurl1WithSize(), R.drawable.img_list_default);
	        // cancel
		    View.OnClickListener clisn = new CertifyingCloseListener(this,dlg);
		    View cancel =layout.findViewById(R.id.dialog_close);
		    cancel.setOnClickListener(clisn);
		    // Tapping the background uses the same listener as the close button and dismisses the
		    // dialog.
		    View bk =layout.findViewById(R.id.dialog_bk);
		    bk.setOnClickListener(clisn);
        }

    }
}
