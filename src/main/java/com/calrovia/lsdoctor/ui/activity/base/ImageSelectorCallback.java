/*
 * Image-display delegate for the image selector. display measures the target view and hands off to
 * displayResized, which shows the placeholder and then loads the image from its path. canDisplay
 * gates selection on the device having a camera and on network access. When a check fails, it
 * shows a toast or opens the network settings.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.util.NetworkUtils;
import com.calrovia.lsdoctor.util.NetworkUtils2;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.loader.ImageSizeCalculator;
import com.calrovia.module.image.selector.bean.Image;

class ImageSelectorCallback implements ImageLoaderManager.ImageLoadDelegate {

    final CameraActivity activity;

    ImageSelectorCallback(CameraActivity context) {
        activity = context;
    }

    @Override
    public void display(Context context, Image image, ImageView imageView, Bitmap placeholder) {
        if (context != null) {
            // The measured size goes only to displayResized, which logs it but does not pass it to
            // the loader.
            ImageSizeCalculator.ImageSize imageSize = ImageSizeCalculator.measure(imageView);
            displayResized(context, image, imageView, placeholder,
                    imageSize.width, imageSize.height);
        }

    }

    @Override
    public void displayResized(Context context, Image image, ImageView imageView,
                               Bitmap placeholder, int width, int height) {
        if (context != null) {
            // The placeholder is set first, then loadImage is asked to fill the same view from
            // image.getPath().
            imageView.setImageBitmap(placeholder);
            ImageLoader.loadImage(context, imageView, image.getPath());
            LogHelper.logDefaultError("image.getPath()wh " + image.getPath() + " width : "+ width + " height: " +height);
        }

    }

    @Override
    public boolean canDisplay(Activity context) {
        // The checks run in order: with no camera a toast is shown, and with a camera but no
        // network the network settings open. Both of these cases return false, and only a device
        // that passes both checks returns true.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            ToastUtils.show(context, R.string.open_camera_failed);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils2.openNetworkSettings(context);
        } else {
            return true;
        }

        return false;
    }

}
