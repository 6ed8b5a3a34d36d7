/*
 * Runs after each global layout pass to size grid cells from the image grid's measured width,
 * handing the resulting column width to the adapter.
 */
package com.calrovia.module.image.selector.ui.activity;

import android.view.ViewTreeObserver;

import com.calrovia.util.display.DensityUtils;
import com.calrovia.module.image.selector.util.Logger;

class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageSelectorActivity activity;

    ColumnWidthListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Logger.log("columnWidth " + activity.imageGrid.getWidth());
        // Three columns with two 2dp gaps between them
        int columnWidth = (activity.imageGrid.getWidth() - DensityUtils.dpToPx(2.0f) * 2) / 3;
        this.activity.imageAdapter.setItemSize(columnWidth);
        Logger.log("columnWidth " + columnWidth);
    }

}
