/*
 * Completion callback for a photo chosen via BackPicClickListener: it routes the path to the
 * activity, refreshes the fragment's next button, then shows the picture in the listener's image
 * view.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

class BackPicUploadCallback implements CameraActivity.PhotoCallback {

    final BackPicClickListener listener;

    BackPicUploadCallback(BackPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhotoPicked(String picPath) {
        // True sends the path to launchCamera and reveals frontImageView; false sends it to
        // handlePicked instead.
        if (listener.isBack) {
            listener.fragment.activity.launchCamera(picPath);
            listener.fragment.frontImageView.setVisibility(View.VISIBLE);
        } else {
            listener.fragment.activity.handlePicked(picPath);
        }
        // 刷新提交按钮
        listener.fragment.updateNextButton();
        // 加载图片
        ImageLoader.loadAvatar(listener.fragment.activity, listener.imageView, picPath);
    }
}
