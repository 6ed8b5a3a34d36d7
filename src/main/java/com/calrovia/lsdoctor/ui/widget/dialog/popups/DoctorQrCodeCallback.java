/*
 * Response handler for the doctor QR code request that QrCodeDialogBuilder starts when the doctor
 * has no QR code URL; on success it records the URL, encodes it and shows it.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.widget.ImageView;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

class DoctorQrCodeCallback extends ObjectResponseCallback<QrCode> {
	final QrCodeDialog.QrCodeDialogBuilder builder;
	final Doctor doctor;
	final QrCodeDialog dialog;
	final ImageView imageView;

	DoctorQrCodeCallback(QrCodeDialog.QrCodeDialogBuilder qrCodeDialogBuilder, Class aClass, Doctor doctor1, QrCodeDialog dialog, ImageView imageView) {
		super(aClass);
		this.builder = qrCodeDialogBuilder;
		this.doctor = doctor1;
		this.dialog = dialog;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess(QrCode qrCode) {
		// Saving the URL on the doctor makes a later bindContent find it non-empty and encode it
		// directly instead of requesting again.
		doctor.setQrcodeUrl( qrCode.getQrcodeUrl());
		// The bitmap is held on the dialog so QrCodeDialog.release() can recycle it.
		dialog.bitmap = QrCodeEncoder.encode(qrCode.getQrcodeUrl());
		imageView.setImageBitmap(dialog.bitmap);
	}

	/**
	 * On failure, the image view keeps whatever it showed.
	 */
	@Override
	public void onFailure(int i, String s) {

	}
}
