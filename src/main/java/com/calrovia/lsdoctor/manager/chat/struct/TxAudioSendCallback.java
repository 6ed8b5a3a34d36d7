/*
 * Passes the SDK result of an audio message operation straight to an ImOperationCallback, keeping
 * the SDK error code and description; a null callback drops the result.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.tencent.TIMCallBack;

class TxAudioSendCallback implements TIMCallBack {

    final LSTxAudioMessage message;

    final ImOperationCallback callback;

    TxAudioSendCallback(LSTxAudioMessage message, ImOperationCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        if (callback!=null) {
            callback.onError(i, s);
        }
    }

    @Override
    public void onSuccess() {
        if (callback!=null) {
            callback.onSuccess();
        }
    }
}
