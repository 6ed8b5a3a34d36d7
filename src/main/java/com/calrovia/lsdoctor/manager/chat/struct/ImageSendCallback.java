/*
 * Turns an ApiClient.DownloadCallback's boolean outcome for an image message into
 * ImOperationCallback calls; nothing happens when the callback is null.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.network.ApiClient;

class ImageSendCallback implements ApiClient.DownloadCallback {

    final LSLsImageMessage message;

    final ImOperationCallback callback;

    ImageSendCallback(LSLsImageMessage message, ImOperationCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onFinished(boolean success) {
        if (callback!=null) {
            if (success) {
                callback.onSuccess();
            }else {
                // ApiClient gives no detail, so failure becomes code -1 with an empty message.
                callback.onError(-1, "");
            }
        }
    }
}
