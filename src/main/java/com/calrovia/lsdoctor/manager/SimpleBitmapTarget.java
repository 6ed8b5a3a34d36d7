package com.calrovia.lsdoctor.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.g;

/**
 * Target with no size given, so the base class default size applies; the callback must not be
 * null.
 */
final class SimpleBitmapTarget extends g<Bitmap> {
    final ImageLoader.BitmapLoadCallback callback;

    SimpleBitmapTarget(ImageLoader.BitmapLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.f.a.c_2<? super Bitmap> glideAnimation) {
        callback.onLoadSuccess(resource);
    }

    @Override
    public void a(Exception ex, Drawable drawable) {
        // Base failure handling runs first, then onLoadFailed.
        super.a(ex, drawable);
        callback.onLoadFailed();
    }
}
