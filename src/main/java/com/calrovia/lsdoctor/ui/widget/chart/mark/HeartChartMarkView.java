/*
 * Fills the two-line heart-rate marker for each highlighted entry, using the text views that
 * setupView looks up in the heart marker layout. When the entry carries attached data, the first
 * line shows the y value with no decimals inside the heart-rate string resource and the second
 * shows the data's text. Otherwise the first line is cleared and the second shows the bare y value
 * with one decimal.
 */
package com.calrovia.lsdoctor.ui.widget.chart.mark;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.LSMarkerView;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

/**
 * 心率图表所用marker
 */
public class HeartChartMarkView extends LSMarkerView {

    private TextView primaryText;
    private TextView secondaryText;

    public HeartChartMarkView(Chart chart, Context context) {
        super(context, chart, R.layout.heart_chart_marker);
    }

    @Override
    public void setupView() {
        // Both views are null until this runs, so updateContent depends on it having been called
        // first.
        primaryText = (TextView) findViewById(R.id.tvContent);
        secondaryText = (TextView) findViewById(R.id.tvContent2);

    }

    @Override
    public void updateContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        if (data != null) {

            primaryText.setText(getContext().getString(R.string.heart_rate_mark, NumberFormatUtil.format(e.getY(), 0)));
            secondaryText.setText(data.toString());
        } else {

            primaryText.setText("");
            secondaryText.setText(NumberFormatUtil.format(e.getY(), 1));
        }
    }

}
