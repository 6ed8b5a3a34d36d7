/*
 * Sets a bar's width to the share count / total of the view's current width, never below minWidth.
 * ChartEngine.setBarWidth posts it, so it runs after layout.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.view.View;
import android.view.ViewGroup;

class BarWidthUpdater implements Runnable {
    final ChartEngine engine;
    final View view;
    final ViewGroup.LayoutParams params;
    final float minWidth;
    final int count;
    final int total;

    BarWidthUpdater(ChartEngine chartEngine, View view, ViewGroup.LayoutParams params, float minWidth, int count, int total) {
        this.engine = chartEngine;
        this.view = view;
        this.params = params;
        this.minWidth = minWidth;
        this.count = count;
        this.total = total;
    }

    @Override
    public void run() {
        float width =  view.getWidth();
        // Example: width 600, count 30 and total 120 give 150 px; count 1 of 1000 gives 0.6, cut
        // to 0, so minWidth is used.
        params.width = (int) Math.max(minWidth, (int) (width * ((float) count / total)));
        view.setLayoutParams(params);
    }
}
