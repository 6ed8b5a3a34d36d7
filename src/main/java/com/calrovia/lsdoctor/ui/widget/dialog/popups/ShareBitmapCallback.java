/*
 * Receives the avatar bitmap that ShareDialog requests and stores it in the dialog's avatar field
 * for WeChat and Moments shares; a failed load leaves the field as it was.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.manager.ImageLoader;

class ShareBitmapCallback implements ImageLoader.BitmapLoadCallback {
	final ShareDialog shareDialog;

	ShareBitmapCallback(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onLoadSuccess(Bitmap bitmap) {
		shareDialog.avatar = bitmap;
	}

	@Override
	public void onLoadFailed() {

	}
}
