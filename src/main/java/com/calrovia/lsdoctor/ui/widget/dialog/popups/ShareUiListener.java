/*
 * Reports QQ and Qzone share results by toasting through the dialog's activity, which must be a
 * BaseActivity for the cast to succeed; a cancelled share shows nothing.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
	final ShareDialog shareDialog;

	ShareUiListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onComplete(Object o) {
		((BaseActivity)shareDialog.activity).showToastRes(R.string.share_ok);
	}

	@Override
	public void onError(UiError arg0) {
		((BaseActivity)shareDialog.activity).showToastRes(R.string.share_fail);
	}

	@Override
	public void onCancel() {

	}

}
