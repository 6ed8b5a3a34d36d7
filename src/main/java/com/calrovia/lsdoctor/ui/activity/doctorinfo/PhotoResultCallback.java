/*
 * Returns a captured photo to DoctorCertifyActivity.setCertifyImage, using the slot index and view
 * from its PhotoClickListener; the path it passes is the one delivered to onPhotoPicked, not the
 * listener's own path.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

class PhotoResultCallback implements  CameraActivity.PhotoCallback {

    final PhotoClickListener  photoClick;

    PhotoResultCallback(PhotoClickListener photoClick){
        this.photoClick = photoClick;
    }

    @Override
    public void onPhotoPicked(String path) {
        photoClick.activity.setCertifyImage(photoClick.index,path, photoClick.imageView);
    }
}
