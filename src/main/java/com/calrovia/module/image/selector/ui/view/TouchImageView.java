/*
 * A zoomable preview image built on MatrixImageView, with a way to return to the fit-to-screen
 * scale.
 */
package com.calrovia.module.image.selector.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calrovia.module.image.selector.ui.view.matrix.MatrixImageView;

/**
 * 可缩放的预览图：双击放大，捏合缩放，放大后可拖动；翻页时恢复原始大小
 */
public class TouchImageView extends MatrixImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 恢复到适应屏幕的大小
     */
    public void resetZoom() {
        // Until the view and drawable sizes are known there is no fit scale to return to.
        if (scale > 0) {
            // resetToFit is inherited from MatrixImageView.
            resetToFit();
        }
    }
}
