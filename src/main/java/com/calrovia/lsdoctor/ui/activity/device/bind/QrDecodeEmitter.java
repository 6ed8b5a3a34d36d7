/*
 * Flowable source that decodes the QR code in one image file, emits that single result and then
 * completes. The decode runs on whichever thread the subscription is made on.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.google.zxing.Result;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

class QrDecodeEmitter implements io.reactivex.FlowableOnSubscribe<Result> {

    final String imagePath;
    final BindDeviceActivity activity;

    QrDecodeEmitter(BindDeviceActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter<Result> emitter) throws Exception {
        emitter.onNext(QrCodeEncoder.decode(imagePath));
        emitter.onComplete();
    }

}
