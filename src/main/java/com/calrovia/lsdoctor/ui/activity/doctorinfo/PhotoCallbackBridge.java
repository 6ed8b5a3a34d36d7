/*
 * Forwards a photo path from the camera back to the certify screen, pairing it with the image type
 * and target view held by the CertifyImageClickListener that started the capture.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

class PhotoCallbackBridge implements CameraActivity.PhotoCallback {

    final CertifyImageClickListener  outer;

    PhotoCallbackBridge(CertifyImageClickListener outer){
        this.outer = outer;
    }

    @Override
    public void onPhotoPicked(String path) {
        outer.activity.setCertifyImage(outer.imageType, path, outer.imageView);
    }
}
