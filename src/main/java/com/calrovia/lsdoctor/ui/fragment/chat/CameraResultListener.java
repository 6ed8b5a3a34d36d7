/*
 * Receives the path of a photo that was just taken and sends it as an image message through the
 * fragment held by the click listener that started the capture.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

import java.io.File;

//拍照结果回调
class CameraResultListener implements CameraActivity.PhotoCallback{

    final CameraClickListener listener;
    CameraResultListener(CameraClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onPhotoPicked(String photoPath) {
        listener.fragment.sendImageMessage(new File(photoPath), true);
    }
}
