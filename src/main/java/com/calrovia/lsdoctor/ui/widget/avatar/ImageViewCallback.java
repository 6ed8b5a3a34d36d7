/*
 * Sets a bitmap on its image view only while the view's tag still equals the key captured at load
 * time and the bitmap is non-null and not recycled; onLoadFailed has no effect.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.lsdoctor.manager.ImageLoader;

final class ImageViewCallback implements ImageLoader.BitmapLoadCallback {
    final ImageView imageView;
    final String tag;

    ImageViewCallback(ImageView imageView, String tag) {
        this.imageView = imageView;
        this.tag = tag;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        String target = (String) imageView.getTag();
        if (!tag.equals(target))
            return;
        if (bitmap == null || bitmap.isRecycled())
            return;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed() {

    }
}
