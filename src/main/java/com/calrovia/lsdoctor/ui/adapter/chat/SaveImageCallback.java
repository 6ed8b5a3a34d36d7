/*
 * Receives the bitmap loaded for ImagePreviewAdapter.saveCurrentImage. A non-null bitmap is handed
 * to saveBitmap along with the message's remote URL. A null bitmap or a failed load shows the
 * save-failed toast and dismisses the loading indicator.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.chat.bean.ImageMessage;
import com.calrovia.lsdoctor.util.ToastUtils;

/**
 * 保存图片回调
 */
class SaveImageCallback implements ImageLoader.BitmapLoadCallback {

    final ImagePreviewAdapter parent;
    final ImageMessage message;

    SaveImageCallback(ImagePreviewAdapter parent, ImageMessage message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onLoadSuccess(Bitmap bmp) {
        if (bmp != null) {
            parent.saveBitmap(message.getRemoteUrl(), bmp);
        } else {
            // A null bitmap is handled exactly like a failed load.
            this.onLoadFailed();
        }
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(parent.context, R.string.save_image_fail);
        parent.activity.dismissLoadingOnUiThread();
    }

}
