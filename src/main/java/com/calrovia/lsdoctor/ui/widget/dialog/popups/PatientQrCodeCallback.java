/*
 * Response handler for the patient QR code request that QrCodeDialogBuilder starts when no URL is
 * stored locally for the patient. On success it saves the response through PatientManager, encodes
 * its URL into a bitmap held on the dialog and shows it in the image view; a failure changes
 * nothing.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.widget.ImageView;

import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

class PatientQrCodeCallback extends ObjectResponseCallback<PatientQrCode> {
	final QrCodeDialog.QrCodeDialogBuilder builder;
	final Patient patient;
	final QrCodeDialog dialog;
	final ImageView imageView;

	PatientQrCodeCallback(QrCodeDialog.QrCodeDialogBuilder qrCodeDialogBuilder, Class aClass, Patient patient1, QrCodeDialog dialog, ImageView imageView) {
		super(aClass);
		this.builder = qrCodeDialogBuilder;
		this.patient = patient1;
		this.dialog = dialog;
		this.imageView = imageView;
	}

	@Override
	public void onFailure(int i, String s) {
	}

	@Override
	public void onSuccess(PatientQrCode patientQrCode) {
		// Stored locally so the next bindContent for this patient gets a URL from
		// getPatientQrCodeFromLocal and skips the request.
		PatientManager.getManager().putPatientQrCodeToLocal(patient, patientQrCode);
		// Kept on the dialog so release() can recycle it.
		dialog.bitmap = QrCodeEncoder.encode(patientQrCode.getQrcodeUrl());
		imageView.setImageBitmap(dialog.bitmap);
	}
}
