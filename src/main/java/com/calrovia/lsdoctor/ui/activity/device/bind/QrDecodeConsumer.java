/*
 * Handles the result of decoding a QR image. It hides loading, then either passes the decoded text
 * to the bind screen or shows an error toast when the result is null.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.google.zxing.Result;
import com.calrovia.lsdoctor.R;

class QrDecodeConsumer implements io.reactivex.functions.Consumer<Result> {

    final BindDeviceActivity activity;

    QrDecodeConsumer(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Result result) throws Exception {
        activity.hideLoading();
        if (result == null) {
            activity.showToast(activity.getString(R.string.tips_error_qrcode_pic));
        } else {
            activity.onCodeScanned(result.getText());
        }
    }

}
