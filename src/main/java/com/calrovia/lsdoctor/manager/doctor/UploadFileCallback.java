/*
 * First stage of updatePersonalInfo when an image path is given. After the head image upload
 * succeeds, it calls updateInfo with the stored name and the uploaded file's URL, so
 * PersonalInfoCallback saves both together. Upload failures go to the caller's callback, which
 * must be non-null here.
 */
package com.calrovia.lsdoctor.manager.doctor;

import android.content.Context;

import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class UploadFileCallback extends ObjectResponseCallback<FileResponse> {
    final DoctorManager manager;
    final Context context;
    final String name;
    final SimpleResponseCallback callback;

    UploadFileCallback(DoctorManager manager, Class type, Context context, String name, SimpleResponseCallback callback) {
        super(type);
        this.manager = manager;
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FileResponse response) {
        // The name is sent only after the upload, so a failed upload leaves the name unchanged on
        // the server.
        this.manager.updateInfo(this.context, this.name, response.getUrl(), this.callback);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
