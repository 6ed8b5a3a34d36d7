/*
 * Receives the camera result from HeadPicClickListener, stores the path in the fragment's headPath
 * and shows it in the listener's view; CoverPicUploadCallback writes the same field, so the later
 * result wins.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

/**
 * 头像选取完成回调
 */
class HeadPicUploadCallback implements CameraActivity.PhotoCallback {

    final HeadPicClickListener listener;

    HeadPicUploadCallback(HeadPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhotoPicked(String picPath) {
        // 更新头像文件路径
        listener.fragment.headPath = picPath;
        // 加载头像图片
        ImageLoader.loadAvatar(listener.fragment.activity, listener.imageView, picPath);
    }
}
