/*
 * Per-URL callback that hands the loader its bitmap under a fixed index, using the default image
 * when the result is null; onLoadFailed has no effect.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.manager.ImageLoader;

class IndexedBitmapCallback implements ImageLoader.BitmapLoadCallback {

    final AvatarLoader loader;
    final int index;

    IndexedBitmapCallback(AvatarLoader loader, int index) {
        this.loader = loader;
        this.index = index;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        if (bitmap == null) {
            loader.onBitmapLoaded(index, loader.getDefaultBitmap());
        } else {
            loader.onBitmapLoaded(index, bitmap);
        }
    }

    @Override
    public void onLoadFailed() {

    }
}
