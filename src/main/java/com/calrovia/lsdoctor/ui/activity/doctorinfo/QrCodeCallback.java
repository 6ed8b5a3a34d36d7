/*
 * Turns the QR code reply into an image on the doctor card screen.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

class QrCodeCallback extends ObjectResponseCallback<QrCode> {

    final DoctorCardActivity activity;
    final Doctor doctor;
    final ImageView imageView;

    QrCodeCallback(DoctorCardActivity activity, Class<QrCode> cls, Doctor doctor, ImageView imageView) {
        super(cls);
        this.activity = activity;
        this.doctor = doctor;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(QrCode result) {
        // The URL is saved on the given doctor, then encoded into a bitmap that is set on the
        // given image view.
        doctor.setQrcodeUrl(result.getQrcodeUrl());
        Bitmap bitmap = QrCodeEncoder
                .encode(result.getQrcodeUrl());
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Failure does nothing, so the image view keeps its previous content and the doctor's URL is
     * not changed.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }
}
