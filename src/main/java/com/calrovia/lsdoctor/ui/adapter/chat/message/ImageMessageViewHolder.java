/*
 * Shows one chat image full-size in a zoomable MatrixImageView with a circular progress spinner.
 * bindImage clears the old bitmap, shows the spinner and starts an ImageLoader request for the
 * message's remote URL. ImageLoadCallback later calls showBitmap, which sets the image and hides
 * the spinner.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.activity.chat.bean.ImageMessage;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.CircularProgressView;
import com.calrovia.module.image.selector.util.StringUtil;
import com.calrovia.module.image.selector.ui.view.matrix.MatrixImageView;

public class ImageMessageViewHolder extends ViewHelper {

    public MatrixImageView imageView = null;
    public CircularProgressView progressView = null;


    public ImageMessageViewHolder(Context context) {
        super(context, R.layout.chat_image_show_item);
        initViews();
    }

    private void initViews() {
        imageView = (MatrixImageView) findView(R.id.ivImage);
        progressView = (CircularProgressView) findView(R.id.cpvLoading);
        resetImage();
    }

    /**
     * Returns the view to a blank state: black background, no bitmap and the lock released.
     */
    public void resetImage() {
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(null);
        imageView.setLock(false);
    }

    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the previous bitmap before loading so a reused holder never shows the old image while
     * the spinner runs.
     */
    public void bindImage(ImageMessage message) {
        imageView.setImageBitmap(null);
        showProgress();
        loadImage(imageView, message);
    }

    private void loadImage(ImageView imageView, ImageMessage message) {
        String uri = message.getRemoteUrl();
        // With a null or empty URL no request is made, so the spinner stays visible.
        if (!StringUtil.isNullOrEmpty(uri)) {
            ImageLoader.loadBitmap(context, uri, new ImageLoadCallback(ImageMessageViewHolder.this, imageView));
        }
    }

    /**
     * Called by ImageLoadCallback when a load succeeds. It hides the spinner once the image is
     * set.
     */
    void showBitmap(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
        hideProgress();
    }
}
