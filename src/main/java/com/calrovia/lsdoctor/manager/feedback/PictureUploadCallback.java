/*
 * Relays the outcome of a feedback picture upload to the callback given to
 * FeedbackManager.uploadPicture, passing the FileResponse or the error code and message through
 * unchanged.
 */
package com.calrovia.lsdoctor.manager.feedback;

import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class PictureUploadCallback extends ObjectResponseCallback<FileResponse> {

    final FeedbackManager manager;
    final ObjectResponseCallback callback;

    PictureUploadCallback(FeedbackManager manager, Class<FileResponse> responseClass, ObjectResponseCallback callback) {
        super(responseClass);
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * A null target callback makes both methods silent no-ops, so the upload result is then
     * discarded.
     */
    @Override
    public void onSuccess(FileResponse result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
