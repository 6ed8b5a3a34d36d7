/*
 * Handles an image-load result for CameraActivity by writing the bitmap to the activity's
 * imagePath, then reporting that path to its photo callback.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.util.BitmapUtils;

import java.io.IOException;

class BitmapCallback implements ImageLoader.BitmapLoadCallback {

    final CameraActivity activity;

    BitmapCallback(CameraActivity context) {
        activity = context;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        try {
            // The path is reported only after the save succeeds. An IOException is printed and the
            // callback is skipped, and a failed load does nothing.
            BitmapUtils.saveCompressedBitmap(bitmap, activity.imagePath, false);
            activity.photoCallback.onPhotoPicked(activity.imagePath);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed() {

    }

}
