/*
 * Final step of the two-image certification upload. It passes the save request's result to the
 * caller's original callback and, on success, sets the doctor manager's certification to 1.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CertifyResultCallback extends SimpleResponseCallback {
	final SaveCertifyCallback parent;

	CertifyResultCallback(SaveCertifyCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object data) {
		parent.parent.callback.setCode(getCode());
		parent.parent.callback.setMsg(getMsg());
		parent.parent.doctorManager.setCertification(1);
		parent.parent.callback.onSuccess(data);
	}

	@Override
	public void onFailure(int code, String error) {
		parent.parent.callback.onFailure(code, error);
	}
}
