/*
 * Receives the result of an ImageLoader bitmap request for an image message holder. A non-null
 * bitmap is passed to the holder to show in the target view. A null bitmap or a load failure shows
 * a long toast and closes the screen.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.util.ToastUtils;

class ImageLoadCallback implements ImageLoader.BitmapLoadCallback {

    final ImageMessageViewHolder owner;
    final ImageView target;

    ImageLoadCallback(ImageMessageViewHolder owner, ImageView target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            owner.showBitmap(bitmap, target);
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onLoadFailed() {
        // Requires owner.context to be an Activity, because it is cast and finished right after
        // the toast.
        ToastUtils.showLong(owner.context, R.string.load_image_fail);
        ((Activity) owner.context).finish();
    }
}
