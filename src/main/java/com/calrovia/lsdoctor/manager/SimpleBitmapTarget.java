/*
 * Glide target that forwards a loaded bitmap, or a failure without its exception, to an
 * ImageLoader.BitmapLoadCallback for ImageLoader.loadBitmap.
 */
package com.calrovia.lsdoctor.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;

final class SimpleBitmapTarget extends SimpleTarget<Bitmap> {
    final ImageLoader.BitmapLoadCallback callback;

    /**
     * Passes no width or height to SimpleTarget, unlike CallbackBitmapTarget, which fixes both.
     */
    SimpleBitmapTarget(ImageLoader.BitmapLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        callback.onLoadSuccess(resource);
    }

    @Override
    public void onLoadFailed(Exception ex, Drawable drawable) {
        super.onLoadFailed(ex, drawable);
        callback.onLoadFailed();
    }
}
