/*
 * Forwards the path of a picked photo to the activity that owns the AuxPicClickListener, through
 * its onPhotoTaken method.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

class CameraPhotoCallback implements CameraActivity.PhotoCallback {
    final AuxPicClickListener owner;

    CameraPhotoCallback(AuxPicClickListener listener){
        this.owner = listener;
    }

    @Override
    public void onPhotoPicked(String path) {
        owner.activity.onPhotoTaken(path);
    }
}
