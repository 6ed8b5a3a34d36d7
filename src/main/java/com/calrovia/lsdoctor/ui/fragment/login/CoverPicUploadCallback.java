/*
 * Receives the album pick from CoverPicClickListener, stores the path in the fragment's headPath
 * and shows it in the listener's view; HeadPicUploadCallback writes the same field, so the later
 * pick wins.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

/**
 * 照片选取完成回调
 */
class CoverPicUploadCallback implements CameraActivity.PhotoCallback {

    final CoverPicClickListener listener;

    CoverPicUploadCallback(CoverPicClickListener listener) {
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
