/*
 * Passes the SDK result of an image message operation to an ImOperationCallback, or drops it when
 * the callback is null.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.tencent.TIMCallBack;

class TxImageSendCallback implements TIMCallBack {

    final LSTxImageMessage message;

    final ImOperationCallback callback;

    TxImageSendCallback(LSTxImageMessage message, ImOperationCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        if (callback!=null) {
            // The SDK error code is replaced by 1, and only the description is passed through.
            callback.onError(1, s);
        }
    }

    @Override
    public void onSuccess() {
        if (callback!=null) {
            callback.onSuccess();
        }
    }
}
