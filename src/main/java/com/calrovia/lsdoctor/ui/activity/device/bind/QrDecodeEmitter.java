package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.google.zxing.Result;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

/**
 * Decodes the QR code in the image file, then signals completion after the single value.
 */
class QrDecodeEmitter implements io.reactivex.e_2<Result> {

    final String imagePath;
    final BindDeviceActivity activity;

    QrDecodeEmitter(BindDeviceActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void a(io.reactivex.d_2<Result> emitter) throws Exception {
        emitter.a(QrCodeEncoder.decode(imagePath));
        emitter.e_();
    }

}
