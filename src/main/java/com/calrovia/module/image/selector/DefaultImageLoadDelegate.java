/*
 * Default delegate that sends display requests to the shared ImageLoader. display measures the
 * target view to choose the decode size, while displayResized passes the caller's placeholder
 * dimensions through unchanged. canDisplay returns true for every activity.
 */
package com.calrovia.module.image.selector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.module.image.selector.loader.ImageLoader;
import com.calrovia.module.image.selector.loader.ImageSizeCalculator;
import com.calrovia.module.image.selector.bean.Image;

/**
 * 默认的图片加载器
 */
class DefaultImageLoadDelegate implements ImageLoaderManager.ImageLoadDelegate {

    final ImageLoaderManager manager;

    DefaultImageLoadDelegate(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void display(Context context, Image image, ImageView imageView, Bitmap defaultImage) {
        // measure falls back to the view's max-size field and then to the screen size when the
        // view has no usable width or height.
        ImageSizeCalculator.ImageSize imageSize = ImageSizeCalculator.measure(imageView);
        int width = imageSize.width;
        int height = imageSize.height;

        ImageLoader.getInstance().display(image, imageView, defaultImage, width, height);
    }

    @Override
    public void displayResized(Context context, Image image, ImageView imageView, Bitmap defaultImage,
                               int placeWidth, int placeHeight) {
        ImageLoader.getInstance().display(image, imageView, defaultImage, placeWidth, placeHeight);
    }

    @Override
    public boolean canDisplay(Activity activity) {
        return true;
    }
}
