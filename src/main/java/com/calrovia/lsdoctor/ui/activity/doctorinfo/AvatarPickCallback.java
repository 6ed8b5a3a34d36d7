/*
 * Receives the image picker's result for the doctor's avatar, then hands the first picked image's
 * path to DoctorInfoActivity for upload or shows a file-not-found toast.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.module.image.selector.ImageSelector;
import com.calrovia.module.image.selector.bean.Image;

import java.util.ArrayList;

class AvatarPickCallback implements ImageSelector.ImageSelectListener {

    final DoctorInfoActivity activity;

    AvatarPickCallback(DoctorInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(ArrayList<Image> images) {
        // Only the first image is used, and a null or empty list is treated the same as a missing
        // file path.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imagePath = image.getPath();

            if (!TextUtils.isEmpty(imagePath)) {
                activity.uploadAvatar(imagePath);
            } else {
                activity.showToast(activity.getString(R.string.tips_file_not_found));
            }

        } else {
            activity.showToast(activity.getString(R.string.tips_file_not_found));
        }
    }
}
