/*
 * Handles the result of the first certification image upload. When a file comes back, it starts a
 * second upload through FileUploadManager and hands that result to SaveCertifyCallback. Failures
 * at this step go straight to the caller's callback.
 */
package com.calrovia.lsdoctor.manager.doctor;

import android.content.Context;

import com.calrovia.lsdoctor.manager.FileUploadManager;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CertifyUploadCallback extends ObjectResponseCallback<FileResponse> {
	final Context context;
	final String path;
	final SimpleResponseCallback callback;
	final DoctorManager doctorManager;

	CertifyUploadCallback(DoctorManager doctorManager, Class clz,
			Context context, String path, SimpleResponseCallback callback) {
		super(clz);
		this.doctorManager = doctorManager;
		this.context = context;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void onSuccess(FileResponse data) {
		// A null response body counts as a failure and is reported with this callback's own code
		// and message.
		if (data != null) {
			// 持证照上传成功
			FileUploadManager.uploadCertifyImage(context, path,
					new SaveCertifyCallback(this, FileResponse.class, data));
		} else {
			callback.onFailure(getCode(), getMsg());
		}
	}

	@Override
	public void onFailure(int code, String error) {
		callback.onFailure(code, error);
	}
}
