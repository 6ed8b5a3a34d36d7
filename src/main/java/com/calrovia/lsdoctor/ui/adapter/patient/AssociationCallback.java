/*
 * Handles the server's reply to accepting or rejecting an association request. Both outcomes close
 * the loading dialog. Success removes the request's row and shows an accept or reject toast chosen
 * by agree, and failure shows the server's message.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class AssociationCallback extends SimpleResponseCallback {
	final AssociationRequest request;
	final boolean agree;
	final AssociationRequestAdapter adapter;

	AssociationCallback(AssociationRequestAdapter adapter, AssociationRequest request, boolean agree) {
		this.adapter = adapter;
		this.request = request;
		this.agree = agree;
	}

	@Override
	public void onSuccess(Object data) {
		DialogHelper.dismiss();
		// The row of the request that was sent is removed, wherever it stands now.
		adapter.removeRequest(request);
		if (agree) {
			ToastUtils.show(adapter.context, R.string.agree_patient);
		} else {
			ToastUtils.show(adapter.context, R.string.disagree_patient);
		}
	}

	@Override
	public void onFailure(int errorCode, String message) {
		DialogHelper.dismiss();
		// the request no longer exists on the server
		if (errorCode == 428) {
			adapter.removeRequest(request);
		}
		// The server's message is shown on every failure, whether or not the row was removed.
		ToastUtils.show(adapter.context, message);
	}
}
