/*
 * Fills a date line and a weight line for each highlighted weight entry. When the entry carries a
 * WeightRecord, both lines come from that record: the date as two-digit month and day joined by a
 * dash, the weight with one decimal. For missing data or data of any other type, the date is
 * cleared and the entry's y is shown with one decimal.
 */
package com.calrovia.lsdoctor.ui.widget.chart.mark;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.ui.widget.chart.LSMarkerView;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

public class WeightChartMarkView extends LSMarkerView {

    private TextView dateText;
    private TextView weightText;

    public WeightChartMarkView(Chart chart, Context context) {
        super(context, chart, R.layout.weight_chart_marker);
    }

    @Override
    public void setupView() {
        dateText = (TextView) findViewById(R.id.tvContent);
        weightText = (TextView) findViewById(R.id.tvContent2);
    }

    @Override
    public void updateContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Any data that is not a WeightRecord falls through to the else branch, not just null.
        if (data != null && data instanceof WeightRecord) {
            WeightRecord weightRecord = (WeightRecord) data;
            dateText.setText(DateUtils.formatDate(weightRecord.getMeasurementDate(), "MM-dd"));
            weightText.setText(NumberFormatUtil.format(weightRecord.getWeight(), 1));
        } else {
            // Cleared so the date of a previously highlighted record does not linger beside a
            // plain value.
            dateText.setText("");
            weightText.setText(NumberFormatUtil.format(e.getY(), 1));
        }
    }

}
