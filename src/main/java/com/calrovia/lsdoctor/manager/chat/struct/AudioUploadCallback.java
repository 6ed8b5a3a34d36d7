/*
 * Logs the outcome of uploading a sent audio message's local file, keyed by the sound element's
 * uuid; neither outcome changes the message or reaches the parent SendMessageCallback.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class AudioUploadCallback extends SimpleResponseCallback {

    final SendMessageCallback parent;

    final String uuid;

    AudioUploadCallback(SendMessageCallback parent, String uuid) {
        this.parent = parent;
        this.uuid = uuid;
    }

    @Override
    public void onSuccess(Object obj) {

        LogHelper.logImMessage("语音上传成功，uuid:" + uuid);
    }

    @Override
    public void onFailure(int code, String error) {
        // Failure is only logged, so the message keeps the SUCCESS status that handleSent set
        // before the upload began.
        LogHelper.logVerbose("im", "audio upload fail code: " + code + " errorMsg: " + error);
        LogHelper.logImMessage("语音上传失败，uuid:" + uuid);
    }
}
