/*
 * Base for the per-measurement chart engines. It keeps the hosting chart activity, its context and
 * the chart. It offers no-op hooks for marker creation, setup, view binding and release, which
 * subclasses override. It also shares helpers that format minute durations and size proportional
 * bars.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;

public abstract class ChartEngine<T extends BarLineChartBase> {
    /**
     * Animation length in milliseconds, passed to the chart's x animation, as in
     * HeartRateChartEngine.showChartData.
     */
    protected int animationDuration = 500;
    protected Context context;
    protected BaseChartActivity activity;
    protected T chart;
    protected final int labelCount = 12;

    public ChartEngine(BaseChartActivity activity, T chart) {
        this.context = activity;
        this.activity = activity;
        this.chart = chart;
    }


    public IMarker createMarker(T chart) {
        return null;
    }

    public void setup() {

    }


    public void bindViews(View viewById) {

    }

    public void release() {
    }

    /**
     * 设置带有分钟数的文案
     */
    protected void setTimeText(TextView tvSleep, int minutes) {
        // Example: 135 minutes gives hours 2 and minutes 15 in the two-value string; 45 minutes
        // gives only the minutes string with 45.
        int hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            tvSleep.setText(activity.getString(R.string.sleep_item_time2, String.valueOf(hours), String.valueOf(minutes)));
        } else {
            tvSleep.setText(activity.getString(R.string.sleep_time2, String.valueOf(minutes)));
        }
    }

    /**
     * 设置累加条的宽度
     */
    protected void setBarWidth(final View view, final int total, int value) {
        final float minWidth = DensityUtils.dpToPx(5);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // A zero value is set right away to the minimum width; a value equal to total is set
        // right away to the full width.
        if (value == 0) {
            params.width = (int) minWidth;
            view.setLayoutParams(params);
        } else if (value == total) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        } else {
            // Partial values are posted so the width is computed from the view after layout; see
            // BarWidthUpdater.
            view.post(new BarWidthUpdater(this, view, params, minWidth, value, total));
        }
    }


    public String getString(@StringRes int resId) {
        // Reads from the application context, so it does not depend on the activity.
        return AppContext.getInstance().getString(resId);
    }
}
