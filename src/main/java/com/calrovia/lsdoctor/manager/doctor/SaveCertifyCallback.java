/*
 * Handles the second certification image upload. Once both files have uploaded, it posts their two
 * URLs to the save endpoint and lets CertifyResultCallback report the outcome.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

class SaveCertifyCallback extends ObjectResponseCallback<FileResponse> {
	/**
	 * Result of the first upload, kept so that both image URLs can be sent together in one save
	 * request.
	 */
	final FileResponse firstResponse;
	final CertifyUploadCallback parent;

	SaveCertifyCallback(CertifyUploadCallback parent, Class clz,
			FileResponse fileResponse) {
		super(clz);
		this.parent = parent;
		this.firstResponse = fileResponse;
	}

	@Override
	public void onSuccess(FileResponse data) {
		if (data != null) {
			// 第二张持证照上传成功，提交两张图片地址
			CertifyResultCallback callback = new CertifyResultCallback(this);
			SimpleRequest request = new SimpleRequest(callback,
					"/doctor_service/save_certification", 
					SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
			request.addValue("certificationpicurl1", firstResponse.getUrl());
			request.addValue("certificationpicurl2", data.getUrl());
			// The request goes through the manager held by the first-stage callback, and every
			// failure in this class goes to that callback's caller callback.
			parent.doctorManager.sendRequest(request);
		} else {
			parent.callback.onFailure(getCode(), getMsg());
		}
	}

	@Override
	public void onFailure(int code, String error) {
		parent.callback.onFailure(code, error);
	}
}
