/*
 * Receives the images picked from the selector and takes the first one's path. If the path is
 * usable it shows loading and passes the path to decodeImage; otherwise it shows a file-not-found
 * toast.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.module.image.selector.ImageSelector;
import com.calrovia.module.image.selector.bean.Image;

import java.util.ArrayList;

class ImageSelectedListener implements ImageSelector.ImageSelectListener {

    final BindDeviceActivity activity;

    ImageSelectedListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(ArrayList<Image> list) {
        // A null list and an empty list get the same toast as a missing path.
        if (list == null || list.size() <= 0) {
            activity.showToast(activity.getString(R.string.tips_file_not_found));
        } else {
            // Only the first image is used; any others in the list are ignored.
            Image image = list.get(0);
            String path = image.getPath();
            if (TextUtils.isEmpty(path)) {
                activity.showToast(activity.getString(R.string.tips_file_not_found));
            } else {
                // Loading is shown before decoding starts; QrDecodeConsumer hides it when a decode
                // result arrives.
                activity.showLoading();
                activity.decodeImage(path);
            }
        }
    }

}
