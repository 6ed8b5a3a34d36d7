/*
 * Main-thread receiver that forwards the composed avatar to the loader's callback, or drops it
 * when no callback is set.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class BitmapConsumer implements Consumer<Bitmap> {
    final AvatarLoader loader;

    BitmapConsumer(AvatarLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        if (loader.callback != null)
            loader.callback.onLoadSuccess(bitmap);
    }
}
