/*
 * Receives the doctor's QR code from the server for DoctorCardView, stores its URL on the doctor
 * and encodes it into a bitmap for the card's QR view.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

class QrCodeCallback extends ObjectResponseCallback<QrCode> {

    final Doctor doctor;
    final ImageView qrView;
    final DoctorCardView outer;

    QrCodeCallback(DoctorCardView outer, Class objectClass, Doctor doctor, ImageView qrView){
        super(objectClass);
        this.outer = outer;
        this.doctor = doctor;
        this.qrView = qrView;
    }

    @Override
    public void onSuccess(QrCode qr) {
        // Storing the URL on the shared doctor lets a later card encode it directly instead of
        // requesting it again.
        doctor.setQrcodeUrl(qr.getQrcodeUrl());
        Bitmap bitmap = QrCodeEncoder.encode(qr.getQrcodeUrl());
        qrView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(int requestCode, String tips) {

    }
}
