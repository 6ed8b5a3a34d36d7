/*
 * Popup showing a QR code with the avatar, name and hospital and title of a patient or doctor set
 * on the builder. bindContent encodes a QR code URL that is already known (the patient's local
 * copy or the doctor's field) at once; when that URL is empty it starts a request whose callback
 * later encodes it into the same image view. The bitmap is stored on the dialog so release() can
 * recycle it, and only the doctor variant shows the save-to-phone option.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.ui.widget.CircleImageView;
import com.calrovia.util.StringUtils;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

public class QrCodeDialog extends BaseDialog {

	/**
	 * Current QR bitmap, set in bindContent or later by a callback; null until one of them runs.
	 */
	Bitmap bitmap;

	public QrCodeDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class QrCodeDialogBuilder extends DialogBuilder {

		private Patient patient;
		private Doctor doctor;
		/**
		 * QR card view handed to the save action in QrCodeClickListener; assigned in bindContent.
		 */
		View container;
		/**
		 * Copy of the constructor context, read by QrCodeClickListener for saving and toasts.
		 */
		Context dialogContext;

		public QrCodeDialogBuilder(Context context) {
			super(context);
			dialogContext = context;
		}

		public QrCodeDialogBuilder setDoctor(Doctor doctor) {
			this.doctor = doctor;
			return this;
		}

		public QrCodeDialogBuilder setPatient(Patient patient) {
			this.patient = patient;
			return this;
		}

		@Override
		protected BaseDialog createDialog(Context context, int theme) {
			return new QrCodeDialog(context, theme);
		}

		@Override
		protected void bindContent(View layout, Dialog dlg) {
			QrCodeDialog dialog = (QrCodeDialog) dlg;
			ImageView qrcode = (ImageView) layout.findViewById(R.id.qrcode_img);
			CircleImageView dav = (CircleImageView) layout.findViewById(R.id.dct_avator);
			TextView t1 = (TextView) layout.findViewById(R.id.dct_name);
			TextView t2 = (TextView) layout.findViewById(R.id.dct_title);
			container = layout.findViewById(R.id.ll_dct_qucode_container);
			// These stay empty when neither patient nor doctor is set, which gives the no_name
			// text and a blank QR image.
			String headImageUrl = "";
			String name = "";
			String qrcodeUrl = "";
			if (patient != null) {
				name = patient.getName();
				headImageUrl = patient.getHeadimgurlWithDefaultSize();
				qrcodeUrl = PatientManager.getManager().getPatientQrCodeFromLocal(patient);
				// With no locally stored URL a request starts and PatientQrCodeCallback draws the
				// code when it arrives; qrcodeUrl stays empty, so no bitmap is made below.
				if (TextUtils.isEmpty(qrcodeUrl)) {
					loadPatientQrCode(dialogContext, patient, dialog, qrcode);
				}
				TextView tips = (TextView) layout.findViewById(R.id.tv_tips);
				tips.setText(ViewUtils.getString(R.string.patient_qrcode_notice));
			}
			String hospital = "";
			String title = "";
			// Checked after the patient branch, so if both are set the doctor's name, avatar and
			// QR URL overwrite the patient's, while the patient tips text remains.
			if (doctor != null) {
				name = doctor.getName();
				headImageUrl = doctor.getHeadimgurlWithDefaultSize();
				title = doctor.getTitle();
				hospital = doctor.getHospitalName();
				qrcodeUrl = doctor.getQrcodeUrl();
				// An empty URL starts the doctor request; DoctorQrCodeCallback later stores the
				// URL on the doctor and draws it.
				if (TextUtils.isEmpty(doctor.getQrcodeUrl()))
					loadDoctorQrCode(dialogContext, doctor, dialog, qrcode);
			}
			ImageLoader.loadAvatar(context, dav, headImageUrl);
			// Blank names fall back to no_name, but the save listener still gets the raw name.
			t1.setText(StringUtils.isBlank(name) ? dialogContext.getString(R.string.no_name) : name);
			// Hospital and title are joined by one space, e.g. hospital "H" and title "T" show "H
			// T"; for a patient both are empty and the text is a single space.
			t2.setText(hospital + " " + title);

			// qrcode
			if (!TextUtils.isEmpty(qrcodeUrl)) {
				dialog.bitmap = QrCodeEncoder.encode(qrcodeUrl);
				qrcode.setImageBitmap(dialog.bitmap);
			}
			// cancel
			View.OnClickListener clisn = new QrCodeClickListener(this, dialog, name);
			// One listener serves background and save clicks, switching on the view id; it gets
			// the raw name for the saved image.
			View bk = layout.findViewById(R.id.dialog_bk);
			bk.setOnClickListener(clisn);

			// Only the doctor card makes the save row visible and hooks up its click; for a
			// patient the row keeps the layout's visibility.
			if (doctor != null) {
				layout.findViewById(R.id.ll_save_to_phone).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.ll_save_to_phone).setOnClickListener(clisn);
			}
		}

		@Override
		protected int getLayoutId() {
			return R.layout.qrcode_dialog;
		}

		/**
		 * Starts the patient lookup through PatientManager; the callback holds the dialog and
		 * image view to fill on success.
		 */
		private void loadPatientQrCode(Context context, Patient patient, QrCodeDialog dialog, ImageView image) {
			PatientManager.getManager().getPatientQrCodeUrl(context, patient,
					new PatientQrCodeCallback(this, PatientQrCode.class, patient, dialog, image));
		}

		/**
		 * Same for the doctor's code; the request carries no doctor argument, and the callback
		 * writes the URL onto the Doctor passed here.
		 */
		private void loadDoctorQrCode(Context context, Doctor doctor, QrCodeDialog dialog, ImageView image) {
			DoctorManager.getManager().getDoctorQrCodeUrl(context, new DoctorQrCodeCallback(this, QrCode.class, doctor, dialog, image));
		}
	}

	/**
	 * Recycles the QR bitmap if one exists and is not yet recycled, so calling release() twice
	 * does nothing more.
	 */
	@Override
	public void release() {
		super.release();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
