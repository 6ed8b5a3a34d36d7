/*
 * Error handler of BindDeviceActivity.decodeImage: whatever was thrown while decoding the chosen
 * picture, it dismisses the loading dialog and reports the picture as unreadable with a toast.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;

/**
 * A picture that can't be read ends like one without a QR code.
 */
class QrDecodeErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final BindDeviceActivity activity;

    QrDecodeErrorConsumer(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.hideLoading();
        activity.showToast(activity.getString(R.string.tips_error_qrcode_pic));
    }
}
