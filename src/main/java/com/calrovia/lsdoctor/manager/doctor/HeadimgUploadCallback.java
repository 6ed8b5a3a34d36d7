/*
 * Second stage of updateHeadimg. Once the image upload returns a FileResponse, it sends that file
 * URL to the server in a further request, and HeadimgUrlCallback stores the URL on the doctor when
 * that succeeds. Upload failures, including an empty response, go straight to the caller's
 * callback, which must be non-null.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

class HeadimgUploadCallback extends ObjectResponseCallback<FileResponse> {
    final SimpleResponseCallback callback;
    final DoctorManager manager;

    HeadimgUploadCallback(DoctorManager manager, Class type, SimpleResponseCallback callback) {
        super(type);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FileResponse response) {
        if (response != null) {
            // The URL travels inside the PathCallback so it can be applied to the doctor after the
            // server confirms the registration.
            DoctorManager.PathCallback urlCallback = new HeadimgUrlCallback(this, response.getUrl());
            SimpleRequest request = new SimpleRequest(urlCallback, "/doctor_service/upload_headimgurl", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("fileUrl", response.getUrl());
            this.manager.sendRequest(request);
        } else {
            // An empty response is reported as a failure, using this callback's own code and
            // message.
            this.callback.onFailure(this.getCode(), this.getMsg());
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
