package com.calrovia.lsdoctor.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.g;

/**
 * Sized bitmap target that forwards the result to a BitmapLoadCallback; the callback must not be
 * null.
 */
final class CallbackBitmapTarget extends g<Bitmap> {

    final ImageLoader.BitmapLoadCallback callback;

    CallbackBitmapTarget(int width,int height,ImageLoader.BitmapLoadCallback listener) {
        super(width, height);
        this.callback = listener;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.f.a.c_2<? super Bitmap> glideAnimation) {
        callback.onLoadSuccess(resource);
    }

    @Override
    public void a(Exception ex, Drawable drawable) {
        // Calls super first so the base failure handling runs before the listener is told.
        super.a(ex, drawable);
        callback.onLoadFailed();
    }
}
