/*
 * Abstract base for markers built from one text box in the rect marker layout; setupView binds
 * that view, and callers set its text and background directly.
 */
package com.calrovia.lsdoctor.ui.widget.chart.mark;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.LSMarkerView;

public abstract class RectMarkView extends LSMarkerView {

    protected TextView contentText;

    public RectMarkView(Context context, Chart chart) {
        super(context, chart, R.layout.rect_chart_marker);
    }

    @Override
    public void setupView() {
        contentText = (TextView) findViewById(R.id.tvContent);
    }


    /**
     * Needs contentText bound by setupView first; before that the field is still null.
     */
    public void setMainBackground(@DrawableRes int bg) {
        contentText.setBackgroundResource(bg);
    }


    public void setData(String text) {
        contentText.setText(text);
    }
}
