/*
 * Glide target of a fixed width and height that hands a loaded bitmap, or a failure without its
 * exception, to an ImageLoader.BitmapLoadCallback.
 */
package com.calrovia.lsdoctor.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;

final class CallbackBitmapTarget extends SimpleTarget<Bitmap> {

    final ImageLoader.BitmapLoadCallback callback;

    CallbackBitmapTarget(int width,int height,ImageLoader.BitmapLoadCallback listener) {
        super(width, height);
        this.callback = listener;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        callback.onLoadSuccess(resource);
    }

    @Override
    public void onLoadFailed(Exception ex, Drawable drawable) {
        // The superclass runs first, then the callback; ImageLoader.loadBitmapSized builds this
        // target only for a non-null listener.
        super.onLoadFailed(ex, drawable);
        callback.onLoadFailed();
    }
}
