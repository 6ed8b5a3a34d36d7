/*
 * Turns the boolean result of an ApiClient.DownloadCallback for an audio message into
 * ImOperationCallback calls.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.network.ApiClient;

class AudioSendCallback implements ApiClient.DownloadCallback {

    final LSLsAudioMessage message;

    final ImOperationCallback callback;

    AudioSendCallback(LSLsAudioMessage message, ImOperationCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onFinished(boolean success) {
        // With a null callback the result is dropped.
        if (callback!=null) {
            if (success) {
                callback.onSuccess();
            }else {
                // ApiClient gives only a boolean, so failure is reported as code -1 with an empty
                // message.
                callback.onError(-1, "");
            }
        }
    }
}
