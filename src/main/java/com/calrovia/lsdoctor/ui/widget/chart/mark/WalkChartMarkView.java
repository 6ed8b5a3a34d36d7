/*
 * Writes one line per highlighted step entry: the entry's attached data as text when present,
 * otherwise its raw y value.
 */
package com.calrovia.lsdoctor.ui.widget.chart.mark;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.LSMarkerView;

public class WalkChartMarkView extends LSMarkerView {

    private TextView valueText;

    public WalkChartMarkView(Chart chart, Context context) {
        super(context, chart, R.layout.step_chart_marker);
    }

    @Override
    public void setupView() {
        valueText = (TextView) findViewById(R.id.tvContent2);
    }

    @Override
    public void updateContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        if (data != null) {
            valueText.setText(data.toString());
        } else {
            // String.valueOf on a float keeps Java's float form, so a y of 1200 shows as "1200.0",
            // unlike the formatted values in the other markers.
            valueText.setText(String.valueOf(e.getY()));
        }
    }

}
